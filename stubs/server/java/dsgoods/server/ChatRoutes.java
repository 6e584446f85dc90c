// Replacement of the app's backend server: chat (getIdAndToken, getIdAndTokens, getService; the HTTP_SOCKET paths; files).
package dsgoods.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The app's chat identity is its user id with a chat token of its own. Under /socket/ are the
 * chat server's form calls (no app token: they name the chat user); /files/ serves what was
 * uploaded (/files/upload/NAME) and the files beside the seed (stubs/server/files).
 */
public class ChatRoutes {
    private final Store store;
    private final Path files;

    public ChatRoutes(Store store, Path files) {
        this.store = store;
        this.files = files;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("getIdAndToken", this::getIdAndToken);
        routes.put("getIdAndTokens", this::getIdAndToken);
        routes.put("getService", this::getService);
    }

    /** The chat server's own paths, on the same HTTP server. */
    public void addTo(HttpServer http) {
        http.createContext("/socket/", this::serveSocket);
        http.createContext("/files/", this::serveFile);
    }

    private Chat.User me(String userId) {
        Seed.User u = store.seed.user;
        return store.chat.user(userId, u.name, u.headimg);
    }

    /** token -> {chat_user, chat_token}: the chat identity of the signed-in user. */
    private JsonObject getIdAndToken(Form form, String userId) {
        Chat.User me = me(userId);
        JsonObject data = new JsonObject();
        data.addProperty("chat_user", me.id);
        data.addProperty("chat_token", me.token);
        return Reply.ok("", data);
    }

    /** token -> {dstid, title}: the user's conversation with customer service. */
    private JsonObject getService(Form form, String userId) {
        Seed.Service s = store.seed.service;
        Chat.Group g = store.chat.serviceGroup(me(userId), store.chat.user(s.id, s.name, ""));
        JsonObject data = new JsonObject();
        data.addProperty("dstid", String.valueOf(g.id));
        data.addProperty("title", s.name);
        return Reply.ok("", data);
    }

    private void serveSocket(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/socket".length());
        byte[] body = exchange.getRequestBody().readAllBytes();
        JsonObject reply;
        try {
            if (path.equals("/attach/upload")) {
                reply = upload(exchange, body);
            } else {
                synchronized (store.chat) {
                    reply = call(path, Form.parse(new String(body, StandardCharsets.UTF_8)));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Reply.fail("服务器错误：" + e);
        }
        send(exchange, 200, "application/json; charset=utf-8", Reply.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private JsonObject call(String path, Form form) {
        Chat chat = store.chat;
        String userId = form.get("userid");
        switch (path) {
            case "/user/userinfo": {
                Chat.User u = chat.userOf(userId);
                if (u == null) {
                    return Reply.fail("用户不存在");
                }
                JsonObject data = new JsonObject();
                data.addProperty("nickname", u.name);
                data.addProperty("avatar", u.avatar);
                return Reply.ok("", data);
            }
            case "/contact/loadfriend": {
                // {"0": newest conversation, "1": ...}, only those whose name holds the "tag" sent
                JsonObject data = new JsonObject();
                List<Chat.Group> groups = chat.groupsOf(userId);
                for (int i = 0; i < groups.size(); i++) {
                    Chat.Group g = groups.get(i);
                    if (!g.name.contains(form.get("tag"))) {
                        continue;
                    }
                    JsonObject item = new JsonObject();
                    item.addProperty("dstid", String.valueOf(g.id));
                    item.addProperty("name", g.name);
                    Chat.Message last = g.messages.isEmpty() ? null : g.messages.get(g.messages.size() - 1);
                    item.addProperty("lastmsg", last == null ? "" : last.media == 4 ? "[图片]" : last.content);
                    item.addProperty("sendname", last == null ? "" : last.username);
                    item.addProperty("unread", chat.unread(userId, g));
                    data.add(String.valueOf(i), item);
                }
                return Reply.ok("", data);
            }
            case "/message/groupreadmessage": {
                // {data: {"<n>": message}}: n counts back from the newest message, across pages
                int page = number(form.get("page"));
                List<Chat.Message> list = chat.read(userId, number(form.get("dstid")), page);
                JsonObject messages = new JsonObject();
                for (int i = 0; i < list.size(); i++) {
                    messages.add(String.valueOf(page * Chat.PAGE_SIZE + i), Reply.GSON.toJsonTree(list.get(i)));
                }
                JsonObject data = new JsonObject();
                data.add("data", messages);
                return Reply.ok("", data);
            }
            case "/contact/joincommunity":
                return chat.join(userId, number(form.get("dstid"))) ? Reply.ok("", null) : Reply.fail("群聊不存在");
            case "/contact/leavegroup":
                chat.leave(userId, number(form.get("dstid")));
                return Reply.ok("", null);
            default:
                return Reply.fail("接口不存在");
        }
    }

    /** multipart part "file" -> data: the URL the file is served at. */
    private JsonObject upload(HttpExchange exchange, byte[] body) {
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return Reply.fail("请上传文件");
        }
        byte[] boundary = ("--" + type.substring(b + "boundary=".length()).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headEnd < 0 || next < 0) {
                break;
            }
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int f = head.indexOf("filename=\"");
            if (head.contains("name=\"file\"") && f >= 0) {
                String fileName = head.substring(f + 10, head.indexOf('"', f + 10));
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                content.write(body, headEnd + 4, next - 2 - (headEnd + 4));
                String name = store.chat.keepFile(fileName, content.toByteArray());
                return Reply.ok("", "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/upload/" + name);
            }
            start = next;
        }
        return Reply.fail("请上传文件");
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/files/".length());
        byte[] bytes = null;
        if (name.startsWith("upload/")) {
            bytes = store.chat.file(name.substring("upload/".length()));
        } else {
            Path file = files.resolve(name).normalize();
            if (file.startsWith(files) && Files.isRegularFile(file)) {
                bytes = Files.readAllBytes(file);
            }
        }
        if (bytes == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String lower = name.toLowerCase(Locale.ROOT);
        String type = lower.endsWith(".pdf") ? "application/pdf"
                : lower.endsWith(".png") ? "image/png"
                : lower.endsWith(".jpg") || lower.endsWith(".jpeg") ? "image/jpeg"
                : lower.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
        send(exchange, 200, type, bytes);
    }

    private static int number(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }
}
