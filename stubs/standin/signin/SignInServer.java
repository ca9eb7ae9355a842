// Stand-in for the other environment's sign-in service that BosApiUtil calls: a plain HTTP server
// (JDK com.sun.net.httpserver) on a loopback port. POST /api/getAppToken.do issues an app token for
// the app id and secret it was started with and an account among its data centres; POST
// /api/login.do issues an access token for an app token it issued; GET /auth/getAllDatacenters.do
// lists the data centres it was started with. Anything else is answered with state "error" and an
// errorMsg (status 405 for a known path asked with another method). Settings: hrdbs.signin.host
// (default localhost), hrdbs.signin.port (default 0, a free port).
package standin.signin;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class SignInServer implements AutoCloseable {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private final HttpServer server;

    private final String appId;

    private final String appSecret;

    private final List<Map<String, Object>> dataCenters;

    /** app token -> account it was issued for */
    private final Map<String, String> appTokens = new ConcurrentHashMap<>();

    /** access token -> user it was issued to */
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();

    private SignInServer(String appId, String appSecret, List<Map<String, Object>> dataCenters) throws IOException {
        this.appId = appId;
        this.appSecret = appSecret;
        this.dataCenters = new ArrayList<>(dataCenters);
        String host = System.getProperty("hrdbs.signin.host", "localhost");
        int port = Integer.parseInt(System.getProperty("hrdbs.signin.port", "0"));
        server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the service for one app and the given data centres (each a map with accountId, name, ...). */
    public static SignInServer start(String appId, String appSecret, List<Map<String, Object>> dataCenters)
        throws IOException {
        return new SignInServer(appId, appSecret, dataCenters);
    }

    /** The environment address to pass to the caller, e.g. http://localhost:40000 */
    public String getUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** The user an access token was issued to, or null if this server did not issue it. */
    public String signedInUser(String accessToken) {
        return accessTokens.get(accessToken);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            boolean get = "/auth/getAllDatacenters.do".equals(path);
            boolean post = "/api/getAppToken.do".equals(path) || "/api/login.do".equals(path);
            if ((get && !"GET".equals(method)) || (post && !"POST".equals(method))) {
                reply(exchange, 405, refuse(method + " not allowed on " + path));
            } else if (get) {
                reply(exchange, 200, dataCenters);
            } else if (post) {
                Map<?, ?> body;
                try {
                    body = MAPPER.readValue(exchange.getRequestBody(), Map.class);
                } catch (IOException e) {
                    reply(exchange, 200, refuse("request body is not a JSON object"));
                    return;
                }
                reply(exchange, 200, path.endsWith("getAppToken.do") ? appToken(body) : login(body));
            } else {
                reply(exchange, 200, refuse("no service at " + path));
            }
        }
    }

    private Object appToken(Map<?, ?> body) {
        if (!appId.equals(body.get("appId")) || !appSecret.equals(body.get("appSecuret"))) {
            return refuse("appId or appSecuret is wrong");
        }
        Object accountId = body.get("accountId");
        if (dataCenters.stream().noneMatch(dc -> accountId != null && accountId.equals(dc.get("accountId")))) {
            return refuse("no data center " + accountId);
        }
        String token = UUID.randomUUID().toString();
        appTokens.put(token, (String) accountId);
        return success("app_token", token);
    }

    private Object login(Map<?, ?> body) {
        Object accountId = body.get("accountId");
        Object user = body.get("user");
        if (accountId == null || !accountId.equals(appTokens.get(body.get("apptoken")))) {
            return refuse("apptoken is not valid for account " + accountId);
        }
        if (!(user instanceof String) || ((String) user).isBlank()) {
            return refuse("user is empty");
        }
        String token = UUID.randomUUID().toString();
        accessTokens.put(token, (String) user);
        return success("access_token", token);
    }

    private static Map<String, Object> success(String key, String token) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", "success");
        answer.put("data", Map.of(key, token));
        return answer;
    }

    private static Map<String, Object> refuse(String errorMsg) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", "error");
        answer.put("errorMsg", errorMsg);
        return answer;
    }

    private static void reply(HttpExchange exchange, int status, Object answer) throws IOException {
        byte[] bytes = MAPPER.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
    }
}
