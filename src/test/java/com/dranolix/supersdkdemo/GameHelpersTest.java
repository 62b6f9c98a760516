/*
 * Exercises MainActivity's helpers around the game page: the JavaScript bridge that opens a
 * browser, the WebViewClient that serves versioned resources from a local cache, ResManager's file
 * reads, and NetworkUtils' connection state and settings dialog. Each test starts from startMain,
 * so the web view, its client and the injected JavaScript objects exist. The cache test runs a
 * local HttpServer and counts its downloads, so cache hits and misses show up in a counter.
 */
package com.dranolix.supersdkdemo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dranolix.supersdkdemo.version.Global;
import com.dranolix.supersdkdemo.version.NetworkUtils;
import com.dranolix.supersdkdemo.version.ResManager;
import com.dranolix.supersdkdemo.version.VersionCompare;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static com.dranolix.supersdkdemo.TestApp.dialog;
import static com.dranolix.supersdkdemo.TestApp.idle;
import static com.dranolix.supersdkdemo.TestApp.startMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GameHelpersTest {

    @Test
    public void pageOpensTheBrowser() throws Exception {
        MainActivity main = startMain();
        // The bridge is fetched by the name the page uses, injectedObject, and called as the
        // page's script would call it.
        Object injected = shadowOf((WebView) main.findViewById(R.id.root_web_view)).getJavascriptInterface("injectedObject");
        ((GJavascriptInterface) injected).openBrowser("https://example.org/news");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://example.org/news", intent.getDataString());
        // BROWSABLE limits resolution to activities that accept links opened from a browser.
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    /**
     * Builds a minimal request in which only URL and method matter: not the main frame, not a
     * redirect, no gesture and no headers.
     */
    private static WebResourceRequest request(String url, String method) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return method; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        };
    }

    /**
     * Reads the whole stream and decodes it as UTF-8; the stream is consumed, so each response can
     * be read only once.
     */
    private static String body(WebResourceResponse response) throws Exception {
        return new String(response.getData().readAllBytes(), "UTF-8");
    }

    @Test
    public void versionedResourcesAreDownloadedOnceThenServedFromTheCache() throws Exception {
        MainActivity main = startMain();
        AtomicInteger downloads = new AtomicInteger();
        // Port 0 lets the OS pick a free port. Each request increments downloads and answers v1,
        // v2 and so on, so a body shows which download it came from.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] data = ("v" + downloads.incrementAndGet()).getBytes("UTF-8");
            exchange.sendResponseHeaders(200, data.length);
            exchange.getResponseBody().write(data);
            exchange.close();
        });
        server.start();
        // Global.resUrl is static, so pointing it at this server sends the client's downloads here
        // for the rest of the test.
        Global.resUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        // Interception is switched on through the public isIntercept field before any request is
        // sent.
        main.isIntercept = true;
        WebView web = main.findViewById(R.id.root_web_view);
        WebViewClient client = shadowOf(web).getWebViewClient();
        VersionCompare version = (VersionCompare) shadowOf(web).getJavascriptInterface("Version");
        // Maps resource paths to version strings. Of these only img/a.png is expected to be served
        // by the client, while the script, the stylesheet and api.php pass through.
        version.setVersionList("{\"img/a.png\":\"2\",\"lib/a.js\":\"1\",\"style-mobile.css\":\"1\",\"api.php\":\"1\"}");
        String png = Global.resUrl + "img/a.png";

        // The first GET downloads v1, returns it as image/png and writes it under
        // ResManager.resPath at the same relative path; the second GET is answered from that file,
        // as the counter stays at 1.
        WebResourceResponse first = client.shouldInterceptRequest(web, request(png, "GET"));
        assertEquals("image/png", first.getMimeType());
        assertEquals("v1", body(first));
        assertEquals("v1", new String(Files.readAllBytes(new File(ResManager.resPath, "img/a.png").toPath()), "UTF-8"));
        assertEquals("v1", body(client.shouldInterceptRequest(web, request(png, "GET"))));
        // A null response lets the WebView load the URL itself, which is expected for scripts, the
        // stylesheet, the php endpoint and any path missing from the version list; the path
        // doubles as the assertion message.
        for (String path : new String[]{"lib/a.js", "style-mobile.css", "api.php", "img/unlisted.png"}) {
            assertNull(path, client.shouldInterceptRequest(web, request(Global.resUrl + path, "GET")));
        }
        // Only GET is intercepted; a POST to the cached png returns null.
        assertNull(client.shouldInterceptRequest(web, request(png, "POST")));
        assertEquals(1, downloads.get());

        // Raising the version to 3 makes the cached copy stale, so it is downloaded again and
        // returns v2.
        version.setVersionList("{\"img/a.png\":\"3\"}");
        assertEquals("v2", body(client.shouldInterceptRequest(web, request(png, "GET"))));
        // With the server stopped, the bump to 4 cannot be downloaded, so the WebView gets null
        // and getVersion is expected still to report 4.
        server.stop(0);
        version.setVersionList("{\"img/a.png\":\"4\"}");
        assertNull(client.shouldInterceptRequest(web, request(png, "GET")));
        assertEquals("a failed download stays due", "4", VersionCompare.getVersion("img/a.png"));

        // Finishing a page load is expected to hide the gameBg view.
        client.onPageFinished(web, png);
        assertEquals(View.GONE, main.findViewById(R.id.gameBg).getVisibility());
    }

    @Test
    public void getResReadsOnlyInsideResPath() throws Exception {
        startMain();
        File resPath = new File(ResManager.resPath);
        // secret.txt is written one level above resPath and ok.txt inside it.
        Files.write(new File(resPath.getParentFile(), "secret.txt").toPath(), "secret".getBytes());
        Files.write(new File(resPath, "ok.txt").toPath(), "ok".getBytes());
        // A path that climbs out with .. yields an empty array instead of the file's bytes, while
        // a path inside resPath reads normally.
        assertEquals(0, ResManager.getRes("/../secret.txt").length);
        assertEquals("ok", new String(ResManager.getRes("/ok.txt")));
    }

    @Test
    public void networkStateReadsTheActiveConnection() throws Exception {
        MainActivity main = startMain();
        // The active network is swapped through the shadow connectivity manager, and NetworkUtils
        // is expected to read it afresh on each call.
        ShadowConnectivityManager connectivity = shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE));
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // getNetWorkState is expected to return 1 for Wi-Fi, 2 for mobile and 0 when there is no
        // active network.
        assertEquals(1, NetworkUtils.getNetWorkState());
        assertTrue(NetworkUtils.isWifi());
        connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(2, NetworkUtils.getNetWorkState());
        assertTrue(NetworkUtils.hasNetwork());
        assertFalse(NetworkUtils.isWifi());
        connectivity.setActiveNetworkInfo(null);
        assertEquals(0, NetworkUtils.getNetWorkState());
        assertFalse(NetworkUtils.hasNetwork());
    }

    @Test
    public void networkDialogOpensTheWifiSettingsAndCloses() throws Exception {
        MainActivity main = startMain();
        // setNetwork shows a dialog whose positive button is expected to start the Wi-Fi settings
        // screen.
        NetworkUtils.setNetwork();
        assertEquals("网络不可用，请先设置网络!", shadowOf(dialog()).getMessage().toString());
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(main).getNextStartedActivity().getAction());

        // Shown again, then closed through closeDialog rather than by a button, which must act on
        // the dialog shown last.
        NetworkUtils.setNetwork();
        NetworkUtils.closeDialog();
        assertFalse(dialog().isShowing());
    }
}
