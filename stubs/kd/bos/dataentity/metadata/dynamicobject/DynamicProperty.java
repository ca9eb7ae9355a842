// Stand-in for the platform's dynamic property: a named property with an optional alias (its
// column); the property classes of kd.bos.entity.property extend it.
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.metadata.IDataEntityProperty;

public class DynamicProperty implements IDataEntityProperty {

    private String name;

    private String alias;

    public DynamicProperty() {
    }

    public DynamicProperty(String name, String alias) {
        this.name = name;
        this.alias = alias;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getAlias() {
        return alias;
    }
}
