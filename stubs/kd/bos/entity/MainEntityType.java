// Stand-in for the platform's main entity type: a dynamic object type whose fields include the
// fields of its entries and sub-entries.
package kd.bos.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;
import kd.bos.entity.property.EntryProp;

public class MainEntityType extends DynamicObjectType {

    public MainEntityType(String name, DynamicProperty... properties) {
        super(name, properties);
    }

    public Map<String, IDataEntityProperty> getAllFields() {
        Map<String, IDataEntityProperty> fields = new LinkedHashMap<>();
        addFields(this, fields);
        return fields;
    }

    private static void addFields(DynamicObjectType type, Map<String, IDataEntityProperty> fields) {
        for (IDataEntityProperty property : type.getProperties()) {
            if (property instanceof EntryProp) {
                addFields(((EntryProp)property).getItemType(), fields);
            } else {
                fields.putIfAbsent(property.getName(), property);
            }
        }
    }
}
