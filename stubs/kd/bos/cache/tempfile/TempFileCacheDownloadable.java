// Stand-in for the platform's temp-file cache: keeps saved content in memory until its timeout
// (seconds) and answers saveAsUrl with a relative download URL whose configKey and id get reads back.
package kd.bos.cache.tempfile;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class TempFileCacheDownloadable {

    private static final String CONFIG_KEY = "tempfile";

    private final Map<String, Content> contents = new ConcurrentHashMap<>();

    public String saveAsUrl(String filename, InputStream in, int timeout) throws IOException {
        String id = "tempfile-" + UUID.randomUUID().toString().replace("-", "");
        contents.put(id, new Content(filename, in.readAllBytes(), System.currentTimeMillis() + timeout * 1000L));
        return "tempfile/download.do?configKey=" + CONFIG_KEY + "&id=" + id;
    }

    public Content get(String configKey, String id) {
        Content content = CONFIG_KEY.equals(configKey) && id != null ? contents.get(id) : null;
        return content == null || content.until < System.currentTimeMillis() ? null : content;
    }

    public static class Content {

        private final String filename;

        private final byte[] data;

        private final long until;

        Content(String filename, byte[] data, long until) {
            this.filename = filename;
            this.data = data;
            this.until = until;
        }

        public String getFilename() {
            return filename;
        }

        public InputStream getInputStream() {
            return new ByteArrayInputStream(data);
        }
    }
}
