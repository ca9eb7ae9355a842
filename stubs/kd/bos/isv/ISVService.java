// Stand-in for the platform's ISV service: the current ISV, read from the system property hrdbs.isv
// (default "kingdee").
package kd.bos.isv;

import kd.bos.entity.ISVInfo;

public class ISVService {

    public static ISVInfo getISVInfo() {
        return new ISVInfo(System.getProperty("hrdbs.isv", "kingdee"));
    }
}
