package com.dranolix.supersdkdemo.wxapi;

/**
 * 用于接收微信回调
 */
public class WXEntryActivity extends com.norlatro.layout.demo.wxapi.WXEntryActivity {


}
