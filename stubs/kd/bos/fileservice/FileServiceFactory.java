// Stand-in for the platform's file service factory: gives the folder-backed attachment file service.
package kd.bos.fileservice;

public class FileServiceFactory {

    public static FileService getAttachmentFileService() {
        return new FileService();
    }
}
