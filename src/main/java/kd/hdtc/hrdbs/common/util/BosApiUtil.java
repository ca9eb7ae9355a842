/*
 * Logs a user into a remote server by mobile phone in two HTTP steps, and fetches that server's
 * list of data centers. doLoginByMobilePhone reads five values from the caller's map. It posts to
 * getAppToken.do for an app token, then posts that token with the phone number to login.do, and
 * returns the access token found under the reply's data object. Both token calls go through
 * BosHttpClientUtils.doPostByHttpClient and throw HDTCBizException unless the reply's state is
 * success. getDestDataCenterList does a GET and rejects the result if it cannot be parsed or any
 * entry has a blank accountId.
 */
package kd.hdtc.hrdbs.common.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hdtc.hrdbs.common.exception.HDTCBizException;

/**
 * 获取Token
 */
public class BosApiUtil {
    private static final Log logger = LogFactory.getLog(BosApiUtil.class);

    /**
     * Keys of the caller's parameter map, except APP_TOKEN and ACCESS_TOKEN, which are read from
     * the data object of the token replies.
     */
    private static final String APP_ID = "appId";
    private static final String APP_TOKEN = "app_token";
    private static final String ACCESS_TOKEN = "access_token";
    //token请求响应数据key
    private static final String TOKEN_DATA_KEY= "data";
    private static final String APP_SECURE_KEY = "appsecuret";
    private static final String ACCOUNT_ID = "accountId";
    private static final String TARGET_DATA_CENTER_USER = "targetdatacenteruser";
    private static final String ENV_URL = "evnurl";

    /**
     * 手机号登录
     *
     * @param loginParam 请求参数
     * @return access_token
     */
    public static String doLoginByMobilePhone(Map<String, Object> loginParam) {
        // The phone number travels under the targetdatacenteruser key; each value is cast to
        // String, so a value of another type throws ClassCastException.
        String phoneNumber = (String) loginParam.get(TARGET_DATA_CENTER_USER);
        String accountId = (String) loginParam.get(ACCOUNT_ID);
        String evnUrl = (String) loginParam.get(ENV_URL);
        String appSecure = (String) loginParam.get(APP_SECURE_KEY);
        String appId = (String) loginParam.get(APP_ID);

        /*
         *步骤1：调用getAppToken接口，获取app_token
         */
        Map<String, Object> mapAppToken = getAppToken(appId, accountId, evnUrl, appSecure);
        // getAppToken has already checked for success; the token sits one level down, under
        // data.app_token, so the data object must be present.
        String appToken = (String) ((Map<String, Object>) mapAppToken.get(TOKEN_DATA_KEY)).get(APP_TOKEN);

        /*
        * 步骤2：调用login接口，获取access_token。
        */
        Map<String, Object> mapUserToken = getAccessToken(phoneNumber, accountId, evnUrl, appToken);
        // The login reply has the same shape: the access token is under data.access_token.
        return (String) ((Map<String, Object>) mapUserToken.get(TOKEN_DATA_KEY)).get(ACCESS_TOKEN);
    }

    /**
     * 获取appToken
     */
    public static Map<String, Object> getAppToken(String appId, String accountId, String evnUrl, String appSecure) {
        String url = evnUrl + "/api/getAppToken.do";
        Map<String, String> param = new HashMap<>(5);
        param.put("appId", appId);
        // The request field is spelled appSecuret, while the caller's map uses the key appsecuret.
        param.put("appSecuret", appSecure);
        param.put("accountId", accountId);
        param.put("language", "zh_CN");

        String data = JSON.toJSONString(param);
        String response = BosHttpClientUtils.doPostByHttpClient(url, data);

        // 封装token
        Map<String, Object> mapAppToken = JSON.parseObject(response, Map.class);
        // Unless state equals success, the call ends in HDTCBizException carrying the server's
        // errorMsg, and the URL is logged.
        if (!StringUtils.equals((String) mapAppToken.get("state"), "success")) {
            logger.info("获取app_token失败！{}", url);
            throw new HDTCBizException(
                    String.format(Locale.ROOT, ResManager.loadKDString("获取appToken失败：%s。", "ApiUtil_0", "hdtc-hrdbs-common",
                            new Object[0]), mapAppToken.get("errorMsg")));
        }
        return mapAppToken;
    }

    /**
     * 获取accessToken
     */
    public static Map<String, Object> getAccessToken(String phoneNumber, String accountId, String evnUrl, String appToken) {
        String url = evnUrl + "/api/login.do";
        Map<String, String> param = new HashMap<>(5);
        param.put("user", phoneNumber);
        // The app token from step one authorizes this login; the user is named by phone number
        // with usertype Mobile.
        param.put("apptoken", appToken);
        param.put("accountId", accountId);
        param.put("usertype", "Mobile");

        String data = JSON.toJSONString(param);
        String response = BosHttpClientUtils.doPostByHttpClient(url, data);
        Map<String, Object> mapUserToken = JSON.parseObject(response, Map.class);
        if (!StringUtils.equals((String) mapUserToken.get("state"), "success")) {
            logger.info("get access_token error url:{} ", url);
            throw new HDTCBizException(
                    String.format(Locale.ROOT, ResManager.loadKDString("获取accessToken失败：%s。", "ApiUtil_1", "hdtc-hrdbs-common",
                            new Object[0]), mapUserToken.get("errorMsg")));
        }
        return mapUserToken;
    }

    /**
     * 获取下拉数据中心列表
     *
     * @param evnUrl   环境地址
     * @return   下拉列表数据
     */
    public static List<JSONObject> getDestDataCenterList(String evnUrl) {
        List<JSONObject> retList = null;
        //相对路径
        String url = evnUrl + "/auth/getAllDatacenters.do";
        // A failed connection or non-200 status already throws inside doGetByHttpClient, so
        // parsing only sees a 200 body.
        String response = BosHttpClientUtils.doGetByHttpClient(url);
        try {
            // A body that is not a JSON array fails here and is reported as a wrong address or an
            // unavailable server.
            retList = JSON.parseObject(response, List.class);
        } catch (Exception e) {
            logger.error("获取目标数据中心账套失败,请检查录入的环境地址是否正确或环境{}是否服务异常{}。", url, e);
            throw new HDTCBizException(
                    String.format(Locale.ROOT, ResManager.loadKDString("获取目标数据中心账套失败。请检查录入的环境地址是否正确，或环境是否服务异常。%s", "ApiUtil_4", "hdtc-hrdbs-common",
                            new Object[0]), BosHttpClientUtils.getEvnUrlMessage()));
        }

        // Each entry must carry a non-blank accountId; a single blank entry rejects the whole
        // list.
        for (JSONObject ret : retList) {
            String accountId = ret.getString("accountId");
            if (StringUtils.isBlank(accountId)) {
                logger.error("未检测到目标数据中心信息，请检查录入的环境地址是否正确或环境{}是否服务异常。", url);
                throw new HDTCBizException(
                        String.format(Locale.ROOT, ResManager.loadKDString("未检测到目标数据中心信息，请检查录入的环境地址是否正确或环境是否服务异常。%s", "ApiUtil_5", "hdtc-hrdbs-common",
                                new Object[0]), BosHttpClientUtils.getEvnUrlMessage()));
            }
        }
        return retList;
    }
}
