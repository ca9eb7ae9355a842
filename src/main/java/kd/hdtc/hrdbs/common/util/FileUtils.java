/*
 * Static helpers that move file content between a per-user local working directory, zip archives,
 * the platform temp-file cache and the attachment file service. Local paths are resolved through
 * generateLocalPath and checkAndCreateDir, so relative names given to createFile, toZip and the
 * write methods end up under one folder in the user's home directory. Content can be written
 * there, compressed or unpacked, then either saved to the temp-file cache as a URL
 * (writeContentAndGetUrl) or uploaded as an attachment (uploadFile), whose storage path passes
 * through dealPath's character checks. The download methods work the other way, copying cache or
 * service content into JVM temp files that the caller must delete.
 */
package kd.hdtc.hrdbs.common.util;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Maps;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import kd.bos.cache.CacheFactory;
import kd.bos.cache.DistributeSessionlessCache;
import kd.bos.cache.tempfile.TempFileCacheDownloadable;
import kd.bos.context.RequestContext;
import kd.bos.dataentity.resource.ResManager;
import kd.bos.dataentity.serialization.SerializationUtils;
import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;
import kd.bos.exception.KDException;
import kd.bos.fileservice.FileItem;
import kd.bos.fileservice.FileService;
import kd.bos.fileservice.FileServiceFactory;
import kd.bos.fileservice.extension.FileServiceExtFactory;
import kd.bos.form.control.UrlUtil;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.bos.mservice.attachment.IAttachmentService;
import kd.bos.url.UrlService;
import kd.bos.util.FileNameUtils;
import kd.bos.web.DispatchServiceHelper;
import kd.bos.zip.ZipFile;
import kd.bos.zip.model.ZipParameters;
import kd.hdtc.hrdbs.common.exception.HDTCBizException;

import org.apache.commons.io.FilenameUtils;

/**
 * Holds only static methods; the one mutable-looking field, illegalChars, is only read, so calls
 * share no state beyond the file system, system properties and the request context.
 */
public final class FileUtils {

    private static final Log LOG = LogFactory.getLog(FileUtils.class);

    /**
     * Used as is by compress and doubled to 4096 bytes by inputStreamToOutputStream.
     */
    private static final int BUFFER_SIZE = 2048;

    /**
     * Substrings that make containsIllegalChar reject a path; both separator forms of the
     * parent-directory step are listed so Windows-style paths are caught too.
     */
    private static String[] illegalChars = new String[] {"../", "..\\", "<", ">", "\""};

    /**
     * Map key under which addDownloadPermission stores the form id.
     */
    private static final String ENTITY_NUMBER = "entityNum";

    private static final String ZIP_FILE_SUFFIX = ".zip";

    /**
     *
     * @description 创建文件
     */
    public static File createFile(String path, String childName) {
        // The directory goes through checkAndCreateDir, so a relative path lands under the local
        // working directory, and childName is resolved inside it.
        File dirFile = checkAndCreateDir(path);
        File file = new File(dirFile.getPath(), childName);
        try {
            // An existing file is reused as is and not truncated; a false return from
            // createNewFile without an exception is treated the same as an I/O failure.
            if (!file.exists() && !file.createNewFile()) {
                throw new HDTCBizException("FileUtils.createFile is error");
            }
        } catch (IOException ioException) {
            LOG.error("FileUtils.createFile is error", ioException);
            throw new HDTCBizException("FileUtils.createFile is error");
        }
        return file;
    }

    /**
     * 将本地临时目录下的文件压缩为zip
     *
     * @param srcPath        源文件名
     * @param zipOutFilePath 压缩文件名
     */
    public static void toZip(String srcPath, String zipOutFilePath) {
        try {
            // Both names are resolved in the working directory itself; createFile makes an empty
            // source file if none exists, so a missing source yields a zip with one empty entry.
            String localPath = generateLocalPath();
            File sourceFile = createFile(localPath, srcPath);
            File zipOutFile = createFile(localPath, zipOutFilePath);
            compress(sourceFile, zipOutFile);
        } catch (Exception exception) {
            LOG.error("toZip error.srcDir=" + srcPath, exception);
            throw new HDTCBizException("zip error from CommonUtil");
        }
    }

    /**
     * 压缩单个文件
     *
     * @param sourceFile 源文件
     * @param zipOutFile 压缩输出文件
     */
    public static void compress(File sourceFile, File zipOutFile) throws Exception {
        // The try-with-resources closes the zip stream before the file stream, which writes the
        // central directory; without that the archive would be unreadable.
        try (FileOutputStream fos = new FileOutputStream(zipOutFile);
             ZipOutputStream zipOut = new ZipOutputStream(fos, Charset.forName("GBK"));
             FileInputStream fis = new FileInputStream(sourceFile)) {
            // The archive holds exactly one entry, named by the source file's bare name, and entry
            // names are encoded as GBK, matching what unzip decodes.
            ZipEntry zipEntry = new ZipEntry(sourceFile.getName());
            zipOut.putNextEntry(zipEntry);
            byte[] bytes = new byte[BUFFER_SIZE];
            int length;
            while ((length = fis.read(bytes)) >= 0) {
                zipOut.write(bytes, 0, length);
            }
        }
    }

    /**
     * 删除本地文件或目录
     *
     * @param fileTemp 待删除的文件或目录
     */
    public static void deleteLocalFile(File fileTemp) {
        // Null is accepted and ignored so callers can pass a file that was never created.
        if (fileTemp == null) {
            return;
        }
        try {
            if (fileTemp.isDirectory()) {
                // Directories are removed recursively with their contents; any I/O failure becomes
                // a KDBizException.
                org.apache.commons.io.FileUtils.deleteDirectory(fileTemp);
            } else {
                org.apache.commons.io.FileUtils.delete(fileTemp);
            }
        } catch (IOException ex) {
            throw new KDBizException(ex, new ErrorCode("", ResManager.loadKDString("删除临时文件失败: ", "FileUtils_0", "hdtc-hrdbs-common")));
        }
    }


    /**
     * 生成本地临时目录路径
     *
     * @return String
     */
    public static String generateLocalPath() {
        // Example: with user.home "/home/app" and "/" as separator, the result is
        // "/home/app/<fixed download folder>/hrdbs"; the same value is produced on every call in
        // that process.
        String userHome = System.getProperty("user.home");
        String tempPath = "hrdbs";
        String localPath = userHome + File.separator + "KINGDEEDOWNLOAD" + File.separator + tempPath;
        return checkFilePath(localPath);
    }

    /**
     * 将路径中的"../"替换为"#"
     *
     * @param path 路径
     * @return 处理后的路径
     */
    public static String checkFilePath(String path) {
        // Only the forward-slash form is replaced, e.g. "a/../b" becomes "a/#b"; the backslash
        // form passes unchanged.
        return path.replace("../", "#");
    }

    public static String getUploadPrefixPath() {
        // Produces "/<tenantId>/<accountId>/<yyyyMM>" from the current request context and the
        // local date, so the month part changes when the call crosses a month boundary.
        String date = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMM"));
        String tenantId = RequestContext.get().getTenantId();
        String accountId = RequestContext.get().getAccountId();
        return String.format("/%s/%s/%s", tenantId, accountId, date);
    }

    /**
     * Walks sourceFile recursively; name starts as the top directory's own name and gains one
     * segment per level, and is compared only to decide whether the current directory is the
     * top-level one.
     */
    public static void addFileToZipFile(File sourceFile, ZipFile zipFile, String name, boolean keepDirStructure,
                                        ZipParameters zipParameters) throws Exception {
        if (sourceFile.isFile()) {
            zipFile.addFile(sourceFile, zipParameters);
        } else {
            // The top-level call passes the directory's own name, so that directory is not added
            // as a folder entry; only nested folders are when keepDirStructure is true, each
            // whole with its subtree by addFolder, so their files are not added again.
            if (keepDirStructure && !sourceFile.getName().equals(name)) {
                zipFile.addFolder(sourceFile, zipParameters);
                return;
            }
            // Without structure kept, directories contribute only their files, so files from
            // different levels go into the archive flat; an unreadable or empty directory adds
            // nothing.
            File[] listFiles = sourceFile.listFiles();
            if (listFiles == null || listFiles.length == 0) {
                return;
            }
            for (File file : listFiles) {
                addFileToZipFile(file, zipFile, name + File.separator + file.getName(), keepDirStructure, zipParameters);
            }
        }
    }

    /**
     * 检查目录，不存在则创建；相对路径放在本地临时目录下
     *
     * @param path 路径
     * @return 目录对象
     */
    public static File checkAndCreateDir(String path) {
        String localPath = generateLocalPath();
        // Example: "exports" becomes "<localPath>/exports"; any non-empty path that does not
        // already contain localPath, absolute ones included, is put under it, and null or empty
        // maps to localPath itself.
        if (StringUtils.isNotEmpty(path) && !path.contains(localPath)) {
            path = localPath + File.separator + path;
        } else if (StringUtils.isEmpty(path)) {
            path = localPath;
        }
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 在目录下创建文件，不存在时按目录创建
     *
     * @param path 目录路径
     * @param childName 文件名
     * @return 文件对象
     */
    public static File checkAndCreateDir(String path, String childName) {
        // createFile has already made the file, so the mkdirs branch runs only when that file no
        // longer exists by this point.
        File file = createFile(path, childName);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * 将Map对象以json写入文件
     *
     * @param fullFilePath 文件所在目录
     * @param fileName 文件名
     * @param objectMap 待写入的Map对象
     */
    public static void writeMap2File(String fullFilePath, String fileName, Map<String, Object> objectMap) {
        // The map is serialized with fastjson and appended, so writing twice to the same name
        // concatenates two JSON objects.
        String jsonStr = JSON.toJSONString(objectMap);
        writeStr2File(fullFilePath, fileName, jsonStr);
    }


    /**
     * 将字符串追加写入文件
     *
     * @param fullFilePath 文件所在目录
     * @param str   待写入的字符串
     * @param fileName 文件名
     * @return File 写入的文件
     */
    public static File writeStr2File(String fullFilePath, String fileName, String str) {
        // fullFilePath is resolved like any createFile path, relative to the local working
        // directory unless it already contains it.
        File jsonFile = createFile(fullFilePath, fileName);
        // Append mode: an existing file keeps its content and the UTF-8 bytes of str are added at
        // the end.
        try (FileOutputStream fos = new FileOutputStream(jsonFile.getAbsolutePath(), true)) {
            fos.write(str.getBytes(StandardCharsets.UTF_8));
        } catch (Exception exception) {
            throw new KDBizException(new ErrorCode("", ResManager.loadKDString("文件写入失败。","FileUtils_1","hdtc-hrdbs-common")), new Object[] {exception});
        }
        return jsonFile;
    }

    /**
     * 将输入流写入输出流
     *
     * @param inputStream  输入流
     * @param outputStream 输出流
     */
    public static void inputStreamToOutputStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // Copies until end of stream in 4096-byte chunks; neither stream is flushed or closed
        // here, that stays with the caller.
        byte[] bytes = new byte[BUFFER_SIZE * 2];
        int index;
        while ((index = inputStream.read(bytes)) != -1) {
            outputStream.write(bytes, 0, index);
        }
    }

    /**
     * 根据临时文件URL获取缓存中的文件内容
     *
     * @param tempUrl 临时文件URL
     * @return Content对象，不是临时文件URL时返回null
     */
    public static TempFileCacheDownloadable.Content getCacheContentFromTempUrl(String tempUrl) {
        // Null and empty URLs are rejected before any parsing.
        if (StringUtils.isEmpty(tempUrl)) {
            throw new KDBizException(new ErrorCode("", ResManager.loadKDString("临时文件URL为空。","FileUtils_2","hdtc-hrdbs-common")));
        }
        TempFileCacheDownloadable downLoad = (TempFileCacheDownloadable) CacheFactory.getCommonCacheFactory().getTempFileCache();
        String[] queryParams;
        try {
            String queryUrl = new URL(tempUrl).getQuery();
            // A URL is treated as non-temporary, returning null, only when it contains neither "&"
            // nor "tempfile-"; one with either goes on to query parsing.
            if (    !tempUrl.contains("&") && !tempUrl.contains("tempfile-")) {
                LOG.info("getCacheContentFromTempUrl tempUrl is not temp url,tempUrl={}", tempUrl);
                return null;
            }
            // Example: the query "configKey=k1&id=42" splits into two pairs, and the cache lookup
            // then uses configKey "k1" and id "42".
            queryParams = queryUrl.split("&");
        } catch (MalformedURLException e) {
            throw new KDBizException(new ErrorCode("", ResManager.loadKDString("临时文件URL解析失败。%s。","FileUtils_3","hdtc-hrdbs-common")),new Object[] {e});
        }
        Map<String, String> downloadFileParams = Maps.newHashMapWithExpectedSize(queryParams.length);
        for (String queryParam : queryParams) {
            String[] paraArr = queryParam.split("=");
            // Each pair is split on "=", with the first part as key and the second as value; a
            // repeated key keeps its last value.
            downloadFileParams.put(paraArr[0], paraArr[1]);
        }
        return downLoad.get(downloadFileParams.get("configKey"), downloadFileParams.get("id"));
    }

    /**
     * InputStream转字符串
     *
     * @param inputStream 输入流
     * @return UTF-8字符串
     */
    public static String inputStreamToString(InputStream inputStream) {
        // Reads the stream to its end and decodes all bytes as UTF-8; the input stream itself is
        // not closed.
        String resultStr = "";
        try (ByteArrayOutputStream result = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = inputStream.read(buffer)) != -1) {
                result.write(buffer, 0, length);
            }
            resultStr = result.toString("UTF-8");
        } catch (IOException e) {
            throw new KDBizException(new ErrorCode("", ResManager.loadKDString("inputStream转字符串异常：","FileUtils_4","hdtc-hrdbs-common")), new Object[] {e});
        }
        return resultStr;
    }

    /**
     * 将inputStream转成byte数组
     *
     * @param inputStream 输入流
     * @return byte[]    返回byte数组
     */
    public static byte[] inputStreamToByte(InputStream inputStream) {
        // Buffers the whole stream in memory; any read failure is wrapped in a KDBizException, and
        // the input is left open.
        byte[] resBytes;
        try (ByteArrayOutputStream bos = new ByteArrayOutputStream()) {
            byte[] bytes = new byte[1024];
            int length;
            while ((length = inputStream.read(bytes)) != -1) {
                bos.write(bytes, 0, length);
            }
            resBytes = bos.toByteArray();
        } catch (Exception e) {
            throw new KDBizException(new ErrorCode("", ResManager.loadKDString("inputStream转byte数组异常", "FileUtils_5", "hdtc-hrdbs-common")), new Object[]{e});
        }
        return resBytes;
    }

    /**
     *
     * @description 写data文件，并返回客户端url路径
     * @param packageName 包名称
     * @param fileName  文件名称
     * @param content   参数内容
     * @return String
     */
    public static String writeContentAndGetUrl(String packageName, String fileName, String content){
        // The content is appended to a file named fileName directly in the working directory;
        // jsonFilePath rebuilds that same path so it can be reopened for reading.
        String filePath =generateLocalPath();
        String jsonFilePath = filePath + File.separator + fileName;
        File file = writeStr2File(filePath, fileName, content);
        // 将数据返回url
        InputStream input = null;
        String tempFileUrl = "";
        if (file == null) {
            return tempFileUrl;
        }
        try  {
            // getFullPath plus getName rejoins the directory and name parts of jsonFilePath, so
            // this opens the file just written.
            input =  Files.newInputStream(Paths.get(FilenameUtils.getFullPath(jsonFilePath)+FilenameUtils.getName(jsonFilePath)));
            // The content is stored in the temp-file cache under fileName with a lifetime value of
            // 28800 (8 * 60 * 60).
            tempFileUrl = CacheFactory.getCommonCacheFactory().getTempFileCache().saveAsUrl(fileName, input, 8 * 60 * 60);
            // A relative cache URL that starts with "tempfile" is made absolute by prefixing the
            // domain context URL and a slash.
            if (tempFileUrl.startsWith("tempfile") && !tempFileUrl.contains("http")) {
                tempFileUrl = UrlService.getDomainContextUrl() + "/" + tempFileUrl;
            }
        } catch (IOException e) {
            LOG.error("FileUtils.writeContentAndGetUrl is exception.", e);
        } finally {
            // The local copy is removed whether or not saving succeeded; on an I/O error the
            // method returns an empty string instead of throwing.
            deleteLocalFile(file);
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    LOG.error("FileUtils.writeContentAndGetUrl input close is exception.", e);
                }
            }
        }
        return tempFileUrl;
    }

    /**
     * 上传本地文件到附件服务
     * @param fileName 文件名称
     * @param localPath 本地文件路径
     * @return Map，包含uploadId、serverUrl、clientUrl
     * @throws Exception 上传异常
     */
    public static Map<String, String> uploadFile(String fileName, String localPath) throws Exception {
        FileItem fileItem = null;
        // The file read is the directory part of localPath joined with the bare name of fileName,
        // e.g. localPath "/tmp/x/a.txt" and fileName "b.xlsx" read "/tmp/x/b.xlsx".
        try (InputStream inputStream = Files.newInputStream(Paths.get(FilenameUtils.getFullPath(localPath) + FilenameUtils.getName(fileName)));
             BufferedInputStream buffInputStream = new BufferedInputStream(inputStream)){
            fileItem = new FileItem(fileName, localPath, buffInputStream);
            // The file name serves as both old path and name; a name without "/" always gets a
            // freshly generated attachment path.
            String serverUrl = getNewFilePath(fileItem.getFileName(), fileItem.getFileName());
            serverUrl = dealPath(serverUrl, "attach");
            // Any plus sign in the storage path is replaced by an underscore before upload.
            if (serverUrl.contains("+")) {
                serverUrl = serverUrl.replace('+', '_');
            }
            fileItem.setPath(serverUrl);
            FileService service = FileServiceFactory.getAttachmentFileService();
            String uploadId = service.upload(fileItem);
            String clientUrl = UrlService.getAttachmentFullUrl(uploadId);
            // The map receives three entries; expected size 2 only sets its initial capacity.
            Map<String, String> result = Maps.newHashMapWithExpectedSize(2);
            result.put("uploadId", uploadId);
            result.put("serverUrl", serverUrl);
            result.put("clientUrl", clientUrl);
            return result;
        } catch (Throwable throwable) {
            LOG.error(throwable);
            throw throwable;
        } finally {
            if (fileItem != null) {
                fileItem.close();
            }
        }
    }

    public static String dealPathParam(String path) {
        if (containsIllegalChar(path)) {
            throw new KDException(new ErrorCode("ILLEGAL_PATH", "PATH_CONTAINS_ILLEGAL_CHAR"));
        }
        // Everything from the last "&kdedcba=" onward is dropped.
        if (path.contains("&kdedcba=")) {
            path = path.substring(0, path.lastIndexOf("&kdedcba="));
        }
        if (path.contains("?v=1" )) {
            // "?v=1.0" must be removed before "?v=1": e.g. "a.png?v=1.0" becomes "a.png", while
            // the reverse order would leave "a.png.0".
            path = path.replace("?v=1.0", "");
            path = path.replace("?v=1", "");
        }
        if (path.contains("?v=0.5" )){
            path = path.replace("?v=0.5", "");
        }

        return path;
    }

    /**
     * 对传递的路径做处理，主要是提供给图片，附件获取真实位置，根据参数来区分类型，如果为image就是图片地址，如果为空或其他值则为附件
     */
    public static String dealPath(String path, String source) {
        // The path is checked for forbidden substrings both before resolution and again on the
        // resolved real path, so either one containing them raises an error.
        path = dealPathParam(path);
        if ("image".equals(source)) {
            path = FileServiceExtFactory.getImageFileServiceExt().getRealPath(path);
        } else {
            path = FileServiceExtFactory.getAttachFileServiceExt().getRealPath(path);
        }
        LOG.info("kd.hdtc.hrdbs.common.util.FileUtils.dealPath={}", path);
        if (containsIllegalChar(path)) {
            throw new HDTCBizException(new ErrorCode("ILLEGAL_PATH", "PATH_CONTAINS_ILLEGAL_CHAR"));
        }
        return path;
    }

    private static String getNewFilePath(String oldPath, String fileName) {
        String selfPath = oldPath;
        // The attachment service is asked through the dispatch helper whether paths are encrypted;
        // its reply is converted via its string form, so any reply other than "true" counts as
        // false.
        boolean isEncrptyPath = Boolean.parseBoolean(String.valueOf((Object) DispatchServiceHelper.invokeBOSService(IAttachmentService.class.getSimpleName(), "isEncrptyPath")));
        // A null old path or one without "/" is replaced by a generated path; with encryption on,
        // a generated path is returned in every case.
        if ((oldPath == null) || (!oldPath.contains("/"))) {
            selfPath = generateAttPath(fileName);
        }
        if (!isEncrptyPath) {
            return selfPath;
        }
        return generateAttPath(fileName);
    }

    private static String generateAttPath(String fileName) {
        // Normalizes the root to a leading slash and no trailing slash, e.g. "files/" becomes
        // "/files" and the default "/" becomes "".
        String rootPath = System.getProperty("attachment.rootpath", "/");
        if (!rootPath.startsWith("/")) {
            rootPath = "/" + rootPath;
        }
        if (rootPath.endsWith("/")) {
            rootPath = rootPath.substring(0, rootPath.length() - 1);
        }
        // The UUID without dashes gives 32 hex characters, so repeated uploads of the same file
        // name get distinct paths.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        RequestContext rc = RequestContext.get();
        return rootPath + FileNameUtils.getAttachmentFileName(rc.getTenantCode(), rc.getAccountId(), uuid, fileName);
    }

    private static Boolean containsIllegalChar(String path) {
        // Null counts as clean here; the caller then fails on the first string operation it
        // performs on null.
        if (path == null) {
            return Boolean.FALSE;
        }
        for (String illegalChar: illegalChars) {
            if (path.contains(illegalChar)) {
                return Boolean.TRUE;
            }
        }

        return Boolean.FALSE;
    }

    public static String getFileSuffix(String fileName) {
        if (StringUtils.isEmpty(fileName)) {
            return "";
        }
        int lastIndex = fileName.lastIndexOf('.');
        // Example: "a.b.txt" gives "txt", while ".gitignore" (dot at index 0) and "noext" give "";
        // "file." gives "" from the substring after the final dot.
        if (lastIndex <= 0) {
            return "";
        }
        return fileName.substring(lastIndex + 1);
    }

    /**
     * 解压缩zip文件
     *
     * @param zipFilePath 压缩包路径
     * @param destDirectoryPath 解压路径
     */
    public static void unzip(String zipFilePath, String destDirectoryPath) {
        // The check is case-sensitive, so a name ending in ".ZIP" is refused.
        if (!zipFilePath.endsWith(ZIP_FILE_SUFFIX)) {
            throw new HDTCBizException("The file to be extracted must be zip.");
        }
        FileInputStream fis = null;
        ZipInputStream zis = null;
        try {
            fis = new FileInputStream(zipFilePath);
            zis = new ZipInputStream(fis, Charset.forName("GBK"));
            ZipEntry zipEntry = zis.getNextEntry();
            File destDir = new File(destDirectoryPath);
            // Entry names are decoded as GBK, matching compress, and the target directory is made
            // before the first entry is processed.
            checkAndCreateDir(destDirectoryPath);
            while (zipEntry != null) {
                String filePath = destDir.getPath() + File.separator + zipEntry.getName();
                File destFile = new File(filePath);
                // 防止条目路径越出解压目录
                if (!destFile.getCanonicalPath().startsWith(destDir.getCanonicalPath() + File.separator)) {
                    throw new HDTCBizException("zip entry is outside of the target dir.");
                }
                if (!zipEntry.isDirectory()) {
                    // Parent folders are created first because archives may list a file before, or
                    // without, its directory entry.
                    destFile.getParentFile().mkdirs();
                    // 如果不是目录，则提取文件
                    extractFile(zis, filePath);
                } else {
                    destFile.mkdirs();
                }
                zis.closeEntry();
                zipEntry = zis.getNextEntry();
            }
        } catch (Exception e) {
            // Any failure, including the path check and extraction errors, is logged with both
            // paths and turned into one HDTCBizException; the finally block closes the zip stream
            // before the file stream.
            LOG.error("unzip IOException, zipFilePath={}, destDirectoryPath={}, error={}",
                zipFilePath, destDirectoryPath, e.getMessage(), e);
            throw new HDTCBizException("unzip is IOException");
        } finally {
            closeStreamZis(zis);
            closeStreamFis(fis);
        }
    }

    private static void closeStreamFis(FileInputStream fis) {
        try {
            if (fis != null) {
                fis.close();
            }
        } catch (IOException ioException) {
            LOG.error("closeStreamFis is exception ", ioException);
        }
    }

    private static void closeStreamZis(ZipInputStream zis) {
        try {
            if (zis != null) {
                // The current entry is closed before the stream; a failure here is only logged so
                // it cannot hide an earlier exception.
                zis.closeEntry();
                zis.close();
            }
        } catch (IOException ioException) {
            LOG.error("closeStreamZis is exception ", ioException);
        }
    }

    /**
     * 从压缩包中提取单个文件
     *
     * @param zis zip输入流
     * @param filePath 解压目标文件路径
     */
    private static void extractFile(ZipInputStream zis, String filePath) {
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(filePath));
            byte[] bytesIn = new byte[4096];
            int read;
            // read returns -1 at the end of the current entry, not the whole archive, so exactly
            // one entry is copied and the zip stream stays open for the next one.
            while ((read = zis.read(bytesIn)) != -1) {
                bos.write(bytesIn, 0, read);
            }
        } catch (IOException ioException) {
            LOG.error(ioException);
            throw new HDTCBizException("extractFile is exception");
        } finally {
            FileUtils.safeClose(bos);
        }
    }

    /**
     *
     * @description 关闭输出流，关闭失败时记录日志并抛出异常
     */
    public static void safeClose(BufferedOutputStream outputStream) {
        // Null is ignored; a failed close, which also flushes the buffer, is logged and rethrown
        // as HDTCBizException.
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException e) {
                LOG.error(e);
                throw new HDTCBizException("safeClose is ioexception.");
            }
        }
    }

    public static String downloadFile(String servePath, String suffix) {
        File tempFile;
        try {
            FileService service = FileServiceFactory.getAttachmentFileService();
            // The temp file goes to the JVM's default temp directory with a random UUID prefix and
            // the given suffix; it is not deleted here, so the caller owns its removal.
            tempFile = File.createTempFile(UUID.randomUUID().toString(), suffix);
            try (InputStream in = service.getInputStream(servePath)) {
                org.apache.commons.io.FileUtils.copyInputStreamToFile(in, tempFile);
            }
        } catch (IOException ioException) {
            throw new HDTCBizException("downloadFile " + servePath + " is exception.");
        }
        return tempFile.getPath();
    }

    public static void addDownloadPermission(String formId, String urls, String appId) {
        // Only the "id" parameter of the URL is used; it forms the cache key
        // "TempFileCheckId:<id>".
        String tempFileId = UrlUtil.getParam(urls, "id");
        Map<String, Object> refEntityMap = Maps.newHashMapWithExpectedSize(3);
        refEntityMap.put(ENTITY_NUMBER, formId);
        refEntityMap.put("appid", appId);
        refEntityMap.put("permissionItemId", "47150e89000000ac");
        DistributeSessionlessCache redisCache = CacheFactory.getCommonCacheFactory().getDistributeSessionlessCache(formId);
        // The JSON entry holds the form id, app id and a fixed permission item id, stored with a
        // lifetime value of 600 in the cache region named by formId.
        redisCache.put("TempFileCheckId:" + tempFileId, SerializationUtils.toJsonString(refEntityMap), 600);
    }

    public static String downloadTempFile(String tempUrl) {
        TempFileCacheDownloadable.Content cacheContentFromTempUrl = FileUtils.getCacheContentFromTempUrl(tempUrl);
        // A URL that getCacheContentFromTempUrl does not recognize as temporary (null result) is
        // reported as an error here.
        if (cacheContentFromTempUrl == null) {
            throw new HDTCBizException("cacheContentFromTempUrl is empty.");
        }
        String filename = cacheContentFromTempUrl.getFilename();
        // The suffix keeps the dot, e.g. "report.xlsx" yields ".xlsx", so the temp file has the
        // same extension as the cached file.
        String suffix = filename.substring(filename.lastIndexOf("."));
        File tempFile;
        try {
            tempFile = File.createTempFile(UUID.randomUUID().toString(), suffix);
            try (InputStream in = cacheContentFromTempUrl.getInputStream()) {
                org.apache.commons.io.FileUtils.copyInputStreamToFile(in, tempFile);
            }
        } catch (IOException ioException) {
            LOG.error("downloadTempFile is exception.", ioException);
            // The returned path points to a JVM temp file that this method never deletes; only the
            // I/O error message is passed to the exception.
            throw new HDTCBizException(ioException.getMessage());
        }
        return tempFile.getPath();
    }
}
