package kd.hdtc.hrdbs.common.exception;

import kd.bos.exception.ErrorCode;
import kd.bos.exception.KDBizException;

/**
 * Extends KDBizException, the same base as HDTCBizException, so a KDBizException handler also
 * catches it; constructors only delegate.
 */
public class HDTCSysException extends KDBizException {

    private static final long serialVersionUID = 7673577590949884762L;

    /**
     * 根据错误信息，构造异常对象
     * 用于简单消息
     *
     * @param message
     */
    public HDTCSysException(String message) {
        super(message);
    }

    /**
     * 根据错误信息、错误码和信息参数对象，构造异常对象
     * 用于带参数的消息
     * @param errorCode
     * @param params
     */
    public HDTCSysException(ErrorCode errorCode, Object... params) {
        super(errorCode, params);
    }

    /**
     * 根据一个异常对象，还有错误码和信息参数对象，构造一个异常对象
     * 用于带参数的消息，包括内部异常的情况
     * @param cause
     * @param errorCode
     * @param params
     */
    public HDTCSysException(Throwable cause, ErrorCode errorCode, Object... params) {
        super(cause, errorCode, params);
    }
}
