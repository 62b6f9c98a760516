/*
 * WebView client that can answer non-POST http and https requests itself, using a local copy or a
 * versioned download instead of the WebView's own fetch. It does this only while the main
 * activity's isIntercept flag is on. shouldInterceptRequest filters by method and then calls
 * interceptRequest. interceptRequest strips the site root and the query and skips scripts, PHP
 * pages and listed files. It then asks VersionCompare for the path's version and gets the bytes
 * through ResManager. A null result at any step hands the request back to the WebView's normal
 * loading.
 */
package com.dranolix.supersdkdemo.ui;

import android.annotation.TargetApi;
import android.net.Uri;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dranolix.supersdkdemo.version.Global;
import com.dranolix.supersdkdemo.version.ResManager;
import com.dranolix.supersdkdemo.version.VersionCompare;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VersionWebClient extends WebViewClient {
    private static final String TAG = "VersionWebClient" ;
    private Map<String ,String > responseHeaders = new HashMap<String ,String >();
    /**
     * Static list of bare paths that are never served here; each entry must equal the path
     * exactly, after the root and the query are removed.
     */
    public static ArrayList<String> exclude = new ArrayList<String>();


//    用于检查版本拦截请求
    public VersionWebClient() {
        responseHeaders.put("Access-Control-Allow-Origin", "*");
        responseHeaders.put("Access-Control-Allow-Headers", "Content-Type");
        exclude.add("style-mobile.css");
        exclude.add("style-desktop.css");
    }

    @TargetApi(21)
    private WebResourceResponse interceptRequest(WebResourceRequest request){
        Uri url = request.getUrl();
        String scheme = url.getScheme();
        boolean isHttp = scheme.equals("http") || scheme.equals("https") ;
        if (isHttp) {
            String path = Global.getPath(url.toString());

            // 资源过滤
            System.out.println("url-ssssss-->"+path);
            // Drops the query so lookups use the bare file path, e.g. img/a.png?v=3 becomes
            // img/a.png.
            String[] pathAndQuery = path.split("\\?");
            if(pathAndQuery.length>1){
                path = pathAndQuery[0];
            }
            // This is a substring test, so any path containing .js, including .json names, is left
            // to the WebView.
            if(path.contains(".js")){
                return null;
            }
            System.out.println("进来了--url--->"+path);
            if(path.isEmpty()){
                return null;
            }
            if(exclude.indexOf(path)>=0){
                return null;
            }
            if(path.indexOf(".php")>=0){
                return null;
            }
            // 获取版本信息
            String version = VersionCompare.getVersion(path);
            // 需要跳过检测和拦截的资源
            if(version.equals("pass")){
                Log.d(TAG, "资源跳过拦截："+ path);
                return null;
            }
            // An empty version means the file is tried from local storage first, and a local miss
            // falls through to download; any other version goes straight to download.
            byte[] res = null ;
//            如果是本地文件
            if(version.equals("")){
                res = ResManager.getRes("/"+path);
                if(res!=null){
                    Log.d(TAG, "从本地加载："+ path);
                }else{
                    Log.d(TAG, "从本地加载失败："+ path);
                }
            }
//            下载远程文件
            if(res==null||res.length==0){
                // getWebRes records this version for the path only when the download returns data.
                res = ResManager.getWebRes(url.toString(), path, version);
                if(res!=null){
                    Log.d(TAG, "远程加载文件成功："+ url.toString());
                }else{
                    Log.d(TAG, "远程加载文件失败："+ url.toString());
                }
            }
            // An empty array counts as a miss, since getRes returns one when neither the file nor
            // the asset could be read.
            if(res!=null&&res.length!=0){
                // Each hit is labelled with its file type, or text/html when the extension is not
                // known. The headers allow cross-origin use.
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(path));
                return new WebResourceResponse(mimeType != null ? mimeType : "text/html","UTF-8", 200, "ok", responseHeaders, new ByteArrayInputStream(res));
            }else {
                Log.d(TAG, "资源尝试加载失败后跳过拦截："+ path);
                return null;
            }
        }
        return null;
    }
    @TargetApi(21)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // With interception off, every request goes to the default WebViewClient handling.
        if(!Global.main.isIntercept){
            return super.shouldInterceptRequest(view, request);
        }
        // POST requests always pass through, so only other methods can be answered with local or
        // downloaded bytes.
        if(request.getMethod().equals("POST")){
            return super.shouldInterceptRequest(view, request);

        }else {
            WebResourceResponse webResourceResponse = interceptRequest(request);
            // A null from interceptRequest means the resource was skipped or could not be loaded,
            // and the WebView then fetches it normally.
            if(webResourceResponse!=null)
                return webResourceResponse;
            return super.shouldInterceptRequest(view, request);
        }
    }
}
