// Stand-in for the platform's designer CheckBoxField item.
package kd.bos.metadata.entity.commonfield;

public class CheckBoxField extends Field<Object> {
}
