// Stand-in for the platform's designer RadioGroupField item.
package kd.bos.metadata.entity.commonfield;

public class RadioGroupField extends Field<Object> {
}
