// Replacement of the app's backend server: the address book, invitations between companies and the related companies of waybills.
package dsgoods.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What companies did to each other. mail_type is a category of the address book: "1" 我的物流商,
 * "2" 我的客户, "3" 我的供应商. The companies themselves are the seed's catalogue.
 */
public class Contacts {

    /** An invitation: from asks to to file each other in the address book, to under mail_type. */
    public static class Invite {
        public final String id;
        public final String from;     // company id of the sender
        public final String to;       // company id of the receiver; null for a company typed by hand
        public final String mailType;
        public final String comName;  // the company typed by hand, its contact, phone and mail
        public final String name;
        public final String phone;
        public final String mail;
        public String status = "1";   // "1" 待确认, "2" 已添加, "3" 已拒绝

        Invite(String id, String from, String to, String mailType, String comName, String name, String phone, String mail) {
            this.id = id;
            this.from = from;
            this.to = to;
            this.mailType = mailType;
            this.comName = comName;
            this.name = name;
            this.phone = phone;
            this.mail = mail;
        }
    }

    /** An address book entry: owner files friend under mailType. */
    public static class Friend {
        public final String id;
        public final String owner;
        public final String friend;
        public final String mailType;

        Friend(String id, String owner, String friend, String mailType) {
            this.id = id;
            this.owner = owner;
            this.friend = friend;
            this.mailType = mailType;
        }
    }

    /** The related companies of one waybill: s_ids and chosen config ids of each kind. */
    public static class Relation {
        public List<String> upstream = new ArrayList<>();
        public List<String> downstream = new ArrayList<>();
        public List<String> finance = new ArrayList<>();
        public List<String> upstreamConfig = new ArrayList<>();
        public List<String> downstreamConfig = new ArrayList<>();
        public List<String> financeConfig = new ArrayList<>();
    }

    private final Seed seed;
    public final List<Invite> invites = new CopyOnWriteArrayList<>();
    public final List<Friend> friends = new CopyOnWriteArrayList<>();
    /** waybill id -> its related companies */
    public final Map<String, Relation> relations = new HashMap<>();

    public Contacts(Seed seed) {
        this.seed = seed;
    }

    public Seed.Company company(String id) {
        for (Seed.Company c : seed.companies) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** The company of a seed user. */
    public Seed.Company companyOf(String userId) {
        for (Seed.Company c : seed.companies) {
            if (userId.equals(c.user)) {
                return c;
            }
        }
        return null;
    }

    public Friend friend(String owner, String friend, String mailType) {
        for (Friend f : friends) {
            if (f.owner.equals(owner) && f.friend.equals(friend) && f.mailType.equals(mailType)) {
                return f;
            }
        }
        return null;
    }

    /**
     * Sends an invitation from one company; returns the failure message, or null once it is sent.
     * to is null for a company typed by hand.
     */
    public synchronized String invite(String from, String to, String mailType, String comName, String name, String phone, String mail) {
        if (!mailType.equals("1") && !mailType.equals("2") && !mailType.equals("3")) {
            return "联系人类型错误";
        }
        if (to != null) {
            if (company(to) == null) {
                return "公司不存在";
            }
            if (to.equals(from)) {
                return "不能添加自己";
            }
            if (friend(from, to, mailType) != null) {
                return "已在通讯录中";
            }
            for (Invite i : invites) {
                if (i.from.equals(from) && to.equals(i.to) && i.mailType.equals(mailType) && i.status.equals("1")) {
                    return "已邀请，等待对方确认";
                }
            }
        }
        invites.add(new Invite(String.valueOf(invites.size() + 1), from, to, mailType, comName, name, phone, mail));
        return null;
    }

    /**
     * The receiver accepts ("1") or rejects ("2") an invitation; returns the failure message, or null.
     * Accepting files each company in the other's address book.
     */
    public synchronized String answer(String company, String inviteId, String type) {
        Invite invite = null;
        for (Invite i : invites) {
            if (i.id.equals(inviteId) && company.equals(i.to)) {
                invite = i;
            }
        }
        if (invite == null) {
            return "邀请不存在";
        }
        if (!invite.status.equals("1")) {
            return "该邀请已处理";
        }
        if (type.equals("1")) {
            invite.status = "2";
            addFriend(invite.from, invite.to, invite.mailType);
            addFriend(invite.to, invite.from, reverse(invite.mailType, company(invite.from)));
        } else if (type.equals("2")) {
            invite.status = "3";
        } else {
            return "操作类型错误";
        }
        return null;
    }

    private void addFriend(String owner, String friend, String mailType) {
        if (friend(owner, friend, mailType) == null) {
            friends.add(new Friend(String.valueOf(friends.size() + 1), owner, friend, mailType));
        }
    }

    /**
     * How the receiver files the sender: a logistics company or supplier files its client as
     * 我的客户; a customer files a logistics company as 我的物流商 and any other company as 我的供应商.
     */
    static String reverse(String mailType, Seed.Company sender) {
        if (!mailType.equals("2")) {
            return "2";
        }
        return "1".equals(sender.u_type) ? "1" : "3";
    }

    public static String typeName(String mailType) {
        switch (mailType) {
            case "1":
                return "物流商";
            case "2":
                return "客户";
            default:
                return "供应商";
        }
    }

    /** Pending invitations a company has received. */
    public int pending(String company) {
        int n = 0;
        for (Invite i : invites) {
            if (company.equals(i.to) && i.status.equals("1")) {
                n++;
            }
        }
        return n;
    }

    public synchronized Relation relation(String waId) {
        return relations.computeIfAbsent(waId, k -> new Relation());
    }
}
