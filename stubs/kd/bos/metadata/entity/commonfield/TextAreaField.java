// Stand-in for the platform's designer TextAreaField item.
package kd.bos.metadata.entity.commonfield;

public class TextAreaField extends TextField {
}
