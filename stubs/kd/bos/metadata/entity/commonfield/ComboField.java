// Stand-in for the platform's designer ComboField item.
package kd.bos.metadata.entity.commonfield;

public class ComboField extends Field<Object> {
}
