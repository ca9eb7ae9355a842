// Stand-in for the platform's zip file: zip4j's ZipFile does the work.
package kd.bos.zip;

import java.io.File;

public class ZipFile extends net.lingala.zip4j.ZipFile {

    public ZipFile(File zipFile) {
        super(zipFile);
    }
}
