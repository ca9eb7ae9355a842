/*
 * Tests BosApiUtil sign-in and data-center calls, plus BosHttpClientUtils, against a local sign-in
 * server started once for the class and closed after all tests. A sign-in is checked through the
 * server, which maps an issued access token back to the user it was issued for; every failure path
 * is expected to surface as HDTCBizException.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.alibaba.fastjson.JSONObject;

import kd.hdtc.hrdbs.common.exception.HDTCBizException;
import standin.signin.SignInServer;

class BosApiSignInTest {

    private static SignInServer server;

    @BeforeAll
    static void start() throws Exception {
        // The server accepts one app id with its secret and lists two data centers, 100 and 200.
        server = SignInServer.start("hrapp", "s3cret",
            List.of(Map.of("accountId", "100", "name", "HR"), Map.of("accountId", "200", "name", "FI")));
    }

    @AfterAll
    static void stop() {
        server.close();
    }

    /**
     * Builds a mobile-phone login to data center 200 at the server's address; only the secret
     * changes between tests.
     */
    private static Map<String, Object> login(String secret) {
        Map<String, Object> param = new HashMap<>();
        param.put("appId", "hrapp");
        param.put("appsecuret", secret);
        param.put("accountId", "200");
        param.put("targetdatacenteruser", "13800000000");
        param.put("evnurl", server.getUrl());
        return param;
    }

    private static String message(Runnable call) {
        return assertThrows(HDTCBizException.class, call::run).getMessage();
    }

    @Test
    void loginByMobilePhoneGivesIssuedAccessToken() {
        // The token returned must be one the server issued for the user named in the login map.
        String token = BosApiUtil.doLoginByMobilePhone(login("s3cret"));
        assertEquals("13800000000", server.signedInUser(token));
    }

    @Test
    void refusedSignInStepsCarryErrorMsg() {
        assertTrue(message(() -> BosApiUtil.doLoginByMobilePhone(login("wrong")))
            .contains("appId or appSecuret is wrong"));
        // A forged app token is refused at the access-token step, and the server's error text
        // reaches the exception message.
        assertTrue(message(() -> BosApiUtil.getAccessToken("13800000000", "200", server.getUrl(), "forged"))
            .contains("apptoken is not valid"));
    }

    @Test
    void dataCenterListGivesListedCenters() {
        List<JSONObject> list = BosApiUtil.getDestDataCenterList(server.getUrl());
        // The list keeps the order the server gives.
        assertEquals(List.of("100", "200"), list.stream().map(o -> o.getString("accountId")).collect(Collectors.toList()));
    }

    @Test
    void dataCenterListRejectsBadAnswers() throws Exception {
        // Each entry here lacks one of the two fields, and the whole answer is rejected.
        try (SignInServer bad = SignInServer.start("a", "b", List.of(Map.of("accountId", "1"), Map.of("name", "x")))) {
            assertThrows(HDTCBizException.class, () -> BosApiUtil.getDestDataCenterList(bad.getUrl()));
        }
        // a wrong path gets a JSON object, not an array
        assertThrows(HDTCBizException.class, () -> BosApiUtil.getDestDataCenterList(server.getUrl() + "/hr"));
    }

    @Test
    void httpCallsFailAsBizException() throws Exception {
        int closed;
        // Binding port 0 and then closing the socket gives a port with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // non-200 (405: wrong method), nothing listening, malformed address
        String[][] getAndPost = {{server.getUrl() + "/api/login.do", server.getUrl() + "/auth/getAllDatacenters.do"},
            {"http://localhost:" + closed + "/x", "http://localhost:" + closed + "/x"}, {"http://bad host/", "http://bad host/"}};
        // Each pair is tried with both GET and POST, and the URL is the assertion message so a
        // failure names its case.
        for (String[] urls : getAndPost) {
            assertThrows(HDTCBizException.class, () -> BosHttpClientUtils.doGetByHttpClient(urls[0]), urls[0]);
            assertThrows(HDTCBizException.class, () -> BosHttpClientUtils.doPostByHttpClient(urls[1], "{}"), urls[1]);
        }
    }
}
