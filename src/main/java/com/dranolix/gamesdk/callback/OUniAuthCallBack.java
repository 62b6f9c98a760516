/*
 * Game-facing alias of JHAuthCallBack that adds no methods of its own.
 */
package com.dranolix.gamesdk.callback;

import com.pudding.juhe.callback.JHAuthCallBack;

public interface OUniAuthCallBack extends JHAuthCallBack {
}
