// Stand-in for the platform's thread pool: a named pool of daemon threads that runs what it is
// given; tasks wait in the given queue, and when that is full too the caller's thread runs the task.
package kd.bos.threads;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPool extends ThreadPoolExecutor {

    ThreadPool(String name, int core, int max, BlockingQueue<Runnable> queue) {
        super(core, max, 60L, TimeUnit.SECONDS, queue, new ThreadFactory(name),
            new CallerRunsPolicy());
    }

    private static final class ThreadFactory implements java.util.concurrent.ThreadFactory {

        private final String name;

        private final AtomicInteger count = new AtomicInteger();

        ThreadFactory(String name) {
            this.name = name;
        }

        @Override
        public Thread newThread(Runnable task) {
            Thread thread = new Thread(task, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        }
    }
}
