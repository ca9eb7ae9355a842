/*
 * Carries one validation fault: the name of the property that failed and the message for it, both
 * plain strings set through setters.
 */
package kd.hdtc.hrdbs.common.pojo.metadata;

/**
 * 参数校验结果
 */
public class ParamValidateResult {

    /**
     * 校验信息
     */
    private String msg;

    /**
     * 校验失败的属性
     */
    private String property;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getProperty() {
        return property;
    }

    public void setProperty(String property) {
        this.property = property;
    }
}
