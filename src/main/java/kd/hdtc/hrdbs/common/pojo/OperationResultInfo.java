/*
 * Holds a parsed operation result as a title and a list of error message strings; both start null
 * and are filled only through the setters, and the list is stored as passed.
 */
package kd.hdtc.hrdbs.common.pojo;

import java.util.List;

/**
 * 操作结果解析信息
 */
public class OperationResultInfo {

    /**
     * 标题
     */
    private String title;

    /**
     * 错误信息集合
     */
    private List<String> errorMsgList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getErrorMsgList() {
        return errorMsgList;
    }

    public void setErrorMsgList(List<String> errorMsgList) {
        this.errorMsgList = errorMsgList;
    }
}
