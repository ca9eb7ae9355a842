// Stand-in for the platform's designer form control: its id, key, parent control id and index.
package kd.bos.metadata.form;

public class ControlAp<T> {

    private String id;

    private String key;

    private String parentId;

    private int index;

    public ControlAp(String id, String key, String parentId, int index) {
        this.id = id;
        this.key = key;
        this.parentId = parentId;
        this.index = index;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getParentId() {
        return parentId;
    }

    public int getIndex() {
        return index;
    }
}
