// Stand-in for the platform's runtime metadata cache: entity types and their operations, as
// registered with register.
package kd.bos.entity;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EntityMetadataCache {

    private static final Map<String, MainEntityType> TYPES = new ConcurrentHashMap<>();

    private static final Map<String, List<Map<String, Object>>> OPERATES = new ConcurrentHashMap<>();

    /** 登记实体类型及其操作（每个操作含 key 等信息） */
    public static void register(MainEntityType type, List<Map<String, Object>> operates) {
        TYPES.put(type.getName(), type);
        OPERATES.put(type.getName(), operates);
    }

    public static MainEntityType getDataEntityType(String number) {
        return TYPES.get(number);
    }

    public static List<Map<String, Object>> getDataEntityOperate(String number) {
        return OPERATES.getOrDefault(number, Collections.emptyList());
    }
}
