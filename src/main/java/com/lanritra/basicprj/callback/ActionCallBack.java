package com.lanritra.basicprj.callback;

/**
 * One result, with a CsdkViewInf ACTION_* code (or a dialog's choice) and its payload.
 */
public interface ActionCallBack {
    void onActionResult(int result, Object obj);
}
