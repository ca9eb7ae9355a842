// Stand-in for the platform's session-less distributed cache: key/value pairs kept in memory per
// region until their timeout (seconds); the static get reads them back for the example and tests.
package kd.bos.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DistributeSessionlessCache {

    private static final Map<String, Map<String, Item>> REGIONS = new ConcurrentHashMap<>();

    private final Map<String, Item> items;

    DistributeSessionlessCache(String region) {
        items = REGIONS.computeIfAbsent(region, r -> new ConcurrentHashMap<>());
    }

    public void put(String key, String value, int timeout) {
        items.put(key, new Item(value, System.currentTimeMillis() + timeout * 1000L));
    }

    // 读回：项目只写不读，供示例与测试
    public static String get(String region, String key) {
        Item item = REGIONS.getOrDefault(region, Map.of()).get(key);
        return item == null || item.until < System.currentTimeMillis() ? null : item.value;
    }

    private record Item(String value, long until) {
    }
}
