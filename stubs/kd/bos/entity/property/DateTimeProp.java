// Stand-in for the platform's DateTimeProp: a property with a name and alias.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class DateTimeProp extends DynamicProperty {

    public DateTimeProp(String name, String alias) {
        super(name, alias);
    }
}
