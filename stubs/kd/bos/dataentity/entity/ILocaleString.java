// Stand-in for the platform's multi-language text interface: a language-to-text map.
package kd.bos.dataentity.entity;

import java.util.Map;

public interface ILocaleString extends Map<String, String> {

    String getLocaleValue();
}
