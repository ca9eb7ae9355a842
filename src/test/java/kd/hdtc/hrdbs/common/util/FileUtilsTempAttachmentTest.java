/*
 * Exercises FileUtils' two storage routes. Small text goes into the temporary file cache and is
 * fetched back through its URL. Local files are uploaded as attachments and downloaded again by
 * their stored path. Each round trip checks the shape of the returned URL or path before comparing
 * the bytes. The @TempDir directory holds the upload sources, and each test deletes the local
 * files its downloads create.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.fasterxml.jackson.databind.ObjectMapper;

import kd.bos.cache.DistributeSessionlessCache;
import kd.bos.cache.tempfile.TempFileCacheDownloadable;
import kd.bos.context.RequestContext;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.bos.url.UrlService;
import kd.hdtc.hrdbs.common.exception.HDTCBizException;

class FileUtilsTempAttachmentTest {

    /**
     * JSON with non-ASCII keys and values, so the byte comparison also checks that the content is
     * stored as UTF-8.
     */
    private static final String TEXT = "{\"名称\":\"值\"}";

    @TempDir
    Path dir;

    @Test
    void tempFileUrlRoundTrip() throws Exception {
        // A random name keeps runs from colliding in the shared cache. It also means the absence
        // check below concerns only this run's file.
        String name = "i6-" + UUID.randomUUID() + ".json";
        String url = FileUtils.writeContentAndGetUrl("pkg", name, TEXT);
        assertTrue(url.startsWith(UrlService.getDomainContextUrl() + "/tempfile/"), url);
        // The content goes only to the temp-file cache; no copy with that name appears under the
        // local generation directory.
        assertFalse(new File(FileUtils.generateLocalPath(), name).exists());

        // Reading by URL gives back the original file name and the exact UTF-8 bytes.
        TempFileCacheDownloadable.Content content = FileUtils.getCacheContentFromTempUrl(url);
        assertEquals(name, content.getFilename());
        assertArrayEquals(TEXT.getBytes(StandardCharsets.UTF_8), content.getInputStream().readAllBytes());

        // downloadTempFile writes the cached content to a new local file that keeps the .json
        // suffix; the test deletes that file afterwards.
        Path file = Path.of(FileUtils.downloadTempFile(url));
        assertTrue(file.toString().endsWith(".json"));
        assertEquals(TEXT, Files.readString(file));
        Files.delete(file);
    }

    @Test
    void tempUrlErrorPaths() {
        // An empty URL is rejected with KDBizException, while a URL not in the /tempfile/ form
        // gives null rather than an error.
        assertThrows(KDBizException.class, () -> FileUtils.getCacheContentFromTempUrl(""));
        assertNull(FileUtils.getCacheContentFromTempUrl("http://localhost/data/a.json"));
        // 临时文件URL但缓存中无此id
        assertThrows(HDTCBizException.class, () -> FileUtils.downloadTempFile(
            "http://localhost/tempfile/download.do?configKey=tempfile&id=tempfile-missing"));
    }

    @Test
    void addDownloadPermissionStoresEntry() throws Exception {
        // A unique form id gives the cache region its own key space, so the read below cannot see
        // entries from other tests.
        String formId = "hrdbs_i6_" + UUID.randomUUID().toString().replace("-", "");
        String url = UrlService.getDomainContextUrl() + "/tempfile/download.do?configKey=tempfile&id=tempfile-abc";
        FileUtils.addDownloadPermission(formId, url, "hrdbs");
        // The entry key is the prefix TempFileCheckId: plus the id parameter taken from the URL,
        // here tempfile-abc. The stored JSON holds the form id, the app id and a fixed permission
        // item id.
        String json = DistributeSessionlessCache.get(formId, "TempFileCheckId:tempfile-abc");
        assertEquals(Map.of("entityNum", formId, "appid", "hrdbs", "permissionItemId", "47150e89000000ac"),
            new ObjectMapper().readValue(json, Map.class));
    }

    @Test
    void uploadThenDownloadAttachment() throws Exception {
        byte[] bytes = "附件内容".getBytes(StandardCharsets.UTF_8);
        Path local = Files.write(dir.resolve("b.txt"), bytes);
        Map<String, String> result = FileUtils.uploadFile("b.txt", local.toString());
        RequestContext rc = RequestContext.get();
        String uploadId = result.get("uploadId");
        // The upload id is /tenantCode/accountId/, then a 32-digit lowercase hex folder, then the
        // file name. serverUrl equals it, and clientUrl is its full attachment URL.
        assertTrue(uploadId.matches("/" + rc.getTenantCode() + "/" + rc.getAccountId() + "/[0-9a-f]{32}/b\\.txt"), uploadId);
        assertEquals(uploadId, result.get("serverUrl"));
        assertEquals(UrlService.getAttachmentFullUrl(uploadId), result.get("clientUrl"));

        // Downloading by the server path writes a local file with the requested suffix and the
        // uploaded bytes.
        Path file = Path.of(FileUtils.downloadFile(result.get("serverUrl"), ".txt"));
        assertTrue(file.toString().endsWith(".txt"));
        assertArrayEquals(bytes, Files.readAllBytes(file));
        Files.delete(file);

        // getUploadPrefixPath uses the tenant id, not the tenant code used in the upload id above,
        // followed by the current year and month as six digits.
        String month = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM"));
        assertEquals("/" + rc.getTenantId() + "/" + rc.getAccountId() + "/" + month, FileUtils.getUploadPrefixPath());
    }

    @Test
    void uploadPathRules() throws Exception {
        Files.write(dir.resolve("a+b.txt"), new byte[] {1});
        // 读取 localPath 所在目录下的 fileName；'+' 存储时换为 '_'，根路径规范为 "/root"
        System.setProperty("attachment.rootpath", "i6root/");
        try {
            String stored = FileUtils.uploadFile("a+b.txt", dir.resolve("other.txt").toString()).get("uploadId");
            assertTrue(stored.startsWith("/i6root/") && stored.endsWith("/a_b.txt"), stored);
        } finally {
            System.clearProperty("attachment.rootpath");
        }
        // 含 '/' 的文件名原样作为存储路径，加密路径开启时改用生成路径
        Files.write(dir.resolve("c.txt"), new byte[] {2});
        // A random first segment keeps stored paths from clashing between runs.
        String name = "i6-" + UUID.randomUUID() + "/c.txt";
        assertEquals(name, FileUtils.uploadFile(name, dir.resolve("c.txt").toString()).get("uploadId"));
        // With the encrypted-path flag set to true, the same name is placed after two segments and
        // a 32-digit hex folder instead of standing alone.
        System.setProperty("hrdbs.IAttachmentService.isEncrptyPath", "true");
        try {
            String stored = FileUtils.uploadFile(name, dir.resolve("c.txt").toString()).get("uploadId");
            assertTrue(stored.matches("/.+/.+/[0-9a-f]{32}/" + name), stored);
        } finally {
            System.clearProperty("hrdbs.IAttachmentService.isEncrptyPath");
        }
    }

    @Test
    void dealPathAndAttachmentErrorPaths() {
        String url = UrlService.getAttachmentFullUrl("/t/a/x.txt");
        assertEquals("/t/a/x.txt", FileUtils.dealPath(url, "image"));
        assertEquals("/t/a/x.txt", FileUtils.dealPath(url, "attach"));
        // A raw path holding ../ fails as KDException.
        assertThrows(KDException.class, () -> FileUtils.dealPath("/t/../x.txt", "attach"));
        // 原始路径合法，解析出的真实路径含 "../"
        assertThrows(HDTCBizException.class, () -> FileUtils.dealPath(UrlService.getAttachmentFullUrl("/t/../x.txt"), null));

        // A stored path that does not exist surfaces as HDTCBizException. A missing local source
        // file, by contrast, propagates NoSuchFileException unwrapped.
        assertThrows(HDTCBizException.class, () -> FileUtils.downloadFile("/i6/missing-" + UUID.randomUUID(), ".txt"));
        assertThrows(NoSuchFileException.class, () -> FileUtils.uploadFile("none.txt", dir.resolve("none.txt").toString()));
    }
}
