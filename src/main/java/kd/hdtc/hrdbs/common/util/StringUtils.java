package kd.hdtc.hrdbs.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;

import kd.hr.hbp.common.util.HRStringUtils;

/**
 * 自定义字符串工具类
 */
public final class StringUtils extends HRStringUtils {

    private static final String HOLD_FORMAT = "\\{%s\\}";

    private static final org.apache.commons.lang3.StringUtils APACHE_STRING_UTILS = null;
    /**
     * Replaces every "{key}", so "Hi {name}" with name=Bob becomes "Hi Bob". Keys are used as
     * regex text, while values are quoted so "$" and "\" stay literal.
     */
    public static String replaceHold(final CharSequence origin, final Map<String, String> paramMap) {
        if (origin == null) {
            return null;
        }
        if (paramMap == null) {
            return origin.toString();
        }
        String newStr = origin.toString();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            newStr = newStr.replaceAll(String.format(Locale.ROOT, HOLD_FORMAT, entry.getKey()),
                    Matcher.quoteReplacement(entry.getValue()));
        }
        return newStr;
    }

    /**
     * True when any argument is null, empty or whitespace. Passing no arguments gives false.
     */
    public static boolean isBlank(final CharSequence... css) {
        return org.apache.commons.lang3.StringUtils.isAnyBlank(css);
    }

    /**
     * True only when every argument has non-whitespace text. Passing no arguments gives true.
     */
    public static boolean isNotBlank(final CharSequence... css) {
        return org.apache.commons.lang3.StringUtils.isNoneBlank(css);
    }
    /**
     * 判断是否是合法的 JSON 字符串
     *
     * @param jsonString 要判断的字符串
     * @return 如果是合法的 JSON 字符串，则返回 true；否则返回 false
     */
    public static boolean isValidJson(final String jsonString) {
        // Only JSONException or no object (null or blank text) counts as invalid. Any other
        // runtime exception propagates to the caller.
        try {
            return JSON.parseObject(jsonString) != null;
        } catch (JSONException ex) {
            return false;
        }
    }
}
