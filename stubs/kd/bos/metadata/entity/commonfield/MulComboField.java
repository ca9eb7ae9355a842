// Stand-in for the platform's designer MulComboField item.
package kd.bos.metadata.entity.commonfield;

public class MulComboField extends ComboField {
}
