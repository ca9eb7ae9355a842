/*
 * Holds string identifiers for clouds, business apps and app keys as interface constants, so any
 * class can read them without making an instance. The cloud and business-app IDs are opaque codes
 * and must be copied exactly as written. The short lowercase values are app keys.
 */
package kd.hdtc.hrdbs.common.constants;

/**
 * 应用信息常量
 *
 */
public interface AppInfoConstants {

    /**
     * HRMP云ID
     */
    String HRMP_CLOUD_ID = "0PEIU203SX4Y";

    /**
     * HR云ID
     */
    String HR_CLOUD_ID = "11FWSEDXBS99";

    /**
     * ODC云ID
     */
    String ODC_CLOUD_ID = "0MUWQ6HSY5JA";

    /**
     * SWC云ID
     */
    String SWC_CLOUD_ID = "/U+QDTL900//";

    /**
     * TDC云ID
     */
    String TDC_CLOUD_ID = "1VUV4LLX7ZXE";

    /**
     * OPMC云ID
     */
    String OPMC_CLOUD_ID = "24BBHV84L8E9";

    /**
     * HDTC云ID
     */
    String HDTC_CLOUD_ID = "33ZTI5A4PW59";

    /**
     * HSSC应用ID
     */
    String HSSC_APP_ID = "2ZK3NJ2OQYKX";

    /**
     * hrpi应用标识
     */
    String HRPI_APP_KEY = "hrpi";
    /**
     * App key with the value soecs. Like every field of an interface, it is implicitly public,
     * static and final.
     */
    String SOECS_APP_KEY = "soecs";
    /**
     * hrpi业务应用ID
     */
    String HRPI_BIZ_APP_ID = "0QO140ANVBBZ";

    /**
     * hspm应用标识
     */
    String HSPM_APP_KEY = "hspm";

    /**
     * hpfs应用标识
     */
    String HPFS_APP_KEY = "hpfs";

    /**
     * soebs应用标识
     */
    String SOEBS_APP_KEY = "soebs";

    /**
     * hspm业务应用ID
     */
    String HSPM_BIZ_APP_ID = "1WXBPN7+OHJZ";

    /**
     * soebs业务应用ID
     */
    String SOEBS_BIZ_APP_ID = "358CTM781OMD";

    /**
     * soecadm业务应用ID
     */
    String SOECADM_BIZ_APP_ID = "3CUZVOXOG9E8";

    /**
     * cts应用标识
     */
    String CTS_APP_ID = "cts";

    /**
     * hom应用标识
     */
    String HOM_APP_KEY = "hom";

    /**
     * Business-app ID for hom, named like the other *_BIZ_APP_ID constants. Its value is an opaque
     * code and must be kept exactly as written.
     */
    String HOM_BIZ_APP_ID = "1WXB5G9/BL46";

    /**
     * HCF
     */
    String HCF_APP_KEY = "hcf";

    /**
     * WTC_APP_CLOUD
     */
    String WTC_CLOUD = "wtc";

    /**
     * WTC_WTBD
     */
    String WTC_WTBD = "wtbd";
}
