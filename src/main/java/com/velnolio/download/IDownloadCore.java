package com.velnolio.download;

/**
 * Pause and cancel identify a task only by its download URL, not by the item object.
 */
public interface IDownloadCore {
    /**
     * 设置连接超时时间
     * 
     * @param timeout
     *            超时时间
     * 
     */
    void configTimeout(int timeout);

    /*
     * 设置下载队列线程池大小
     */
    void configRequestThreadPoolSize(int poolSize);


    /**
     * 开始新任务
     *
     * @param downloadItem
     */
    void download(IDownloadItem downloadItem);

    /**
     * 暂停指定任务
     *
     * @param downloadUrl 任务url
     */
    void pause(String downloadUrl);

    /**
     * 取消任务
     *
     * @param downloadUrl 任务url
     */
    void cancel(String downloadUrl);

    /**
     * 退出，关闭下载线程
     */
    void shutdown();
}
