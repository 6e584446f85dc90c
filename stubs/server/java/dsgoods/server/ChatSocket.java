// Replacement of the app's backend server: the chat websocket (Java-WebSocket's server), speaking the app's frames.
package dsgoods.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Connect as /chat?id=CHAT_USER&token=CHAT_TOKEN&cate=2[&type=android]; a wrong token is refused
 * (close 1008). The server greets with "hello,world!". Frames in: cmd 11 a message (media 1 text,
 * 4 image URL; dstid the group, to_dstid the other side of a one-to-one room or 0), cmd 10 a
 * heartbeat (no answer). Frames out: each kept message as JSON, to the users Chat says it goes to.
 */
public class ChatSocket extends WebSocketServer {
    private final Chat chat;
    private final CountDownLatch started = new CountDownLatch(1);

    public ChatSocket(Chat chat, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.chat = chat;
        setReuseAddr(true);
    }

    /** Starts listening and waits until the port is bound. */
    public void startAndWait() {
        start();
        try {
            if (!started.await(10, TimeUnit.SECONDS)) {
                throw new IllegalStateException("chat websocket did not start");
            }
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        Map<String, String> query = query(handshake.getResourceDescriptor());
        String id = query.getOrDefault("id", "");
        if (!chat.tokenMatches(id, query.getOrDefault("token", ""))) {
            conn.close(CloseFrame.POLICY_VALIDATION, "token错误");
            return;
        }
        conn.setAttachment(id);
        conn.send("hello,world!");
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        String userId = conn.getAttachment();
        JsonObject frame;
        try {
            frame = JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            return;
        }
        if (userId == null || intOf(frame, "cmd") != 11) {
            return;
        }
        Chat.Delivery delivery = chat.post(userId, intOf(frame, "dstid"), intOf(frame, "to_dstid"),
                intOf(frame, "media"), stringOf(frame, "content"), stringOf(frame, "avatar"), stringOf(frame, "createat"));
        if (delivery == null) {
            return;
        }
        String json = Reply.GSON.toJson(delivery.message);
        for (WebSocket c : getConnections()) {
            if (c.isOpen() && delivery.to.contains(c.<String>getAttachment())) {
                c.send(json);
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        ex.printStackTrace();
    }

    private static int intOf(JsonObject frame, String name) {
        try {
            return frame.has(name) && !frame.get(name).isJsonNull() ? frame.get(name).getAsInt() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static String stringOf(JsonObject frame, String name) {
        return frame.has(name) && !frame.get(name).isJsonNull() ? frame.get(name).getAsString() : "";
    }

    private static Map<String, String> query(String resource) {
        Map<String, String> map = new HashMap<>();
        int q = resource.indexOf('?');
        if (q < 0) {
            return map;
        }
        for (String pair : resource.substring(q + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return map;
    }
}
