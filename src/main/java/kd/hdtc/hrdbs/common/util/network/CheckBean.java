/*
 * Carries the host, optional port and timeout in milliseconds for one network check; SimplePing
 * uses host and timeout, while SimpleTelnet also needs a port above zero.
 */
package kd.hdtc.hrdbs.common.util.network;

/**
 * 需要网络检查的实体
 */
public class CheckBean {

    private final String ipOrHostName;

    private int port;

    /**
     * 超时时间
     */
    private final int timeout;

    public CheckBean(String ipOrHostName, int timeout) {
        this.ipOrHostName = ipOrHostName;
        // Timeouts outside 0..60000 fall back to 60000; for example, both -1 and 90000 become
        // 60000.
        this.timeout = timeout >= 0 && timeout <= (60 * 1000) ? timeout : 60 * 1000;
    }

    public CheckBean(String ipOrHostName, int port, int timeout) {
        this.ipOrHostName = ipOrHostName;
        this.port = port;
        this.timeout = timeout >= 0 && timeout <= (60 * 1000) ? timeout : 60 * 1000;
    }

    public String getIpOrHostName() {
        return ipOrHostName;
    }

    public int getPort() {
        return port;
    }

    public int getTimeout() {
        return timeout;
    }
}
