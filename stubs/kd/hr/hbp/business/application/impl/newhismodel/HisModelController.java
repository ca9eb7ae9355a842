// Stand-in for the platform's history model controller: the template each entity inherits, as
// registered with setEntityTpl.
package kd.hr.hbp.business.application.impl.newhismodel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HisModelController {

    private static final HisModelController INSTANCE = new HisModelController();

    private final Map<String, String> entityTpls = new ConcurrentHashMap<>();

    public static HisModelController getInstance() {
        return INSTANCE;
    }

    /** 登记实体继承的模板编码 */
    public void setEntityTpl(String entityNumber, String tplNumber) {
        entityTpls.put(entityNumber, tplNumber);
    }

    public String entityInhRelation(String entityNumber) {
        return entityTpls.get(entityNumber);
    }
}
