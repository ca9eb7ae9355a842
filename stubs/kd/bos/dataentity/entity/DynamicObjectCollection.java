// Stand-in for the platform's collection of dynamic objects (entry rows, multi-basedata rows).
package kd.bos.dataentity.entity;

import java.util.ArrayList;

public class DynamicObjectCollection extends ArrayList<DynamicObject> {

    private static final long serialVersionUID = 1L;
}
