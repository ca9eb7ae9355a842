// Stand-in for the platform's designer field item; the field classes beside it extend it.
package kd.bos.metadata.entity.commonfield;

import kd.bos.metadata.entity.EntityItem;

public class Field<T> extends EntityItem<T> {
}
