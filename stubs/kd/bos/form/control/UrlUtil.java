// Stand-in for the platform's URL helper: the URL-decoded value of a query parameter, null when absent.
package kd.bos.form.control;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class UrlUtil {

    public static String getParam(String url, String name) {
        int query = url == null ? -1 : url.indexOf('?');
        if (query < 0) {
            return null;
        }
        for (String pair : url.substring(query + 1).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
