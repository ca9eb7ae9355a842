package kd.hdtc.hrdbs.common.util;

import kd.hr.hbp.common.util.HRArrayUtils;

/**
 * 数组集合工具类
 */
public class HDTCArrayUtils extends HRArrayUtils {
}
