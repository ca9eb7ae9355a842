// Stand-in for the platform's designer entity metadata: its items, the root entity first.
package kd.bos.metadata.entity;

import java.util.ArrayList;
import java.util.List;

public class EntityMetadata {

    private final List<EntityItem<?>> items = new ArrayList<>();

    public List<EntityItem<?>> getItems() {
        return items;
    }

    public EntityItem<?> getRootEntity() {
        return items.isEmpty() ? null : items.get(0);
    }

    public EntityItem<?> getItemById(String id) {
        return items.stream().filter(item -> id != null && id.equals(item.getId())).findFirst().orElse(null);
    }
}
