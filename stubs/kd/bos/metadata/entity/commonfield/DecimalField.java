// Stand-in for the platform's designer DecimalField item.
package kd.bos.metadata.entity.commonfield;

public class DecimalField extends Field<Object> {
}
