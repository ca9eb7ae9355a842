// Stand-in for the platform's metadata store: designer metadata by number and category, as saved
// with save; the id of a number is "<category>:<number>".
package kd.bos.metadata.dao;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MetadataDao {

    private static final Map<String, Object> METAS = new ConcurrentHashMap<>();

    /** 保存设计时元数据（EntityMetadata 或 FormMetadata） */
    public static void save(String number, MetaCategory category, Object meta) {
        METAS.put(category + ":" + number, meta);
    }

    public static String getIdByNumber(String number, MetaCategory category) {
        String id = category + ":" + number;
        return METAS.containsKey(id) ? id : null;
    }

    public static Object readRuntimeMeta(String id, MetaCategory category) {
        return readMeta(id, category);
    }

    public static Object readMeta(String id, MetaCategory category) {
        return id == null ? null : METAS.get(id);
    }
}
