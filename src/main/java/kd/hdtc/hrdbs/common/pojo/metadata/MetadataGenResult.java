/*
 * Reports the outcome of one metadata generation run: a success flag, an error code, a log id,
 * messages, the created entity's id, number and version, and any caught throwable. Instances come
 * only from the three static factories, which set at most the success flag; every other value
 * keeps its default until a setter fills it in.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

/**
 * 元数据生成结果
 *
 */
public class MetadataGenResult {

    private static final Log LOG = LogFactory.getLog(MetadataGenResult.class);

    private MetadataGenResult() {
    }

    private MetadataGenResult(boolean success) {
        this.success = success;
    }

    public static MetadataGenResult success() {
        return new MetadataGenResult(Boolean.TRUE);
    }

    public static MetadataGenResult error() {
        return new MetadataGenResult(Boolean.FALSE);
    }

    /**
     * Ends in the same state as error(): success false, errorCode 0 and an empty message list, so
     * nothing stored tells the two apart.
     */
    public static MetadataGenResult empty() {
        return new MetadataGenResult();
    }

    /**
     * 错误代码 - 1000 参数校验错误
     * <p>
     * 1010 - 元数据保存错误
     * <p>
     * 1020 - 程序错误
     */
    private int errorCode = 0;

    /**
     * 日志ID - 用于唯一确定本次生产的日志信息
     */
    private Long logId = 0L;

    /**
     * 错误信息
     */
    private List<String> msgList = Lists.newArrayList();

    /**
     * 本次导入是否成功
     */
    private boolean success = false;

    /**
     * 生成的元数据主键
     */
    private String entityId;

    /**
     * 元数据版本号
     */
    private String versionNumber;

    /**
     * 元数据编码
     */
    private String entityNumber;

    /**
     * Null until putThrowable is called; setting it leaves success and errorCode unchanged, so
     * callers set those separately.
     */
    private Throwable throwable;

    // -------------------- error code --------------------

    public static final int PARAM_VALIDATE_ERROR = 1000;

    /**
     * No factory assigns a code, so a fresh result reports 0 until setErrorCode is given one of
     * these constants.
     */
    public static final int SAVE_META_ERROR = 1010;

    public static final int CODE_EXCEPTION = 1020;
    // -------------------- error code --------------------

    public int getErrorCode() {
        return errorCode;
    }

    public Long getLogId() {
        return logId;
    }

    /**
     * Returns the live list, so messages added through it stay in this result; setMsgList swaps
     * the list and may leave it null.
     */
    public List<String> getMsgList() {
        return msgList;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setLogId(Long logId) {
        this.logId = logId;
    }

    public void setMsgList(List<String> msgList) {
        this.msgList = msgList;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getEntityNumber() {
        return entityNumber;
    }

    public void setEntityNumber(String entityNumber) {
        this.entityNumber = entityNumber;
    }

    public void setVersionNumber(String versionNumber) {
        this.versionNumber = versionNumber;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    public void putThrowable(Throwable e) {
        this.throwable = e;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
