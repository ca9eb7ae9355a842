// Stand-in for the platform's basedata field interface: the id of the referenced entity.
package kd.bos.entity.property;

public interface IBasedataField {

    String getBaseEntityId();
}
