/*
 * Captures System.err to check that both LogUtils.printTimeCostLog overloads run their work and
 * log its elapsed milliseconds.
 */
package kd.hdtc.hrdbs.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class LogUtilsTimeCostTest {

    @Test
    void bothOverloadsRunTheWorkAndLogItsTime() {
        // The real stream is restored in finally, so a failure cannot leave System.err redirected.
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        AtomicInteger runs = new AtomicInteger();
        String value;
        try {
            System.setErr(new PrintStream(out, true, StandardCharsets.UTF_8));
            // The cast selects the no-result overload, and the next call uses the value-returning
            // one. Both share the counter, so the second call sees 2 and returns dept2.
            LogUtils.printTimeCostLog("同步人员", (LogUtils.Operate) runs::incrementAndGet);
            value = LogUtils.printTimeCostLog("load dept", () -> "dept" + runs.incrementAndGet());
        } finally {
            System.setErr(err);
        }
        assertEquals("dept2", value);
        String log = out.toString(StandardCharsets.UTF_8);
        // The two overloads write differently worded lines, one in Chinese and one in English.
        assertTrue(log.matches("(?s).*同步人员完成，用时: \\d+ms.*"), log);
        assertTrue(log.matches("(?s).*load dept finish，speed: \\d+ms.*"), log);
    }
}
