// Stand-in for the platform's item-class property: a basedata property whose base entity is
// chosen by another property, named by typePropName.
package kd.bos.entity.property;

public class ItemClassProp extends BasedataProp {

    private final String typePropName;

    public ItemClassProp(String name, String alias, String baseEntityId, String typePropName) {
        super(name, alias, baseEntityId);
        this.typePropName = typePropName;
    }

    public String getTypePropName() {
        return typePropName;
    }
}
