// Stand-in for the platform's multi-language text: a language-to-text map; getLocaleValue is the
// text of the current language (system property hrdbs.lang, default zh_CN), GLang the general one.
package kd.bos.dataentity.entity;

import java.util.HashMap;
import java.util.Map;

public class LocaleString extends HashMap<String, String> implements ILocaleString {

    private static final long serialVersionUID = 1L;

    public static final String GLANG = "GLang";

    public LocaleString() {
    }

    public LocaleString(String value) {
        put(currentLang(), value);
    }

    public static LocaleString fromMap(Map<String, String> map) {
        LocaleString localeString = new LocaleString();
        localeString.putAll(map);
        return localeString;
    }

    @Override
    public String getLocaleValue() {
        return get(currentLang());
    }

    private static String currentLang() {
        return System.getProperty("hrdbs.lang", "zh_CN");
    }
}
