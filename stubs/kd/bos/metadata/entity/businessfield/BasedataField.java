// Stand-in for the platform's designer BasedataField item.
package kd.bos.metadata.entity.businessfield;

import kd.bos.metadata.entity.commonfield.Field;

public class BasedataField extends Field<Object> {
}
