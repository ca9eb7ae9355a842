// Stand-in for the platform's dynamic object type: a name, its properties in order and the
// primary key property (the one named "id", when there is one).
package kd.bos.dataentity.metadata.dynamicobject;

import kd.bos.dataentity.metadata.IDataEntityProperty;
import kd.bos.dataentity.metadata.IDataEntityType;
import kd.bos.dataentity.metadata.clr.DataEntityPropertyCollection;

public class DynamicObjectType implements IDataEntityType {

    private final String name;

    private final DataEntityPropertyCollection properties = new DataEntityPropertyCollection();

    public DynamicObjectType(String name, DynamicProperty... properties) {
        this.name = name;
        this.properties.addAll(java.util.Arrays.asList(properties));
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public DataEntityPropertyCollection getProperties() {
        return properties;
    }

    public DynamicProperty getProperty(String propertyName) {
        for (IDataEntityProperty property : properties) {
            if (property.getName().equals(propertyName)) {
                return (DynamicProperty)property;
            }
        }
        return null;
    }

    public DynamicProperty getPrimaryKey() {
        return getProperty("id");
    }
}
