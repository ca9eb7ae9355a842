// Stand-in for the platform's designer LargeTextField item.
package kd.bos.metadata.entity.commonfield;

public class LargeTextField extends Field<Object> {
}
