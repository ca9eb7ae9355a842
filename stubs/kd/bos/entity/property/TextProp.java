// Stand-in for the platform's TextProp: a property with a name and alias.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class TextProp extends DynamicProperty {

    public TextProp() {
    }

    public TextProp(String name, String alias) {
        super(name, alias);
    }
}
