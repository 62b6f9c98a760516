package com.dranolix.gamesdk.callback;

import com.pudding.juhe.callback.JHLogoutCallBack;

/**
 * Game-facing alias of JHLogoutCallBack, registered through OUniApi.registerLogoutCallBack.
 */
public interface OUniLogoutCallBack extends JHLogoutCallBack {
}
