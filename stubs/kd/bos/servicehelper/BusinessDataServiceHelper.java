// Stand-in for the platform's business data service: keeps the objects saved with save and loads
// them by primary key or by filters.
package kd.bos.servicehelper;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.orm.query.QFilter;

public class BusinessDataServiceHelper {

    private static final List<DynamicObject> STORE = new CopyOnWriteArrayList<>();

    /** 保存数据，供查询 */
    public static void save(DynamicObject... objects) {
        STORE.addAll(Arrays.asList(objects));
    }

    public static DynamicObject[] load(Object[] pkIds, DynamicObjectType type) {
        return load(type.getName(), "id", new QFilter("id", "in", pkIds).toArray());
    }

    public static DynamicObject[] load(String entityName, String selectProperties, QFilter[] filters) {
        return STORE.stream().filter(obj -> Objects.equals(obj.getDataEntityType().getName(), entityName))
            .filter(obj -> Arrays.stream(filters).allMatch(filter -> filter.test(obj))).toArray(DynamicObject[]::new);
    }
}
