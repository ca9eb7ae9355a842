/*
 * Checks text helpers: placeholder replacement in StringUtils, blank and JSON checks,
 * PatternUtil's character rules, and SqlUtils' list of SQL parameter markers.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class TextRulesUtilsTest {

    @Test
    void textRules() {
        // Each {key} occurrence is replaced, so the repeated name is filled in twice.
        assertEquals("Hi Bob, Bob 1", StringUtils.replaceHold("Hi {name}, {name} {n}", Map.of("name", "Bob", "n", "1")));
        assertTrue(StringUtils.isBlank("a", " "));
        assertTrue(StringUtils.isNotBlank("a", "b"));
        assertTrue(StringUtils.isValidJson("{\"a\":1}"));
        assertTrue(PatternUtil.isContainSpecialChar("hr/person"));
        assertTrue(PatternUtil.validateNumber("hr_Person1"));
        assertTrue(PatternUtil.containsUppercase("hrPerson"));
        assertEquals(List.of("?", "?", "?"), SqlUtils.getQuestionList(3));
    }

    @Test
    void replaceHoldAndBlankEdges() {
        assertNull(StringUtils.replaceHold(null, Map.of("a", "b")));
        // A null map leaves the template as it is, and a null template gives null.
        assertEquals("{a}", StringUtils.replaceHold("{a}", null));
        // $ and \ in values are inserted literally, and placeholders without a value stay as they
        // are.
        assertEquals("cost $1\\2 {b}", StringUtils.replaceHold("cost {a} {b}", Map.of("a", "$1\\2")));
        // isBlank is true when any argument is blank, and isNotBlank only when all are non-blank.
        // With no arguments the first is false and the second true.
        assertFalse(StringUtils.isBlank("a", "b"));
        assertTrue(StringUtils.isBlank("a", null));
        assertFalse(StringUtils.isNotBlank("a", ""));
        assertFalse(StringUtils.isBlank());
        assertTrue(StringUtils.isNotBlank());
    }

    @Test
    void jsonAndPatternRules() {
        assertFalse(StringUtils.isValidJson("{\"a\":"));
        // Underscore, backslash and '!' count as special characters, while '-' and '.' do not.
        for (String s : new String[] {"a!b", "a_b", "a\\b"}) {
            assertTrue(PatternUtil.isContainSpecialChar(s), s);
        }
        assertFalse(PatternUtil.isContainSpecialChar("a-b.c"));
        // hr_Person1 passes, while a hyphen, an empty string or null fails.
        assertFalse(PatternUtil.validateNumber("hr-person"));
        assertFalse(PatternUtil.validateNumber(""));
        assertFalse(PatternUtil.validateNumber(null));
        assertFalse(PatternUtil.containsUppercase("hr_person1"));
    }
}
