package com.zenrivia.user.retorfit;

/**
 * Receives the parsed reply of one server call (null when the call failed).
 */
public interface HttpDataListener<T> {
    void onNext(T t);
}
