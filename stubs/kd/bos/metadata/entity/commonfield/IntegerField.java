// Stand-in for the platform's designer IntegerField item.
package kd.bos.metadata.entity.commonfield;

public class IntegerField extends Field<Object> {
}
