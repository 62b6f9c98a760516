package com.norlatro.layout.main;

/**
 * Time source of retention tracking, which calls it by reflection.
 */
public class MixSDK {
    public long getNewTime() {
        return System.currentTimeMillis();
    }
}
