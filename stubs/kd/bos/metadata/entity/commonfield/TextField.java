// Stand-in for the platform's designer TextField item.
package kd.bos.metadata.entity.commonfield;

public class TextField extends Field<Object> {
}
