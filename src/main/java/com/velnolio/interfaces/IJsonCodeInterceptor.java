package com.velnolio.interfaces;

/**
 * Global hook on the "code" value of a JSON answer (e.g. an expired login): when a body's code
 * equals getCode(), setData receives that body on the main thread instead of the request's callback.
 */
public interface IJsonCodeInterceptor {

    int getCode();

    void setData(String data);
}
