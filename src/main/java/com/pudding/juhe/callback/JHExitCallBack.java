/*
 * Passed to IOther.exit; onExit takes no arguments and returns nothing.
 */
package com.pudding.juhe.callback;

public interface JHExitCallBack {
    void onExit();
}
