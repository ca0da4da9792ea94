/*
 * Declares a callback interface whose single method receives one int value.
 */
package com.zenrivia.user.utils;

public interface ICallBack {
    public void onCompleted(int value);
}
