package com.dranolix.gamesdk.callback;

import com.pudding.juhe.callback.JHPayCallBack;

/**
 * JHPayCallBack with one added method, onPayChecking, which game code must implement too.
 */
public interface OUniPayCallBack extends JHPayCallBack {
    void onPayChecking();
}
