// Stand-in for the platform's file service extensions: the real path of an image or attachment is the
// "path" parameter of a download URL (as UrlService.getAttachmentFullUrl builds it), else the path as given.
package kd.bos.fileservice.extension;

import kd.bos.form.control.UrlUtil;

public class FileServiceExtFactory {

    public interface FileServiceExt {
        String getRealPath(String path);
    }

    private static final FileServiceExt EXT = path -> {
        String realPath = UrlUtil.getParam(path, "path");
        return realPath == null ? path : realPath;
    };

    public static FileServiceExt getImageFileServiceExt() {
        return EXT;
    }

    public static FileServiceExt getAttachFileServiceExt() {
        return EXT;
    }
}
