// Stand-in for the platform's file name helper: an attachment's stored name, "/<tenant>/<account>/<id>/<file name>".
package kd.bos.util;

public class FileNameUtils {

    public static String getAttachmentFileName(String tenantCode, String accountId, String id, String fileName) {
        return String.format("/%s/%s/%s/%s", tenantCode, accountId, id, fileName);
    }
}
