// Replacement of the app's backend server for tests and local runs: POST /api/<name> form calls answered from an in-memory store.
package dsgoods.server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

/**
 * One POST path per service method of the app: /api/login, /api/getArea... Each call's body is a
 * UTF-8 form; the reply is a JSON body with HTTP 200 (404 for a path no route serves, 405 for a
 * method other than POST, 500 if a route throws).
 * Every route except login needs the token login handed out.
 */
public class StubServer {

    /** A route: reads the call's fields (userId is the caller, null for login) and returns the reply. */
    public interface Route {
        JsonObject handle(Form form, String userId);
    }

    private static final String PREFIX = "/api/";

    public final Store store;
    /** route name (the path after /api/) -> its handler; feature classes add theirs in the constructor */
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    /** the chat websocket (BaseUrl.WEB_SOCKET), on a port of its own */
    private final ChatSocket chatSocket;

    public StubServer(int port, Path seed) throws IOException {
        store = new Store(seed);
        new AccountRoutes(store).addTo(routes);
        new CatalogRoutes(store).addTo(routes);
        new CheckRoutes(store).addTo(routes);
        ChatRoutes chatRoutes = new ChatRoutes(store, seed.toAbsolutePath().getParent().resolve("files"));
        chatRoutes.addTo(routes);
        new ManualRoutes(store, this::getPort).addTo(routes);
        new ContactRoutes(store).addTo(routes);
        new GoodsRoutes(store).addTo(routes);
        new LoadingRoutes(store).addTo(routes);
        new ProviderRoutes(store).addTo(routes);
        new OrderRoutes(store).addTo(routes);
        new RentRoutes(store).addTo(routes);
        new WarehouseRoutes(store).addTo(routes);
        new AddressRoutes(store).addTo(routes);
        new PickerRoutes(store).addTo(routes);
        new TrackRoutes(store).addTo(routes);
        new WarnRoutes(store).addTo(routes);
        new CarrierContractRoutes(store).addTo(routes);
        new BillRoutes(store).addTo(routes);
        new WaybillRoutes(store).addTo(routes);
        new LogListRoutes(store).addTo(routes);
        new BillTypeRoutes(store).addTo(routes);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        chatRoutes.addTo(http);
        chatSocket = new ChatSocket(store.chat, port == 0 ? 0 : port + 1);
    }

    public void start() {
        http.start();
        chatSocket.startAndWait();
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** The chat websocket's port (the app's "dsgoods.socket" setting: ws://127.0.0.1:PORT/). */
    public int getSocketPort() {
        return chatSocket.getPort();
    }

    public void stop() {
        http.stop(0);
        try {
            chatSocket.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : "";
        Route route = routes.get(name);
        JsonObject reply;
        int status = 200;
        if (route == null) {
            status = 404;
            reply = Reply.fail("接口不存在");
        } else if (!"POST".equals(exchange.getRequestMethod())) {
            status = 405;
            reply = Reply.fail("请使用POST");
        } else {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                reply = call(name, route, Form.parse(body));
            } catch (RuntimeException e) {
                e.printStackTrace();
                status = 500;
                reply = Reply.fail("服务器错误：" + e);
            }
        }
        send(exchange, status, reply);
    }

    /** Checks the token (except for login) and runs the route while holding the store's lock. */
    private JsonObject call(String name, Route route, Form form) {
        synchronized (store) {
            String userId = null;
            if (!"login".equals(name)) {
                userId = store.userOf(form.get("token"));
                if (userId == null) {
                    return Reply.fail("请先登录");
                }
            }
            return route.handle(form, userId);
        }
    }

    private static void send(HttpExchange exchange, int status, JsonObject reply) throws IOException {
        byte[] bytes = Reply.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
        exchange.close();
    }

    /** args: [port (default 8080)] [seed file (default stubs/server/seed.json)] */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path seed = Path.of(args.length > 1 ? args[1] : "stubs/server/seed.json");
        StubServer server = new StubServer(port, seed);
        server.start();
        System.out.println("stub server on http://127.0.0.1:" + server.getPort() + "/");
        System.out.println("chat websocket on ws://127.0.0.1:" + server.getSocketPort() + "/");
    }
}
