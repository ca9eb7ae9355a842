// Stand-in for the platform's file item: a file's name, the path to store it at and its content stream.
package kd.bos.fileservice;

import java.io.IOException;
import java.io.InputStream;

public class FileItem {

    private final String fileName;

    String path;

    final InputStream in;

    public FileItem(String fileName, String path, InputStream in) {
        this.fileName = fileName;
        this.path = path;
        this.in = in;
    }

    public String getFileName() {
        return fileName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void close() throws IOException {
        in.close();
    }
}
