/*
 * Picks display text from a multilingual value, falling back to the GLang entry and then to "-".
 */
package kd.hdtc.hrdbs.common.util;

import kd.bos.dataentity.entity.ILocaleString;
import kd.hr.hbp.common.util.HRStringUtils;

public class MuliLangUtils {
    /**
     * 获取多语言中的本地字段值
     * {@link kd.bos.dataentity.entity.LocaleString}
     */
    public static String getMuliLangVal(ILocaleString val) {
        // An empty or null value shows as "-".
        if (kd.bos.dataentity.utils.ObjectUtils.isEmpty(val)) {
            return "-";
        }
        // An empty current-locale text falls back to the entry stored under the GLang key, which
        // may itself be null.
        return HRStringUtils.isNotEmpty(val.getLocaleValue())
                ? val.getLocaleValue()
                : (String) val.get("GLang");
    }
}
