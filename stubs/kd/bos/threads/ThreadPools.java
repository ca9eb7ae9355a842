// Stand-in for the platform's thread pool factory: makes named pools (see ThreadPool); a cached
// pool hands each task straight to a thread, a fixed pool queues tasks for its threads.
package kd.bos.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.SynchronousQueue;

public class ThreadPools {

    public static ExecutorService newCachedExecutorService(String name, int core, int max) {
        return new ThreadPool(name, core, max, new SynchronousQueue<>());
    }

    public static ThreadPool newFixedThreadPool(String name, int size) {
        return new ThreadPool(name, size, size, new LinkedBlockingQueue<>());
    }
}
