// Stand-in for the platform's large-text property: a text property whose full text may also
// stand in a "<name>_tag" companion.
package kd.bos.entity.property;

public class LargeTextProp extends TextProp {

    public LargeTextProp(String name, String alias) {
        super(name, alias);
    }
}
