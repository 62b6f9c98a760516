/*
 * The game's exit outcome; MainSDK.exit maps each channel or dialog result onto one method.
 */
package com.lanritra.basicprj.callback;

public interface ExitCallBack {
    void exitCancel();

    void exitSuccess();

    void exitFail(int code, String msg);
}
