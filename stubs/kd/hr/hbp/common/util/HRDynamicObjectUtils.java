// Stand-in for the platform's HR dynamic object helper: copy gives the target the values of the
// source's properties that its type has too, entry rows copied as new rows, primary keys left out.
package kd.hr.hbp.common.util;

import kd.bos.dataentity.entity.DynamicObject;
import kd.bos.dataentity.entity.DynamicObjectCollection;
import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.entity.property.EntryProp;

public class HRDynamicObjectUtils {

    public static void copy(DynamicObject fromObj, DynamicObject toObj) {
        DynamicObjectType toType = toObj.getDataEntityType();
        for (IDataEntityProperty property : fromObj.getDataEntityType().getProperties()) {
            String name = property.getName();
            if (toType.getProperty(name) == null || property == fromObj.getDataEntityType().getPrimaryKey()) {
                continue;
            }
            if (property instanceof EntryProp) {
                DynamicObjectCollection toRows = toObj.getDynamicObjectCollection(name);
                toRows.clear();
                DynamicObjectType rowType = ((EntryProp)toType.getProperty(name)).getItemType();
                for (DynamicObject fromRow : fromObj.getDynamicObjectCollection(name)) {
                    DynamicObject toRow = new DynamicObject(rowType);
                    copy(fromRow, toRow);
                    toRows.add(toRow);
                }
            } else {
                toObj.set(name, fromObj.get(name));
            }
        }
    }
}
