// Stand-in for the platform's HR string helper: the commons-lang3 StringUtils.
package kd.hr.hbp.common.util;

public class HRStringUtils extends org.apache.commons.lang3.StringUtils {
}
