// Stand-in for the platform's designer DateField item.
package kd.bos.metadata.entity.commonfield;

public class DateField extends Field<Object> {
}
