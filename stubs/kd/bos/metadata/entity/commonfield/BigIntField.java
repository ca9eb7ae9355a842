// Stand-in for the platform's designer BigIntField item.
package kd.bos.metadata.entity.commonfield;

public class BigIntField extends Field<Object> {
}
