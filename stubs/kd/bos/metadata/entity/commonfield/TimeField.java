// Stand-in for the platform's designer TimeField item.
package kd.bos.metadata.entity.commonfield;

public class TimeField extends Field<Object> {
}
