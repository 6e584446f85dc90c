// Replacement of the app's backend server: the form fields of one call (Retrofit @FormUrlEncoded @Field).
package dsgoods.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/** The fields of an application/x-www-form-urlencoded UTF-8 body; a missing field reads as "". */
public class Form {
    private final Map<String, String> fields = new LinkedHashMap<>();

    public static Form parse(String body) {
        Form form = new Form();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    /** The field's value without surrounding blanks, or "" if the call did not send it. */
    public String get(String name) {
        String value = fields.get(name);
        return value == null ? "" : value.trim();
    }
}
