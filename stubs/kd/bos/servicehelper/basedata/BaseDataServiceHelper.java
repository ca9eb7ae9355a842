// Stand-in for the platform's basedata service: which entities are under basedata control, as
// registered with addBaseDataCtrl.
package kd.bos.servicehelper.basedata;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BaseDataServiceHelper {

    private static final Set<String> CTRL_ENTITIES = ConcurrentHashMap.newKeySet();

    /** 登记受基础资料管控的实体 */
    public static void addBaseDataCtrl(String entityNumber) {
        CTRL_ENTITIES.add(entityNumber);
    }

    public static boolean checkBaseDataCtrl(String entityNumber) {
        return CTRL_ENTITIES.contains(entityNumber);
    }
}
