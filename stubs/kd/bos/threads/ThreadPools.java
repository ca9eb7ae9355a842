// Stand-in for the platform's thread pool factory: makes named pools (see ThreadPool).
package kd.bos.threads;

import java.util.concurrent.ExecutorService;

public class ThreadPools {

    public static ExecutorService newCachedExecutorService(String name, int core, int max) {
        return new ThreadPool(name, core, max);
    }

    public static ThreadPool newFixedThreadPool(String name, int size) {
        return new ThreadPool(name, size, size);
    }
}
