package com.velnolio.requestdata;

/**
 * Request methods and result states of the request framework.
 */
public class FProtocol {

    public enum HttpMethod {
        GET, POST_JSON, POST_UPLOAD, PUT, PUT_JSON, DELETE
    }

    public static class NetDataProtocol {

        public enum ResponseStatus {
            /**
             * The server answered with a rejected status or no body (HttpUtil gives ""), or the
             * upload failed.
             */
            LOAD_MISTAKE,
            /**
             * The request could not be made at all (e.g. a malformed url).
             */
            LOAD_EXCEPTION
        }
    }
}
