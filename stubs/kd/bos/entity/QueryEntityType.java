// Stand-in for the platform's query entity type: a main entity type joined with other entity types.
package kd.bos.entity;

import java.util.Arrays;
import java.util.List;

import kd.bos.dataentity.metadata.dynamicobject.DynamicProperty;

public class QueryEntityType extends MainEntityType {

    private final MainEntityType mainEntityType;

    private final List<MainEntityType> joinEntityTypes;

    public QueryEntityType(String name, MainEntityType mainEntityType, MainEntityType... joinEntityTypes) {
        super(name, mainEntityType.getProperties().toArray(new DynamicProperty[0]));
        this.mainEntityType = mainEntityType;
        this.joinEntityTypes = Arrays.asList(joinEntityTypes);
    }

    public MainEntityType getMainEntityType() {
        return mainEntityType;
    }

    public List<MainEntityType> getAllJoinEntityType() {
        return joinEntityTypes;
    }
}
