// Stand-in for the platform's designer MuliLangTextField item.
package kd.bos.metadata.entity.commonfield;

public class MuliLangTextField extends Field<Object> {
}
