/*
 * Abstract base for request listeners: subclasses receive start, waiting, progress, success,
 * failure and cancel events, and each listener carries a progress rate, an optional user tag and
 * the request URL. Two callbacks count as equal only when both carry equal, non-null user tags, so
 * the tag is what identifies a callback.
 */
package com.velnolio.callbacks;

abstract public class RequestCallBack<T> {
    private static final int DEFAULT_RATE = 1000;
    private static final int MIN_RATE = 200;
    
    /**
     * Stored exactly as given; the lower bound is applied only when the value is read through
     * getRate.
     */
    private int rate = DEFAULT_RATE;
    protected Object userTag;
    private String requestUrl = "";

    public RequestCallBack() {
    }
    
    public RequestCallBack(int rate) {
        super();
        this.rate = rate;
    }
    
    public RequestCallBack(int rate, Object userTag) {
        super();
        this.rate = rate;
        this.userTag = userTag;
    }
    
    public RequestCallBack(Object userTag) {
        super();
        this.userTag = userTag;
    }

    public abstract void onStart();

    public abstract void onWaiting();
    
    public abstract void onLoading(long total, long current, boolean isUploading);

    public abstract void onSuccess(String result);

    public abstract void onFailure(int statusCode, String errorMsg);

    public abstract void onCancelled();
    
    public final int getRate() {
        // Values below MIN_RATE are raised to it: a rate of 50 reads back as 200, while the
        // default 1000 is returned unchanged.
        return rate >=MIN_RATE ? rate : MIN_RATE ;
    }

    public final void setRate(int rate) {
        this.rate = rate;
    }

    public Object getUserTag() {
        return userTag;
    }

    public void setUserTag(Object userTag) {
        this.userTag = userTag;
    }

    public final String getRequestUrl() {
        return requestUrl;
    }

    public final void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || ! (o instanceof RequestCallBack)) {
            return false;
        }
        RequestCallBack<?> cb = (RequestCallBack<?>) o;
        // A null tag on this side gives false, even when a callback is compared with itself.
        return cb != null && userTag != null && userTag.equals(cb.userTag);
    }
}
