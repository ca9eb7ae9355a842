/*
 * Hands out two shared, lazily created pools, each built once inside its own nested holder class:
 * a cached executor of 3 to 10 threads and a fixed pool of one thread.
 */
package kd.hdtc.hrdbs.common.factory;

import java.util.concurrent.ExecutorService;

import kd.bos.threads.ThreadPool;
import kd.bos.threads.ThreadPools;

public class ExecutorFactory {

    private static final int CORE_THREAD = 3;

    private static final int MAX_THREAD = 10;

    /**
     * The JVM initializes this holder only on the first getCommonExecutor call, and class
     * initialization runs once even under concurrent calls.
     */
    private static class ThreadPoolGet {

        private static final ExecutorService COMMON_EXECUTOR =
                ThreadPools.newCachedExecutorService("HDTC_COMMON_THREAD", CORE_THREAD, MAX_THREAD);

    }

    private static class SingleThreadPoolGet {

        /**
         * With a single thread, tasks submitted here run one at a time.
         */
        private static final ThreadPool SINGLE_THREAD_POOL =
                ThreadPools.newFixedThreadPool("HDTC_COMMON_SINGLE_THREAD", 1);
    }

    public static ExecutorService getCommonExecutor() {

        return ThreadPoolGet.COMMON_EXECUTOR;
    }

    public static ThreadPool getSingleThreadPool() {

        return SingleThreadPoolGet.SINGLE_THREAD_POOL;
    }

}
