// Stand-in for the platform's attachment file service: stores an upload at its path under the folder
// of system property hrdbs.attachment.dir (default <java.io.tmpdir>/hrdbs-attachment), reads it back by path.
package kd.bos.fileservice;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileService {

    private final Path root = Paths.get(System.getProperty("hrdbs.attachment.dir",
        System.getProperty("java.io.tmpdir") + "/hrdbs-attachment")).toAbsolutePath().normalize();

    /** 返回存储路径，即下载用的路径 */
    public String upload(FileItem item) throws IOException {
        Path file = resolve(item.path);
        Files.createDirectories(file.getParent());
        Files.copy(item.in, file, StandardCopyOption.REPLACE_EXISTING);
        return item.path;
    }

    public InputStream getInputStream(String path) throws IOException {
        return Files.newInputStream(resolve(path));
    }

    private Path resolve(String path) {
        Path file = root.resolve(path.replaceFirst("^[/\\\\]+", "")).normalize();
        if (!file.startsWith(root) || file.equals(root)) {
            throw new IllegalArgumentException("Illegal attachment path: " + path);
        }
        return file;
    }
}
