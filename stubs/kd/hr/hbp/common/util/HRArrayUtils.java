// Stand-in for the platform's HR array helper: only a base class here (HDTCArrayUtils extends it).
package kd.hr.hbp.common.util;

public class HRArrayUtils {
}
