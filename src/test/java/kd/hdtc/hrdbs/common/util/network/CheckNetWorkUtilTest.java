/*
 * Exercises CheckNetWorkUtil's telnet and ping checks against the local machine and against
 * targets that cannot answer. The first test opens a listening socket so that telnet has something
 * to connect to. It then expects ping to succeed with a six-line CRLF-separated message. The
 * second test frees its port before probing it. It expects failed checks to carry their exception,
 * and it expects an empty host or a bean without a port to raise HDTCBizException instead of
 * returning a result.
 */
package kd.hdtc.hrdbs.common.util.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;

import org.junit.jupiter.api.Test;

import kd.hdtc.hrdbs.common.exception.HDTCBizException;

class CheckNetWorkUtilTest {

    @Test
    void telnetAndPingReachLocalHost() throws Exception {
        // Port 0 lets the OS pick a free port, and the listener must still be open while telnet
        // runs, so the call sits inside the try.
        try (ServerSocket socket = new ServerSocket(0)) {
            assertTrue(CheckNetWorkUtil.telnet(new CheckBean("localhost", socket.getLocalPort(), 2000)).isSuccess());
        }
        CheckResult ping = CheckNetWorkUtil.ping(new CheckBean("localhost", 2000));
        assertTrue(ping.isSuccess());
        String[] lines = ping.getMsg().split("\r\n");
        assertEquals(6, lines.length);
        for (int i = 1; i <= 5; i++) {
            // The second argument is the failure message, so a mismatch prints the actual line.
            assertTrue(lines[i].startsWith("第" + i + "次成功PINGlocalhost，耗时："), lines[i]);
        }
    }

    @Test
    void checksFailOnClosedPortUnknownHostAndBadInput() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The socket was closed on leaving the try, so the port was free a moment ago and nothing
        // listens on it now.
        CheckResult closed = CheckNetWorkUtil.telnet(new CheckBean("localhost", port, 2000));
        assertFalse(closed.isSuccess());
        assertNotNull(closed.getException());
        // The .invalid top-level domain is reserved and never resolves, so name lookup fails.
        CheckResult unknown = CheckNetWorkUtil.ping(new CheckBean("no-such-host.invalid", 2000));
        assertFalse(unknown.isSuccess());
        assertNotNull(unknown.getException());
        // 198.51.100.1 (TEST-NET-2) answers no echo
        assertFalse(CheckNetWorkUtil.ping(new CheckBean("198.51.100.1", 300)).isSuccess());
        assertThrows(HDTCBizException.class, () -> CheckNetWorkUtil.telnet(new CheckBean("", port, 2000)));
        // This two-argument constructor gives no port, and telnet is expected to reject the bean
        // outright.
        assertThrows(HDTCBizException.class, () -> CheckNetWorkUtil.telnet(new CheckBean("localhost", 2000)));
        assertThrows(HDTCBizException.class, () -> CheckNetWorkUtil.ping(new CheckBean("", 2000)));
    }
}
