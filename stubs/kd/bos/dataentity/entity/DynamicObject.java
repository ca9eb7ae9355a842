// Stand-in for the platform's dynamic object: values by property name of its type; get follows
// dotted paths through referenced objects, and an entry or multi-basedata property gives its
// collection, created empty on first read.
package kd.bos.dataentity.entity;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.property.EntryProp;
import kd.bos.entity.property.MulBasedataProp;

public class DynamicObject {

    private final DynamicObjectType type;

    private final Map<String, Object> values = new HashMap<>();

    public DynamicObject(DynamicObjectType type) {
        this.type = type;
    }

    public DynamicObjectType getDataEntityType() {
        return type;
    }

    public DynamicObjectType getDynamicObjectType() {
        return type;
    }

    public Object get(String name) {
        if (values.containsKey(name)) {
            return values.get(name);
        }
        int dot = name.indexOf('.');
        if (dot > 0) {
            Object ref = get(name.substring(0, dot));
            return ref instanceof DynamicObject ? ((DynamicObject)ref).get(name.substring(dot + 1)) : null;
        }
        DynamicProperty property = type == null ? null : type.getProperty(name);
        if (property instanceof EntryProp || property instanceof MulBasedataProp) {
            DynamicObjectCollection collection = new DynamicObjectCollection();
            values.put(name, collection);
            return collection;
        }
        return null;
    }

    public void set(String name, Object value) {
        values.put(name, value);
    }

    public Object getPkValue() {
        return get(type.getPrimaryKey().getName());
    }

    public String getString(String name) {
        Object value = get(name);
        return value == null ? null : value.toString();
    }

    public Date getDate(String name) {
        return (Date)get(name);
    }

    public DynamicObject getDynamicObject(String name) {
        return (DynamicObject)get(name);
    }

    public DynamicObjectCollection getDynamicObjectCollection(String name) {
        return (DynamicObjectCollection)get(name);
    }

    public ILocaleString getLocaleString(String name) {
        Object value = get(name);
        return value == null ? new LocaleString() : (ILocaleString)value;
    }
}
