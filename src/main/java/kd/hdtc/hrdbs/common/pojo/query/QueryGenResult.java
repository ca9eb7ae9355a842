/*
 * Carries the outcome of generating a query and its list: a success flag, error code, messages, a
 * throwable, and the identifiers and numbers of the app, query and query list, plus an open map of
 * extra results. Instances come from the factories success(), error() and empty(), since both
 * constructors are private. Callers then fill the fields through setters. getRealAppId prefers
 * extAppId and falls back to appId.
 */
package kd.hdtc.hrdbs.common.pojo.query;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import kd.hdtc.hrdbs.common.util.StringUtils;

/**
 * @description: 生成查询的结果
 */
public class QueryGenResult {

    // 查询的id
    private String queryId;

    /**
     * Starts at 0 for every factory; only setErrorCode changes it.
     */
    private int errorCode = 0;

    private String extAppNumber;

    private String extAppId;

    private String appId;

    private String extQueryNumber;
    private String extQueryId;
    private String extQueryListNumber;
    private String extQueryListId;
    private String queryNumber;
    private String queryListNumber;
    private String queryListId;


    /**
     * A HashMap, so null keys and values are allowed and entries keep no insertion order.
     */
    private Map<String, Object> otherResultMap = Maps.newHashMap();

    // 提示信息
    private List<String> msgList = Lists.newArrayList();

    // 异常信息
    private Throwable throwable;

    /**
     * Used by empty(): success keeps its initializer value false and every other field keeps its
     * default.
     */
    private QueryGenResult() {
    }
    // 是否成功(创建查询及查询列表是否都成功)
    private boolean success = false;

    /**
     * Field initializers run before this body, so the argument overrides the false set above.
     */
    private QueryGenResult(boolean success) {
        this.success = success;
    }

    /**
     * Boolean.TRUE is unboxed to true for the boolean constructor parameter.
     */
    public static QueryGenResult success() {
        return new QueryGenResult(Boolean.TRUE);
    }

    /**
     * Gives success false like empty(), differing only in which constructor builds it.
     */
    public static QueryGenResult error() {
        return new QueryGenResult(Boolean.FALSE);
    }

    public static QueryGenResult empty() {
        return new QueryGenResult();
    }

    public String getQueryId() {
        return queryId;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Returns the live list, so adding messages through it changes this result.
     */
    public List<String> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<String> msgList) {
        this.msgList = msgList;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setExtAppId(String extAppId) {
        this.extAppId = extAppId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getExtAppNumber() {
        return extAppNumber;
    }

    /**
     * Returns extAppId unless StringUtils.isEmpty says it is empty, e.g. extAppId null and appId
     * set yields appId; if both are unset, the result is null.
     */
    public String getRealAppId() {
        if (StringUtils.isEmpty(extAppId)) {
            return this.appId;
        }
        return this.extAppId;
    }

    public void setExtAppNumber(String extAppNumber) {
        this.extAppNumber = extAppNumber;
    }

    public String getExtQueryNumber() {
        return extQueryNumber;
    }

    public void setExtQueryNumber(String extQueryNumber) {
        this.extQueryNumber = extQueryNumber;
    }

    public String getExtQueryListNumber() {
        return extQueryListNumber;
    }

    public void setExtQueryListNumber(String extQueryListNumber) {
        this.extQueryListNumber = extQueryListNumber;
    }

    public String getQueryNumber() {
        return queryNumber;
    }

    public void setQueryNumber(String queryNumber) {
        this.queryNumber = queryNumber;
    }

    public String getQueryListNumber() {
        return queryListNumber;
    }

    public void setQueryListNumber(String queryListNumber) {
        this.queryListNumber = queryListNumber;
    }

    public String getExtQueryListId() {
        return extQueryListId;
    }

    public void setExtQueryListId(String extQueryListId) {
        this.extQueryListId = extQueryListId;
    }

    public String getQueryListId() {
        return queryListId;
    }

    public void setQueryListId(String queryListId) {
        this.queryListId = queryListId;
    }

    public String getExtQueryId() {
        return extQueryId;
    }

    public void setExtQueryId(String extQueryId) {
        this.extQueryId = extQueryId;
    }

    /**
     * A repeated key replaces the earlier value, and later snapshots show the new one.
     */
    public void addOtherResult(String mapKey, Object mapValue) {
        this.otherResultMap.put(mapKey, mapValue);
    }

    /**
     * Returns an unmodifiable snapshot; null values put through addOtherResult are kept.
     */
    public Map<String, Object> getOtherResultMap() {
        return Collections.unmodifiableMap(Maps.newHashMap(otherResultMap));
    }

}
