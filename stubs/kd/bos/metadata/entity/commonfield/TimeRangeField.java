// Stand-in for the platform's designer TimeRangeField item.
package kd.bos.metadata.entity.commonfield;

public class TimeRangeField extends Field<Object> {
}
