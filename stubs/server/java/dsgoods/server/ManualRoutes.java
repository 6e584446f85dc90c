// Replacement of the app's backend server: the operating manual (manual).
package dsgoods.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.function.IntSupplier;

public class ManualRoutes {
    private final Store store;
    private final IntSupplier port;

    /** port: this server's port; a seed file path is served by it under /files/. */
    public ManualRoutes(Store store, IntSupplier port) {
        this.store = store;
        this.port = port;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("manual", this::manual);
    }

    /** token -> {code, msg, data: [{title, file, list: [{title, file}]}]}, file a URL or "" (a heading). */
    private JsonObject manual(Form form, String userId) {
        JsonArray data = new JsonArray();
        for (Seed.ManualEntry entry : store.seed.manual) {
            JsonObject first = entry(entry);
            JsonArray list = new JsonArray();
            if (entry.list != null) {
                for (Seed.ManualEntry second : entry.list) {
                    list.add(entry(second));
                }
            }
            first.add("list", list);
            data.add(first);
        }
        JsonObject reply = Reply.ok("", null);
        reply.add("data", data);
        return reply;
    }

    private JsonObject entry(Seed.ManualEntry entry) {
        JsonObject o = new JsonObject();
        o.addProperty("title", entry.title);
        o.addProperty("file", entry.file == null || entry.file.isEmpty() ? ""
                : "http://127.0.0.1:" + port.getAsInt() + "/files/" + entry.file);
        return o;
    }
}
