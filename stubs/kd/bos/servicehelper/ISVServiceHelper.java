// Stand-in for the platform's ISV service helper: hands on to ISVService for the current ISV.
package kd.bos.servicehelper;

import kd.bos.entity.ISVInfo;
import kd.bos.isv.ISVService;

public class ISVServiceHelper {

    public static ISVInfo getISVInfo() {
        return ISVService.getISVInfo();
    }
}
