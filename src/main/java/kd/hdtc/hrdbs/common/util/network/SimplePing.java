package kd.hdtc.hrdbs.common.util.network;

import java.net.InetAddress;
import java.util.Locale;

import kd.bos.dataentity.resource.ResManager;
import kd.hdtc.hrdbs.common.exception.HRDBSBizException;
import kd.hdtc.hrdbs.common.util.StringUtils;

/**
 * Simple Ping实现
 */
public class SimplePing implements CheckNetwork {

    /**
     * There is one shared instance with a private constructor; the message texts are loaded once
     * when it is created.
     */
    protected static final SimplePing INSTANCE = new SimplePing();

    private static final int MAX_NUM = 5;

    /**
     * IP为空
     */
    private final String IP_ERROR = ResManager.loadKDString("请填写IP或域名。", "SimplePing_0", "hdtc-hrdbs-common");

    private final String PING_INFO = ResManager.loadKDString("%s 的 Ping 统计信息:", "SimplePing_1", "hdtc-hrdbs-common");

    private final String PING_DETAIL_INFO =
        ResManager.loadKDString("第%1$s次成功PING%2$s，耗时：%3$sms。", "SimplePing_2", "hdtc-hrdbs-common");

    private SimplePing() {

    }

    @Override
    public CheckResult check(CheckBean checkBean) {
        // An empty host throws instead of returning a failed result.
        if (StringUtils.isEmpty(checkBean.getIpOrHostName())) {
            throw new HRDBSBizException(IP_ERROR);
        }
        long start = System.currentTimeMillis();
        return executeSimple(checkBean, start);
    }

    /**
     * 简单实现
     * 
     * @param checkBean
     *            bean
     * @param start
     *            开始时间
     * @return 结果
     */
    private CheckResult executeSimple(CheckBean checkBean, long start) {
        try {
            // An unknown host throws here and is returned below as a failed result carrying the
            // exception.
            InetAddress address = InetAddress.getByName(checkBean.getIpOrHostName());
            StringBuilder sb = new StringBuilder();
            sb.append(String.format(Locale.ROOT, PING_INFO, checkBean.getIpOrHostName())).append("\r\n");
            // Sends MAX_NUM (5) echoes within the bean's timeout, writing a line ending in CRLF with
            // the time of each answered one; the first unanswered echo ends in a failed result.
            for (int i = 1; i <= MAX_NUM; i++) {
                long eachStart = System.currentTimeMillis();
                if (!address.isReachable(checkBean.getTimeout())) {
                    return new CheckResult(false, sb.toString(), start);
                }
                long span = System.currentTimeMillis() - eachStart;
                sb.append(String.format(Locale.ROOT, PING_DETAIL_INFO, i, checkBean.getIpOrHostName(), span));
                sb.append("\r\n");
            }
            return new CheckResult(true, sb.toString(), start);
        } catch (Exception e) {
            return new CheckResult(false, CheckNetWorkUtil.toString(e), start, e);
        }
    }

}
