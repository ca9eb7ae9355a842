// Stand-in for the platform's designer RadioField item.
package kd.bos.metadata.entity.commonfield;

public class RadioField extends Field<Object> {
}
