// Stand-in for the platform's URL service: the domain context URL from system property
// hrdbs.domainContextUrl (default http://localhost:8080/ierp) and attachment download URLs under it.
package kd.bos.url;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class UrlService {

    public static String getDomainContextUrl() {
        return System.getProperty("hrdbs.domainContextUrl", "http://localhost:8080/ierp");
    }

    public static String getAttachmentFullUrl(String path) {
        return getDomainContextUrl() + "/attachment/download.do?path=" + URLEncoder.encode(path, StandardCharsets.UTF_8);
    }
}
