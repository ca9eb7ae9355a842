/*
 * Maps each error kind to a code suffix and a localized message, and get() turns one into a
 * platform ErrorCode whose code is the shared prefix plus that suffix.
 */
package kd.hdtc.hrdbs.common.enums;

import java.util.function.Supplier;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.exception.ErrorCode;

public enum ErrorEnum {

    JSON_PARSE_ERROR("jsonParseError", () -> ResManager.LoadKDString("Json解析异常", "ErrorEnum_1")),
    DATETIME_PARSE_ERROR("datetimeParseError", () -> ResManager.LoadKDString("日期解析异常", "ErrorEnum_2"));

    private String code;

    /**
     * Held as a Supplier, so the message text is loaded on each get() call rather than once when
     * the enum initializes.
     */
    private Supplier<String> messageSupplier;

    private static final String CODE_PREFIX = "hdtc.hrdbs.";
    private static final String SUB_SYSTEM = "hdtc-hrdbs-common";

    ErrorEnum(String code, Supplier<String> messageSupplier) {
        this.code = code;
        this.messageSupplier = messageSupplier;
    }

    public ErrorCode get() {
        // Runs before the supplier is invoked on the next line.
        ResManager.setSubSystemTpe(SUB_SYSTEM);
        // For example, JSON_PARSE_ERROR yields the code hdtc.hrdbs.jsonParseError.
        return new ErrorCode(CODE_PREFIX + this.code, this.messageSupplier.get());
    }


}
