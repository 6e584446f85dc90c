// Replacement of the app's backend server: the chat side's state (chat users, conversations, messages, uploaded files).
package dsgoods.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Conversations are groups: the customer-service group of each user, one-to-one rooms, any group
 * a user joins. A message is kept in its group; a group message reaches every member (its sender
 * too), a one-to-one message (to_dstid set) the other members only. Each member not in the
 * conversation's screen at that moment gets one more unread message; reading the history clears it.
 * All methods hold this object's lock: the websocket threads and the HTTP calls share it.
 */
public class Chat {
    /** History comes back in pages of this many messages, newest first. */
    public static final int PAGE_SIZE = 10;

    public static class User {
        public final String id;
        public final String name;
        public final String avatar;
        public final String token;

        User(String id, String name, String avatar) {
            this.id = id;
            this.name = name;
            this.avatar = avatar == null ? "" : avatar;
            this.token = UUID.randomUUID().toString().replace("-", "");
        }
    }

    /** A chat message as the app reads it (MsgBean/MsgBean2): Gson writes these names. */
    public static class Message {
        public final int cmd = 11;
        public int media;
        public int dstid;
        public int to_dstid;
        public int cate = 2;
        public int userid;
        public String username;
        public String avatar;
        public String content;
        public String createat;
    }

    public static class Group {
        public final int id;
        public final String name;
        public final Set<String> members = new LinkedHashSet<>();
        public final List<Message> messages = new ArrayList<>();
        final Map<String, Integer> unread = new HashMap<>();
        /** members whose chat screen of this group is open (joincommunity .. leavegroup) */
        final Set<String> present = new HashSet<>();
        long active;

        Group(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    /** A kept message and the users it goes to. */
    public static class Delivery {
        public final Message message;
        public final Set<String> to;

        Delivery(Message message, Set<String> to) {
            this.message = message;
            this.to = to;
        }
    }

    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextGroup = 1000;
    private long clock;

    /** The chat user with this id, made on first use (its token stays for good). */
    public synchronized User user(String id, String name, String avatar) {
        User u = users.get(id);
        if (u == null) {
            u = new User(id, name, avatar);
            users.put(id, u);
        }
        return u;
    }

    public synchronized User userOf(String id) {
        return users.get(id);
    }

    public synchronized boolean tokenMatches(String id, String token) {
        User u = users.get(id);
        return u != null && u.token.equals(token);
    }

    public synchronized Group group(int id) {
        return groups.get(id);
    }

    /** A new conversation of these users: one-to-one rooms are named "a|b" after both sides. */
    public synchronized Group open(String name, String... memberIds) {
        Group g = new Group(nextGroup++, name);
        Collections.addAll(g.members, memberIds);
        g.active = ++clock;
        groups.put(g.id, g);
        return g;
    }

    /** The user's conversation with customer service, opened on first asking. */
    public synchronized Group serviceGroup(User user, User agent) {
        for (Group g : groups.values()) {
            if (g.name.equals(agent.name) && g.members.contains(user.id) && g.members.contains(agent.id)) {
                return g;
            }
        }
        return open(agent.name, user.id, agent.id);
    }

    /** The user enters the group's chat screen, joining the group if not yet a member. */
    public synchronized boolean join(String userId, int groupId) {
        Group g = groups.get(groupId);
        if (g == null || !users.containsKey(userId)) {
            return false;
        }
        g.members.add(userId);
        g.present.add(userId);
        return true;
    }

    /** The user leaves the group's chat screen; the user stays a member. */
    public synchronized void leave(String userId, int groupId) {
        Group g = groups.get(groupId);
        if (g != null) {
            g.present.remove(userId);
        }
    }

    /** Whether the user's chat screen of the group is open. */
    public synchronized boolean present(String userId, Group g) {
        return g.present.contains(userId);
    }

    /** The user's conversations, the latest active first. */
    public synchronized List<Group> groupsOf(String userId) {
        List<Group> list = new ArrayList<>();
        for (Group g : groups.values()) {
            if (g.members.contains(userId)) {
                list.add(g);
            }
        }
        list.sort((a, b) -> Long.compare(b.active, a.active));
        return list;
    }

    public synchronized int unread(String userId, Group g) {
        return g.unread.getOrDefault(userId, 0);
    }

    /** Page (0 = newest) of a member's history, newest first; reading clears the member's unread count. */
    public synchronized List<Message> read(String userId, int groupId, int page) {
        Group g = groups.get(groupId);
        List<Message> list = new ArrayList<>();
        if (g == null || !g.members.contains(userId) || page < 0) {
            return list;
        }
        g.unread.put(userId, 0);
        int newest = g.messages.size() - 1 - page * PAGE_SIZE;
        for (int i = newest; i >= 0 && i > newest - PAGE_SIZE; i--) {
            list.add(g.messages.get(i));
        }
        return list;
    }

    /** Keeps a message a member sent (fields as in the app's frame) and says who gets it; null if not a member. */
    public synchronized Delivery post(String userId, int groupId, int toDstid, int media, String content,
                                      String avatar, String createat) {
        Group g = groups.get(groupId);
        User u = users.get(userId);
        if (g == null || u == null || !g.members.contains(userId)) {
            return null;
        }
        Message m = new Message();
        m.media = media;
        m.dstid = groupId;
        m.to_dstid = toDstid;
        m.userid = Integer.parseInt(userId);
        m.username = u.name;
        m.avatar = avatar == null || avatar.isEmpty() ? u.avatar : avatar;
        m.content = content;
        m.createat = createat == null || createat.isEmpty()
                ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'+08:00'", Locale.CHINA).format(new Date()) : createat;
        g.messages.add(m);
        g.active = ++clock;
        Set<String> to = new LinkedHashSet<>(g.members);
        for (String member : g.members) {
            if (!member.equals(userId) && !g.present.contains(member)) {
                g.unread.merge(member, 1, Integer::sum);
            }
        }
        if (toDstid != 0) {
            to.remove(userId);
        }
        return new Delivery(m, to);
    }

    /** Keeps an uploaded file under a new name and returns that name. */
    public synchronized String keepFile(String fileName, byte[] bytes) {
        int dot = fileName.lastIndexOf('.');
        String name = (files.size() + 1) + (dot < 0 ? "" : fileName.substring(dot).toLowerCase(Locale.ROOT));
        files.put(name, bytes);
        return name;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }
}
