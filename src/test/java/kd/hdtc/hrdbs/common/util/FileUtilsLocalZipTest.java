/*
 * Tests FileUtils local file handling: paths under a base folder, text and map writing, deleting,
 * zip and unzip, folder zipping, stream copying and path cleaning. user.home is pointed at a JUnit
 * temporary folder before each test and restored after, so the base folder, a fixed two-level
 * subfolder of that home, lives inside the temporary folder. Failures surface as KDBizException,
 * KDException or HDTCBizException, depending on the helper.
 */
package kd.hdtc.hrdbs.common.util;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.bos.zip.ZipFile;
import kd.bos.zip.model.ZipParameters;
import kd.hdtc.hrdbs.common.exception.HDTCBizException;

class FileUtilsLocalZipTest {

    @TempDir
    Path tmp;

    /**
     * Holds the real user.home between setup and teardown.
     */
    private String home;

    @BeforeEach
    void pointHome() {
        home = System.getProperty("user.home");
        System.setProperty("user.home", tmp.toString());
    }

    @AfterEach
    void restoreHome() {
        System.setProperty("user.home", home);
    }

    private static String read(Path p) throws IOException {
        return Files.readString(p, UTF_8);
    }

    /** Every file under dir, by path relative to dir, with its content. */
    private static Map<String, String> tree(Path dir) throws IOException {
        Map<String, String> map = new TreeMap<>();
        try (var walk = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) walk::iterator) {
                if (Files.isRegularFile(p)) {
                    // Separators become / so the expected keys match on every platform.
                    map.put(dir.relativize(p).toString().replace(File.separatorChar, '/'), read(p));
                }
            }
        }
        return map;
    }

    @Test
    void localTempFilesLiveUnderTheBase() throws IOException {
        Path base = tmp.resolve("KINGDEEDOWNLOAD").resolve("hrdbs");
        assertEquals(base.toString(), FileUtils.generateLocalPath());
        // A second write to the same file appends rather than replaces, giving one二 when read back
        // as UTF-8.
        FileUtils.writeStr2File("exp", "a.txt", "one");
        File file = FileUtils.writeStr2File("exp", "a.txt", "二");
        assertEquals(base.resolve("exp").resolve("a.txt").toFile(), file);
        assertEquals("one二", read(file.toPath()));
        FileUtils.writeMap2File("exp", "m.json", Map.of("k", 1));
        // A map is written as compact JSON.
        assertEquals("{\"k\":1}", read(base.resolve("exp").resolve("m.json")));
        // checkAndCreateDir returns the existing folder, and deleteLocalFile removes it along with
        // the two files inside.
        FileUtils.deleteLocalFile(FileUtils.checkAndCreateDir("exp"));
        assertFalse(Files.exists(base.resolve("exp")));
    }

    @Test
    void localPathRulesAndDeleteErrors() throws IOException {
        String base = FileUtils.generateLocalPath();
        // An empty name gives the base folder itself, and an absolute path already inside the base
        // is returned unchanged and created as a directory.
        assertEquals(new File(base), FileUtils.checkAndCreateDir(""));
        File inBase = new File(base, "x");
        assertEquals(inBase, FileUtils.checkAndCreateDir(inBase.getPath()));
        assertTrue(inBase.isDirectory());
        // With a file name as the second argument, the folder and the file inside it are both
        // created.
        File child = FileUtils.checkAndCreateDir("y", "c.txt");
        assertTrue(child.isFile() && child.getParentFile().equals(new File(base, "y")));
        // Each ../ becomes #, while ..\ with a backslash stays unchanged.
        assertEquals("a/#b/..\\c", FileUtils.checkFilePath("a/../b/..\\c"));
        // A null file is ignored, but deleting a file that no longer exists throws.
        FileUtils.deleteLocalFile(null);
        FileUtils.deleteLocalFile(child);
        assertFalse(child.exists());
        assertThrows(KDBizException.class, () -> FileUtils.deleteLocalFile(child));
    }

    @Test
    void toZipMakesOneEntryThatUnzipReadsBack() throws IOException {
        FileUtils.writeStr2File("", "数据.txt", "payload");
        FileUtils.toZip("数据.txt", "out.zip");
        Path base = Path.of(FileUtils.generateLocalPath());
        try (java.util.zip.ZipFile zip = new java.util.zip.ZipFile(base.resolve("out.zip").toFile(),
            java.nio.charset.Charset.forName("GBK"))) {
            // The archive holds exactly one entry, the written file.
            assertEquals(1, zip.size());
        }
        Path dest = tmp.resolve("back");
        FileUtils.unzip(base.resolve("out.zip").toString(), dest.toString());
        // Unzipping restores the Chinese file name and its content.
        assertEquals(Map.of("数据.txt", "payload"), tree(dest));
    }

    @Test
    void unzipKeepsEveryEntryWithItsContent() throws IOException {
        Path zip = tmp.resolve("in.zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            // Entries mix a root file, a folder with its own entry, a file whose folder has no
            // entry, and an empty folder.
            String[][] entries = {{"a.txt", "A"}, {"dir/", null}, {"dir/b.txt", "BB"},
                {"nofolder/c.txt", "CCC"}, {"empty/", null}};
            for (String[] e : entries) {
                out.putNextEntry(new ZipEntry(e[0]));
                if (e[1] != null) {
                    out.write(e[1].getBytes(UTF_8));
                }
            }
        }
        Path dest = tmp.resolve("un");
        FileUtils.unzip(zip.toString(), dest.toString());
        // Missing parent folders are created, and the empty folder entry still becomes a
        // directory.
        assertEquals(Map.of("a.txt", "A", "dir/b.txt", "BB", "nofolder/c.txt", "CCC"), tree(dest));
        assertTrue(Files.isDirectory(dest.resolve("empty")));
    }

    @Test
    void unzipRejectsNonZipAndEntriesOutsideTheTarget() throws IOException {
        // A missing file named with an uppercase .ZIP suffix is refused.
        assertThrows(HDTCBizException.class, () -> FileUtils.unzip(tmp.resolve("x.ZIP").toString(), tmp.toString()));
        Path zip = tmp.resolve("evil.zip");
        try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("../evil.txt"));
            out.write(1);
        }
        Path dest = tmp.resolve("d");
        // An entry whose name climbs out of the target with ../ is refused, and nothing is written
        // beside the target.
        assertThrows(HDTCBizException.class, () -> FileUtils.unzip(zip.toString(), dest.toString()));
        assertFalse(Files.exists(tmp.resolve("evil.txt")));
    }

    /**
     * Builds a three-level folder, zips it with addFileToZipFile and returns each entry name with
     * its uncompressed size.
     */
    private Map<String, Long> zipFolder(boolean keepDirStructure) throws Exception {
        Path src = tmp.resolve("src");
        Files.createDirectories(src.resolve("sub/deep"));
        Files.writeString(src.resolve("a.txt"), "A");
        Files.writeString(src.resolve("sub/b.txt"), "BB");
        Files.writeString(src.resolve("sub/deep/c.txt"), "CCC");
        File zip = tmp.resolve("keep" + keepDirStructure + ".zip").toFile();
        FileUtils.addFileToZipFile(src.toFile(), new ZipFile(zip), "src", keepDirStructure, new ZipParameters());
        Map<String, Long> entries = new TreeMap<>();
        new ZipFile(zip).getFileHeaders().forEach(h -> entries.put(h.getFileName(), h.getUncompressedSize()));
        return entries;
    }

    @Test
    void addFileToZipFileKeepsTheFolderTree() throws Exception {
        // With structure kept, folder entries appear with size 0, and paths are relative to the
        // zipped folder, without the src name.
        assertEquals(Map.of("a.txt", 1L, "sub/", 0L, "sub/b.txt", 2L, "sub/deep/", 0L, "sub/deep/c.txt", 3L),
            zipFolder(true));
    }

    @Test
    void addFileToZipFileWithoutStructureIsFlat() throws Exception {
        // Without structure every file lands at the root under its own name.
        assertEquals(new TreeSet<>(java.util.List.of("a.txt", "b.txt", "c.txt")), zipFolder(false).keySet());
    }

    @Test
    void streamHelpersCopyEveryByte() throws IOException {
        byte[] data = new byte[5000];
        for (int i = 0; i < data.length; i++) {
            // Byte values cycle through all 256 patterns over 5000 bytes, so a dropped or
            // reordered chunk changes the array.
            data[i] = (byte) i;
        }
        assertArrayEquals(data, FileUtils.inputStreamToByte(new ByteArrayInputStream(data)));
        ByteArrayOutputStream sink = new ByteArrayOutputStream();
        FileUtils.inputStreamToOutputStream(new ByteArrayInputStream(data), sink);
        assertArrayEquals(data, sink.toByteArray());
        // Chinese text encoded as UTF-8 comes back unchanged.
        assertEquals("中文 text", FileUtils.inputStreamToString(new ByteArrayInputStream("中文 text".getBytes(UTF_8))));
        BufferedOutputStream buffered = new BufferedOutputStream(sink);
        buffered.write(7);
        // safeClose flushes the buffered byte through to the sink, so its size grows by one.
        FileUtils.safeClose(buffered);
        assertEquals(data.length + 1, sink.size());
    }

    @Test
    void streamHelpersTurnIoFailuresIntoBizErrors() {
        InputStream broken = new InputStream() {
            @Override
            public int read() throws IOException {
                throw new IOException("broken");
            }
        };
        // A read failure becomes KDBizException in both readers.
        assertThrows(KDBizException.class, () -> FileUtils.inputStreamToString(broken));
        assertThrows(KDBizException.class, () -> FileUtils.inputStreamToByte(broken));
        BufferedOutputStream failing = new BufferedOutputStream(new OutputStream() {
            @Override
            public void write(int b) {
            }

            @Override
            public void close() throws IOException {
                throw new IOException("close");
            }
        });
        // A failing close becomes HDTCBizException instead of being ignored.
        assertThrows(HDTCBizException.class, () -> FileUtils.safeClose(failing));
    }

    @Test
    void pathParamAndSuffixRules() {
        // Everything from ? onward is dropped, whatever the version value.
        assertEquals("/a/b.png", FileUtils.dealPathParam("/a/b.png?v=1.0"));
        // A repeated key after & keeps only its first occurrence.
        assertEquals("/a/b.png&x=1&kdedcba=1", FileUtils.dealPathParam("/a/b.png&x=1&kdedcba=1&kdedcba=2?v=1"));
        assertEquals("/a/b.png", FileUtils.dealPathParam("/a/b.png?v=0.5"));
        // The suffix is the text after the last dot; a leading-dot name, a name with no dot, and
        // null all give an empty string.
        assertEquals("txt", FileUtils.getFileSuffix("a.b.txt"));
        assertEquals("", FileUtils.getFileSuffix(".cfg"));
        assertEquals("", FileUtils.getFileSuffix("noext"));
        assertEquals("", FileUtils.getFileSuffix(null));
    }

    @Test
    void dealPathParamRejectsIllegalParts() {
        // Parent-directory steps with either separator, angle brackets and a double quote each
        // raise KDException, and the bad path is the failure message.
        for (String bad : new String[] {"/a/../b", "a\\..\\b", "<a>", "a\"b"}) {
            assertThrows(KDException.class, () -> FileUtils.dealPathParam(bad), bad);
        }
    }
}
