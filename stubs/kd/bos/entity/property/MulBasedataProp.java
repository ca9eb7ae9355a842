// Stand-in for the platform's multi-basedata property: a collection of rows of its item type, each
// holding a basedata object under "fbasedataid" (and its id under "fbasedataid_id").
package kd.bos.entity.property;

import kd.bos.dataentity.metadata.dynamicobject.DynamicObjectType;
import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class MulBasedataProp extends DynamicProperty implements IBasedataField {

    private final String baseEntityId;

    private final DynamicObjectType itemType;

    public MulBasedataProp(String name, String alias, String baseEntityId) {
        super(name, alias);
        this.baseEntityId = baseEntityId;
        this.itemType = new DynamicObjectType(name, new BasedataProp("fbasedataid", "fbasedataid", baseEntityId));
    }

    @Override
    public String getBaseEntityId() {
        return baseEntityId;
    }

    public DynamicObjectType getDynamicCollectionItemPropertyType() {
        return itemType;
    }
}
