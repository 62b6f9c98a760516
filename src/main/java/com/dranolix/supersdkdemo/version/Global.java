/*
 * Shared static state: the site root that getPath removes from URLs, and the main activity.
 */
package com.dranolix.supersdkdemo.version;

import com.dranolix.supersdkdemo.MainActivity;

public class Global {
//    网页访问的根路径
    public static String resUrl = "" ;
    public static  MainActivity main;

    public static String getPath(String url){
        System.out.println(resUrl);
        return url.replace(resUrl,"");
    }
}
