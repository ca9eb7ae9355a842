/*
 * Checks whether a TCP connection to a host and port can be opened within the bean's timeout, as a
 * telnet-style probe. The singleton INSTANCE is reached through CheckNetWorkUtil.telnet. A missing
 * host or a bad port throws a business exception, while any connection failure comes back as an
 * unsuccessful CheckResult.
 */
package kd.hdtc.hrdbs.common.util.network;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import kd.bos.dataentity.resource.ResManager;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;
import kd.hdtc.hrdbs.common.exception.HRDBSBizException;
import kd.hdtc.hrdbs.common.util.StringUtils;

/**
 * Simple Telnet实现
 */
public class SimpleTelnet implements CheckNetwork {

    private final Log logger = LogFactory.getLog(SimpleTelnet.class);

    protected static final SimpleTelnet INSTANCE = new SimpleTelnet();

    /**
     * IP为空
     */
    private final String IP_ERROR = ResManager.loadKDString("请填写IP或域名。", "SimpleTelnet_0", "hdtc-hrdbs-common");

    /**
     * 端口检测不合法
     */
    private final String PORT_ERROR = ResManager.loadKDString("网络端口不合法", "SimpleTelnet_1", "hdtc-hrdbs-common");

    private SimpleTelnet() {}

    @Override
    public CheckResult check(CheckBean checkBean) {
        if (StringUtils.isEmpty(checkBean.getIpOrHostName())) {
            throw new HRDBSBizException(IP_ERROR);
        }
        // A bean built with the two-argument constructor keeps port 0 and is rejected here.
        if (checkBean.getPort() <= 0) {
            throw new HRDBSBizException(PORT_ERROR);
        }
        long start = System.currentTimeMillis();
        Socket socket = null;
        try {
            socket = new Socket();
            // This is built inside the try, so a port above 65535, which this constructor rejects,
            // also ends as a failed result instead of an exception.
            InetSocketAddress address = new InetSocketAddress(checkBean.getIpOrHostName(), checkBean.getPort());
            // A timeout of 0, which CheckBean allows, makes connect wait without limit.
            socket.connect(address, checkBean.getTimeout());
            return new CheckResult(true, start);
        } catch (Exception e) {
            return new CheckResult(false, CheckNetWorkUtil.toString(e), start, e);
        } finally {
            if (socket != null) {
                try {
                    // A failure to close is only logged and does not change the result already
                    // returned.
                    socket.close();
                } catch (IOException exception) {
                    logger.error("SimpleTelnet.check(CheckBean)", exception);
                }
            }
        }
    }
}
