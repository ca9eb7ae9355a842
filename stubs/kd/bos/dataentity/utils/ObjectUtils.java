// Stand-in for the platform's object helper: emptiness as commons-lang3 ObjectUtils judges it.
package kd.bos.dataentity.utils;

public class ObjectUtils {

    public static boolean isEmpty(Object value) {
        return org.apache.commons.lang3.ObjectUtils.isEmpty(value);
    }
}
