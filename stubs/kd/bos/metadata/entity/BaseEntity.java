// Stand-in for the platform's designer root entity item: the ids of its number and name fields.
package kd.bos.metadata.entity;

public class BaseEntity extends EntityItem<Object> {

    private String numberFieldId;

    private String nameFieldId;

    public String getNumberFieldId() {
        return numberFieldId;
    }

    public void setNumberFieldId(String numberFieldId) {
        this.numberFieldId = numberFieldId;
    }

    public String getNameFieldId() {
        return nameFieldId;
    }

    public void setNameFieldId(String nameFieldId) {
        this.nameFieldId = nameFieldId;
    }
}
