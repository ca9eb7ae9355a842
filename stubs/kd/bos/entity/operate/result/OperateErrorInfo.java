// Stand-in for the platform's operation error info: the message, title and pk value of one failed record.
package kd.bos.entity.operate.result;

public class OperateErrorInfo implements IOperateInfo {

    private String title;

    private String message;

    private Object pkValue;

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getPkValue() {
        return pkValue;
    }

    public void setPkValue(Object pkValue) {
        this.pkValue = pkValue;
    }
}
