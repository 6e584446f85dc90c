// Replacement of the app's backend server: the JSON reply shape {code, msg, data} the app's entities read.
package dsgoods.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.List;

/** code 1 = success; code 0 = a failed rule, with a message the app shows as a toast. */
public final class Reply {
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Reply() {
    }

    /** Success; data may be any object Gson can write (null leaves data out). */
    public static JsonObject ok(String msg, Object data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", msg);
        if (data != null) {
            reply.add("data", GSON.toJsonTree(data));
        }
        return reply;
    }

    public static JsonObject fail(String msg) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", msg);
        return reply;
    }

    /** One page of a list's rows (pages count from 1): data {has_more, list}. */
    public static JsonObject page(List<?> rows, int page, int size) {
        int from = Math.min((page - 1) * size, rows.size());
        int to = Math.min(from + size, rows.size());
        JsonObject data = new JsonObject();
        data.addProperty("has_more", to < rows.size());
        data.add("list", GSON.toJsonTree(rows.subList(from, to)));
        return ok("", data);
    }

    /** A list filter: no value asked, or the row's field holds it. */
    public static boolean contains(JsonObject row, String key, String value) {
        return value.isEmpty() || row.get(key).getAsString().contains(value);
    }

    /** A list filter: the number lies within the bounds asked ("" for none). */
    public static boolean within(String value, String min, String max) {
        try {
            BigDecimal v = new BigDecimal(value);
            return (min.isEmpty() || v.compareTo(new BigDecimal(min)) >= 0)
                    && (max.isEmpty() || v.compareTo(new BigDecimal(max)) <= 0);
        } catch (NumberFormatException e) {
            return min.isEmpty() && max.isEmpty();
        }
    }
}
