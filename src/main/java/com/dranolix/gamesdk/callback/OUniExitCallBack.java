/*
 * Game-facing alias of JHExitCallBack; OUniApi.exit passes it through unchanged.
 */
package com.dranolix.gamesdk.callback;

import com.pudding.juhe.callback.JHExitCallBack;

public interface OUniExitCallBack extends JHExitCallBack {
}
