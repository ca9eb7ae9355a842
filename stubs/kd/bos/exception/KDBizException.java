// Stand-in for the platform's business exception: a KDException, also built from a plain message.
package kd.bos.exception;

public class KDBizException extends KDException {

    private static final long serialVersionUID = 1L;

    public KDBizException(String message) {
        super(new ErrorCode("", message));
    }

    public KDBizException(ErrorCode errorCode, Object... params) {
        super(errorCode, params);
    }

    public KDBizException(Throwable cause, ErrorCode errorCode, Object... params) {
        super(cause, errorCode, params);
    }
}
