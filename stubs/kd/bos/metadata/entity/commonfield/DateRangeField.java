// Stand-in for the platform's designer DateRangeField item.
package kd.bos.metadata.entity.commonfield;

public class DateRangeField extends Field<Object> {
}
