/*
 * Result interface from the channel to the core; MainSDK keeps one implementation and hands it to
 * the channel in csdkInit.
 */
package com.lanritra.basicprj.callback;

import com.lanritra.basicprj.bean.CsdkLoginBean;

/**
 * What a channel reports back to MainSDK.
 */
public interface CallBackAll {
    void authSuccess();

    void loginSuccess(CsdkLoginBean loginBean);

    void loginFaild(int code, String msg);

    void logoutSuccess();

    void paySuccess(String msg);

    void payFail(int code, String msg);
}
