/*
 * Checks whether a code rule exists for an entity by passing a new empty object of that entity to
 * CodeRuleServiceHelper.isExist, with null as the last argument.
 */
package kd.hdtc.hrdbs.common.util;

import kd.bos.servicehelper.coderule.CodeRuleServiceHelper;
import kd.hr.hbp.business.servicehelper.HRBaseServiceHelper;

/**
 * @description :编码规则工具类
 */
public class CodeRuleUtils {

    public static boolean isExist(String entityNumber){
        HRBaseServiceHelper hrBaseServiceHelper = new HRBaseServiceHelper(entityNumber);
        return CodeRuleServiceHelper.isExist(entityNumber, hrBaseServiceHelper.generateEmptyDynamicObject(), null);
    }
}
