// Stand-in for the platform's code rule service: which entities have a code rule, as registered
// with addCodeRule.
package kd.bos.servicehelper.coderule;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kd.bos.dataentity.entity.DynamicObject;

public class CodeRuleServiceHelper {

    private static final Set<String> RULE_ENTITIES = ConcurrentHashMap.newKeySet();

    /** 登记有编码规则的实体 */
    public static void addCodeRule(String entityNumber) {
        RULE_ENTITIES.add(entityNumber);
    }

    public static boolean isExist(String entityNumber, DynamicObject dataEntity, String orgId) {
        return dataEntity != null && RULE_ENTITIES.contains(entityNumber);
    }
}
