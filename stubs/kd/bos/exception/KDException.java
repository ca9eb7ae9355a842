// Stand-in for the platform's base runtime exception: its message is the error code's message,
// formatted with the given params when there are any.
package kd.bos.exception;

import java.util.IllegalFormatException;

public class KDException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private final ErrorCode errorCode;

    public KDException(ErrorCode errorCode, Object... params) {
        this(null, errorCode, params);
    }

    public KDException(Throwable cause, ErrorCode errorCode, Object... params) {
        super(format(errorCode, params), cause);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    private static String format(ErrorCode errorCode, Object... params) {
        String message = errorCode == null ? null : errorCode.getMessage();
        if (message == null || params == null || params.length == 0) {
            return message;
        }
        try {
            return String.format(message, params);
        } catch (IllegalFormatException e) {
            return message;
        }
    }
}
