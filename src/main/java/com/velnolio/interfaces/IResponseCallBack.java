package com.velnolio.interfaces;

import com.velnolio.requestdata.FProtocol;

/**
 * Result of a request built by ExecutorTaskBuilder, delivered on the main thread.
 */
public interface IResponseCallBack {

    void resultDataSuccess(int requestCode, String data);

    void resultDataMistake(int requestCode, FProtocol.NetDataProtocol.ResponseStatus status, String msg);
}
