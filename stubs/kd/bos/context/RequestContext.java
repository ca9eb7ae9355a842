// Stand-in for the platform's request context: the tenant, account and user of the current call,
// read from system properties (hrdbs.tenantId, hrdbs.tenantCode, hrdbs.accountId, hrdbs.userId).
package kd.bos.context;

public class RequestContext {

    private static final RequestContext CONTEXT = new RequestContext();

    public static RequestContext get() {
        return CONTEXT;
    }

    public String getTenantId() {
        return System.getProperty("hrdbs.tenantId", "tenant");
    }

    public String getTenantCode() {
        return System.getProperty("hrdbs.tenantCode", getTenantId());
    }

    public String getAccountId() {
        return System.getProperty("hrdbs.accountId", "account");
    }

    public long getCurrUserId() {
        return Long.parseLong(System.getProperty("hrdbs.userId", "1"));
    }
}
