/*
 * Null-safe emptiness checks for collections and maps: each isEmpty treats null the same as an
 * empty container, and each isNotEmpty is its negation, so null gives false.
 */
package kd.hdtc.hrdbs.common.util;

import java.util.Collection;
import java.util.Map;

/**
 * 集合工具类
 */
public final class CollectionUtils {

    /**
     * null 或空集合返回 true
     */
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> collection) {
        return !isEmpty(collection);
    }

    /**
     * null 或空 Map 返回 true
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }
}
