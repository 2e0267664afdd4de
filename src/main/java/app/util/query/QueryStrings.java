/*
 * Converts between URL query strings and maps, decoding names and values when parsing and encoding
 * them when building.
 */
package app.util.query;

import io.socket.global.Global;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class QueryStrings {

    public static Map parseQuery(String query) {
        Map map = new HashMap();
        for (String pair : query.split("&")) {
            // Example: "a=1&b" gives a→"1" and b→""; a repeated name keeps its last value.
            String[] kv = pair.split("=");
            map.put(Global.decodeURIComponent(kv[0]), kv.length > 1 ? Global.decodeURIComponent(kv[1]) : "");
        }

        return map;
    }

    public static String buildQuery(Map parameters) {
        StringBuilder builder = new StringBuilder();

        // Pairs follow the map's iteration order, and non-String keys or values throw
        // ClassCastException.
        for (Map.Entry parameter : (Set<Map.Entry>)parameters.entrySet()) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(Global.encodeURIComponent((String)parameter.getKey()));
            builder.append("=");
            builder.append(Global.encodeURIComponent((String)parameter.getValue()));
        }

        return builder.toString();
    }
}
