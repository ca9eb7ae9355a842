// Stand-in for the platform's designer DateTimeField item.
package kd.bos.metadata.entity.commonfield;

public class DateTimeField extends Field<Object> {
}
