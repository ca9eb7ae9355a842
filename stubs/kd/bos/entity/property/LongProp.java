// Stand-in for the platform's LongProp: a property with a name and alias.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class LongProp extends DynamicProperty {

    public LongProp(String name, String alias) {
        super(name, alias);
    }
}
