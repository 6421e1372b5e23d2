package com.ixneren.genius.listener;

import com.velnolio.requestdata.FProtocol;

/**
 * 批注上传接口
 */
public interface AnnotationUploadListener {
    /**
     * 资源数据上传成功回调
     *@param currentUploadIndex 当前上传的批注集索引（第几个批注集）
     *@param resultData 数据上传之后返回的response字符串
     *@param totalUploadCount 需要上传的批注集总数
     */
    public void resultDataSuccess(int currentUploadIndex,String resultData, int totalUploadCount);

    /**
     * 批注结果数据上传失败回调
     *
     * @param statusCode    ResponseStatus对象
     * @param errorMessage  错误信息
     * @param currentUploadIndex 当前上传的批注集索引（第几个批注集）
     * @param totalUploadCount 需要上传的批注集总数
     */
    public void resultDataMistake(int currentUploadIndex,FProtocol.NetDataProtocol.ResponseStatus statusCode,
                                  String errorMessage, int totalUploadCount);


    /**
     * 附件上传成功回调
     */
    public void attachUploadSuccess(int currentUploadIndex,String resultData, int totalUploadCount);


    /**
     * 附件上传失败回调
     */
    public void attachUploadFailed(int currentUploadIndex,FProtocol.NetDataProtocol.ResponseStatus statusCode,
            String errorMessage, int totalUploadCount);


    /**
     * 上传进度（单个总附件的上传进度）
     *
     */
    public void onProgress(int currentProgress,int totalProgess);

}
