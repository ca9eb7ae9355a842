/*
 * Sends one-off JSON HTTP requests with Apache HttpClient and turns each failure into
 * HDTCBizException with a localized message. Each call opens a new default client, which
 * try-with-resources closes. doPostByHttpClient posts a UTF-8 JSON body and returns the reply text
 * only for status 200. doGetByHttpClient does the same for a GET with all three timeouts set to
 * AppConstants.TEN_THOUSAND milliseconds, and maps connection, address and other errors to
 * separate messages. getEvnUrlMessage supplies the shared hint appended to address-related errors,
 * also used by BosApiUtil.
 */
package kd.hdtc.hrdbs.common.util;

import java.io.IOException;
import java.net.ConnectException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.util.Locale;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hdtc.hrdbs.common.constants.AppConstants;
import kd.hdtc.hrdbs.common.exception.HDTCBizException;

import org.apache.http.HttpResponse;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.methods.RequestBuilder;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.message.BasicHeader;
import org.apache.http.util.EntityUtils;

/**
 * Http请求工具类
 */
public class BosHttpClientUtils {
    private static final Log logger = LogFactory.getLog(BosHttpClientUtils.class);

    public static final String CONTENT_TYPE = "Content-Type";
    public static final String APPLICATION_JSON_CHARSET_UTF_8 = "application/json; charset=UTF-8";

    /**
     * Marker searched for in the URL so that an access token query part is cut off before the URL
     * appears in an error.
     */
    private static final String ACCESS_TOKEN = "access_token";


    /**
     * 使用post请求
     *
     * @param url  请求地址
     * @param data 请求体
     * @return 请求结果
     */
    public static String doPostByHttpClient(String url, String data) {
        // Declared outside the try so the finally block can close it after either a return or a
        // throw.
        CloseableHttpResponse response = null;
        // try-with-resources closes the client first, and only then does finally close the
        // response.
        try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
            HttpPost httpPost = buildHttpPost(url);
            httpPost.addHeader(CONTENT_TYPE, APPLICATION_JSON_CHARSET_UTF_8);
            // The body is encoded as UTF-8 bytes, matching the charset named in the Content-Type
            // header.
            StringEntity se = new StringEntity(data, "UTF-8");
            se.setContentType("text/json");
            se.setContentEncoding(new BasicHeader(CONTENT_TYPE, APPLICATION_JSON_CHARSET_UTF_8));
            httpPost.setEntity(se);

            response = httpClient.execute(httpPost);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode != 200) {
                String outUrl = url;
                int index = url.indexOf(ACCESS_TOKEN);
                if (index != -1) {
                    // 不打印密文
                    outUrl = url.substring(0, index);
                }
                // The message uses positional %1$s and %2$s, so the reply body goes into the first
                // slot and the trimmed URL into the second.
                throw new HDTCBizException(String.format(ResManager.loadKDString(
                        "%n连接目标苍穹服务器发生错误: %n%1$s%n 访问地址：%2$s", "BosHttpClientUtils_2", "hdtc-hrdbs-common", new Object[0]),
                        EntityUtils.toString(response.getEntity()), outUrl));
            }
            // The body is read here, before finally closes the response.
            return EntityUtils.toString(response.getEntity());
        } catch (HDTCBizException e) {
            // Rethrown unchanged so the status message is not wrapped again by the generic handler
            // below.
            throw e;
        } catch (Exception e) {
            // Any other failure, such as an I/O error or a URL that is not a valid URI, becomes a
            // generic connection error carrying only the exception message.
            throw new HDTCBizException(String.format(Locale.ROOT,
                    ResManager.loadKDString("连接目标苍穹服务器发生异常：%s。", "BosHttpClientUtils_3", "hdtc-hrdbs-common", new Object[0]), e.getMessage()));
        } finally {
            // A failure to close is only logged, so it cannot replace the returned text or the
            // exception already being thrown.
            try {
                if(response != null) {
                    response.close();
                }
            } catch (IOException ignore) { // NOSONAR
                logger.error(ignore);
            }
        }
    }

    /**
     * 使用get请求
     *
     * @param url 请求路径
     * @return 请求结果
     */
    public static String doGetByHttpClient(String url) {
        // 创建httpClient实例对象
        try (CloseableHttpClient httpClient = HttpClients.createDefault()) {
            // A malformed URL throws URISyntaxException here, which is handled below as a wrong
            // address.
            URIBuilder uriBuilder = new URIBuilder(url);
            // 设置请求超时时间。
            RequestConfig requestConfig = RequestConfig.custom().setConnectTimeout(AppConstants.TEN_THOUSAND).setConnectionRequestTimeout(AppConstants.TEN_THOUSAND).setSocketTimeout(AppConstants.TEN_THOUSAND).build();
            HttpUriRequest httpGet = RequestBuilder.get(uriBuilder.build()).setConfig(requestConfig).addHeader(CONTENT_TYPE, APPLICATION_JSON_CHARSET_UTF_8).build();
            // 使用HttpClient发起请求，返回response。
            HttpResponse response = httpClient.execute(httpGet);
            int statusCode = response.getStatusLine().getStatusCode();
            if(statusCode != 200){
                // The body of a non-200 reply is logged before only the status code is reported.
                logger.error(EntityUtils.toString(response.getEntity()));
                throw new HDTCBizException(
                        String.format(Locale.ROOT, ResManager.loadKDString("连接服务器发生错误，错误代码为%s。", "BosHttpClientUtils_6", "hdtc-hrdbs-common", new Object[0]),
                                statusCode));
            }
            return EntityUtils.toString(response.getEntity());
        } catch (HDTCBizException e) {
            // Rethrown unchanged so the status-code message is not replaced by the handlers below.
            throw e;
        } catch (ConnectException e){
            // Connection failures that surface as ConnectException get the network-check message
            // plus the address hint.
            logger.error("网络连接超时，请检查录入的环境地址是否正确，或联系管理员检查当前环境与目标环境网络连接是否正常。", e);
            throw new HDTCBizException(
                    String.format(Locale.ROOT, ResManager.loadKDString("网络连接超时。请检查录入的环境地址是否正确，或联系管理员检查当前环境与目标环境的网络连接是否正常。%s", "BosHttpClientUtils_7", "hdtc-hrdbs-common",
                            new Object[0]), getEvnUrlMessage()));
        } catch (UnknownHostException | URISyntaxException e){
            // An unknown host or a malformed URL is reported as a wrong target address.
            logger.error("不正确的目标环境地址，请输入正确的目标环境地址。", e);
            throw new HDTCBizException(
                    String.format(Locale.ROOT, ResManager.loadKDString("请输入正确的目标环境地址。%s", "BosHttpClientUtils_8", "hdtc-hrdbs-common",
                            new Object[0]), getEvnUrlMessage()));
        } catch (Exception e) {
            // Every other failure, including socket timeouts, falls through to the no-data-center
            // message.
            logger.error("未检测到目标数据中心信息，请检查录入的环境地址是否正确或环境是否服务异常。", e);
            throw new HDTCBizException(
                    String.format(Locale.ROOT, ResManager.loadKDString("未检测到目标数据中心信息，请检查录入的环境地址是否正确或环境是否服务异常。%s", "BosHttpClientUtils_9", "hdtc-hrdbs-common",
                            new Object[0]), getEvnUrlMessage()));
        }
    }

    private static HttpPost buildHttpPost(String url){
        // HttpPost(String) throws IllegalArgumentException for text that is not a valid URI;
        // doPostByHttpClient turns that into its generic error.
        return new HttpPost(url);
    }

    /**
     * url为地址异常提示信息。
     *
     * @return 提示信息
     */
    public static String getEvnUrlMessage() {
        // Hint appended to address-related errors in this class and in BosApiUtil.
        return ResManager.loadKDString("请参考社区文档录入环境地址。如有疑问，请联系管理员。", "BosHttpClientUtils_10", "hdtc-hrdbs-common",
                new Object[0]);
    }

}
