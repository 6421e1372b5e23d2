package com.velnolio.task;

import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread pool whose waiting tasks run by Priority; plain Runnables wait at Priority.DEFAULT.
 */
public class PriorityExecutor implements Executor {

    private static final int CORE_POOL_SIZE = 5;
    private static final int KEEP_ALIVE = 1;

    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "PriorityExecutor #" + mCount.getAndIncrement());
        }
    };

    private final PriorityObjectBlockingQueue<Runnable> mPoolWorkQueue = new PriorityObjectBlockingQueue<Runnable>();
    private final ThreadPoolExecutor mThreadPoolExecutor;

    public PriorityExecutor() {
        // The queue is unbounded, so the pool never grows past its core size.
        mThreadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, CORE_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS,
                mPoolWorkQueue, sThreadFactory);
    }

    public void setPoolSize(int poolSize) {
        if (poolSize > 0) {
            if (poolSize > mThreadPoolExecutor.getMaximumPoolSize()) {
                mThreadPoolExecutor.setMaximumPoolSize(poolSize);
                mThreadPoolExecutor.setCorePoolSize(poolSize);
            } else {
                mThreadPoolExecutor.setCorePoolSize(poolSize);
                mThreadPoolExecutor.setMaximumPoolSize(poolSize);
            }
        }
    }

    /**
     * True when every pool thread is running a task.
     */
    public boolean isBusy() {
        return mThreadPoolExecutor.getActiveCount() >= mThreadPoolExecutor.getCorePoolSize();
    }

    public int getPoolWorkQueueSize() {
        return mPoolWorkQueue.size();
    }

    @Override
    public void execute(Runnable r) {
        mThreadPoolExecutor.execute(r);
    }

    /**
     * Takes a task out of the queue if it has not started yet.
     */
    public boolean remove(Runnable r) {
        return mThreadPoolExecutor.remove(r);
    }
}
