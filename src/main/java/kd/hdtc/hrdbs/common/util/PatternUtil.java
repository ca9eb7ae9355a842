/*
 * Checks strings against character rules: presence of the separators !, _, / or \, a
 * letters-digits-underscore format, and presence of an ASCII capital letter.
 */
package kd.hdtc.hrdbs.common.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PatternUtil {

    private static final char[] SPECIAL_SEPARATORS = {'!', '_', '/', '\\'};

    private static final Pattern SPECIAL_SEPARATORS_REGEX;

    static {
        StringBuilder regexBuilder = new StringBuilder();
        for (int i = 0; i < SPECIAL_SEPARATORS.length; i++) {
            regexBuilder.append("\\").append(SPECIAL_SEPARATORS[i]).append("+");
            if (i >= SPECIAL_SEPARATORS.length - 1) {
                continue;
            }
            regexBuilder.append("|");
        }
        SPECIAL_SEPARATORS_REGEX = Pattern.compile(regexBuilder.toString());
    }

    /**
     * 判断目标串是否包含指定特殊字符
     */
    public static boolean isContainSpecialChar(String targetStr) {
        Matcher matcher = SPECIAL_SEPARATORS_REGEX.matcher(targetStr);
        return matcher.find();
    }

    public static boolean validateNumber(String number) {
        if (StringUtils.isEmpty(number)) {
            return false;
        }
        // The whole string must be one or more ASCII letters, digits or underscores; empty or null
        // input is rejected before matching.
        return number.matches("^[a-zA-Z0-9_]+$");
    }

    /**
     * 是否含有大写字符
     */
    public static boolean containsUppercase(String number) {
        // Matches only A to Z, and compiles the pattern on every call.
        return Pattern.compile("[A-Z]").matcher(number).find();
    }
}
