// Stand-in for the platform's basedata property: a reference to an object of the base entity.
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class BasedataProp extends DynamicProperty implements IBasedataField {

    private final String baseEntityId;

    public BasedataProp(String name, String alias, String baseEntityId) {
        super(name, alias);
        this.baseEntityId = baseEntityId;
    }

    @Override
    public String getBaseEntityId() {
        return baseEntityId;
    }
}
