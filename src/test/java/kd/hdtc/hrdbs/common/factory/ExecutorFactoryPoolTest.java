/*
 * Checks the two shared pools from ExecutorFactory: the common executor finishes a batch of tasks,
 * and the single-thread pool runs submitted tasks one at a time, in submission order, on its named
 * thread.
 */
package kd.hdtc.hrdbs.common.factory;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ExecutorFactoryPoolTest {

    @Test
    void poolsRunSubmittedTasks() throws Exception {
        int sum = 0;
        // Twenty tasks each returning 7 must all finish within the ten-second limit, summing to
        // 140.
        for (Future<Integer> f : ExecutorFactory.getCommonExecutor()
                .invokeAll(Collections.nCopies(20, (Callable<Integer>) () -> 7), 10, TimeUnit.SECONDS)) {
            sum += f.get();
        }
        assertEquals(140, sum);
        assertEquals("x", ExecutorFactory.getSingleThreadPool().submit(() -> "x").get(10, TimeUnit.SECONDS));
    }

    @Test
    void singleThreadPoolRunsTasksInOrderOnItsOwnThread() throws Exception {
        CountDownLatch gate = new CountDownLatch(1);
        StringBuffer seen = new StringBuffer();
        Future<?> last = null;
        for (int i = 0; i < 5; i++) {
            int n = i;
            // Each task waits on the gate, so all five are submitted while the first is still
            // blocked; a task running off the pool's named thread appends ! instead of its index.
            last = ExecutorFactory.getSingleThreadPool().submit(() -> {
                gate.await(2, TimeUnit.SECONDS);
                boolean own = Thread.currentThread().getName().startsWith("HDTC_COMMON_SINGLE_THREAD");
                return seen.append(own ? n : "!");
            });
        }
        gate.countDown();
        last.get(10, TimeUnit.SECONDS);
        assertEquals("01234", seen.toString());
    }
}
