/*
 * Stand-in for the csdk platform server (a sign-in and billing service that can't be had here),
 * on loopback at the PLATFORM_URL of the config asset. Form posts in, JSON with "state" out:
 * /login turns a channel user into a username and a fresh token, /order gives a logged-in user a
 * fresh order id, /check tells whether a token was issued, /event records an event.
 */
package platform;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlatformServer {
    /** Token to username, for every login. */
    public static final Map<String, String> tokens = new HashMap<String, String>();
    /** Every order and every event, as their posted fields. */
    public static final List<Map<String, String>> orders = new ArrayList<Map<String, String>>();
    public static final List<Map<String, String>> events = new ArrayList<Map<String, String>>();

    private static HttpServer server;

    /**
     * Listens on the port of the given URL; a second call while it runs does nothing.
     */
    public static synchronized void start(String platformUrl) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(platformUrl).getPort()), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                JSONObject answer = answer(exchange.getRequestURI().getPath(), readForm(exchange.getRequestBody()));
                byte[] body = answer.toString().getBytes("UTF-8");
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static synchronized JSONObject answer(String path, Map<String, String> form) {
        JSONObject answer = new JSONObject();
        try {
            if (path.equals("/login") && !isEmpty(form.get("userid"))) {
                String token = UUID.randomUUID().toString().replace("-", "");
                String username = "u_" + form.get("userid");
                tokens.put(token, username);
                answer.put("state", 1).put("username", username).put("token", token);
            } else if (path.equals("/order") && form.get("username") != null
                    && form.get("username").equals(tokens.get(form.get("token")))) {
                String orderid = "P" + System.currentTimeMillis() + orders.size();
                form.put("orderid", orderid);
                orders.add(form);
                answer.put("state", 1).put("orderid", orderid);
            } else if (path.equals("/check")) {
                answer.put("state", tokens.containsKey(form.get("token")) ? 1 : 0);
            } else if (path.equals("/event") && !isEmpty(form.get("eventid"))) {
                events.add(form);
                answer.put("state", 1);
            } else {
                answer.put("state", 0).put("msg", "refused: " + path);
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    private static Map<String, String> readForm(InputStream in) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len;
        while ((len = in.read(buffer)) != -1) {
            body.write(buffer, 0, len);
        }
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.toString("UTF-8").split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
