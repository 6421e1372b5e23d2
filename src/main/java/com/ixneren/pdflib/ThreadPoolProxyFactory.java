package com.ixneren.pdflib;

import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out the one thread pool shared by the pdf pages and the app for background work.
 */
public class ThreadPoolProxyFactory {

    private static final int CORE_POOL_SIZE = 3;
    private static final long KEEP_ALIVE_TIME = 30;

    private static volatile ThreadPoolProxy sThreadPoolProxy;

    public static ThreadPoolProxy getThreadPoolProxy() {
        if (sThreadPoolProxy == null) {
            synchronized (ThreadPoolProxyFactory.class) {
                if (sThreadPoolProxy == null) {
                    sThreadPoolProxy = new ThreadPoolProxy(CORE_POOL_SIZE, KEEP_ALIVE_TIME);
                }
            }
        }
        return sThreadPoolProxy;
    }

    /**
     * Tasks wait in an unbounded queue in the order given; idle threads end after the keep-alive
     * time and are started again on demand.
     */
    public static class ThreadPoolProxy {

        private final ThreadPoolExecutor mExecutor;

        ThreadPoolProxy(int poolSize, long keepAliveSeconds) {
            mExecutor = new ThreadPoolExecutor(poolSize, poolSize, keepAliveSeconds, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), new PoolThreadFactory());
            mExecutor.allowCoreThreadTimeOut(true);
        }

        /**
         * The Future lets the caller cancel the task, interrupting it if it has started.
         */
        public Future<?> submit(Runnable task) {
            return mExecutor.submit(task);
        }

        public void execute(Runnable task) {
            mExecutor.execute(task);
        }
    }

    /**
     * Daemon threads, so a pending task never keeps the process alive.
     */
    private static class PoolThreadFactory implements ThreadFactory {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "pdflib-pool-" + mCount.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        }
    }
}
