/*
 * Checks the fallback order of MuliLangUtils.getMuliLangVal: first the current-language text, then
 * the general-language text, then a dash.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import kd.bos.dataentity.entity.LocaleString;

class MuliLangUtilsTest {

    @Test
    void currentLanguageElseGeneralElseDash() {
        // The constructor stores the text for the current language, so it wins over the general
        // entry.
        LocaleString text = new LocaleString("中文");
        text.put(LocaleString.GLANG, "general");
        assertEquals("中文", MuliLangUtils.getMuliLangVal(text));
        // An empty current-language value counts as missing and falls through to the general one.
        LocaleString general = new LocaleString("");
        general.put(LocaleString.GLANG, "general");
        assertEquals("general", MuliLangUtils.getMuliLangVal(general));
        assertEquals("-", MuliLangUtils.getMuliLangVal(new LocaleString()));
        assertEquals("-", MuliLangUtils.getMuliLangVal(null));
    }
}
