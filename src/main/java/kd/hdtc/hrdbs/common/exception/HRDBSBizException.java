/*
 * Business exception for this module that extends HDTCBizException and forwards each constructor
 * to the matching parent one. It adds a constructor taking an ErrorEnum, which resolves that enum
 * to an ErrorCode and then delegates to the ErrorCode constructor.
 */
package kd.hdtc.hrdbs.common.exception;

import kd.bos.exception.ErrorCode;
import kd.hdtc.hrdbs.common.enums.ErrorEnum;

public class HRDBSBizException extends HDTCBizException {

    private static final long serialVersionUID = -110483362369425620L;

    /**
     * 根据错误信息，构造异常对象
     * 用于简单消息
     *
     * @param message
     */
    public HRDBSBizException(String message) {
        super(message);
    }

    /**
     * 根据错误信息、错误码和信息参数对象，构造异常对象
     * 用于带参数的消息
     * @param errorCode
     * @param params
     */
    public HRDBSBizException(ErrorCode errorCode, Object... params) {
        super(errorCode, params);
    }

    /**
     * 根据一个异常对象，还有错误码和信息参数对象，构造一个异常对象
     * 用于带参数的消息，包括内部异常的情况
     * @param cause
     * @param errorCode
     * @param params
     */
    public HRDBSBizException(Throwable cause, ErrorCode errorCode, Object... params) {
        super(cause, errorCode, params);
    }

    public HRDBSBizException(ErrorEnum errorEnum, Object... params) {
        // errorEnum.get() runs during construction, so it sets the resource subsystem and loads
        // the message text; a null errorEnum throws NullPointerException here.
        this(errorEnum.get(), params);
    }

}
