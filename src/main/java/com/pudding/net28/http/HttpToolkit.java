/*
 * doPost first builds the whole URL-encoded body from the pairs. It then opens one connection,
 * writes the body, checks the status and reads the full response as UTF-8. The finally block
 * disconnects on success and on any exception.
 */
package com.pudding.net28.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Form posts over HttpURLConnection. Blocking: call it off the main thread.
 */
public class HttpToolkit {

    /**
     * Posts the pairs as application/x-www-form-urlencoded (a null value is sent empty) and
     * returns the response body; a status of 400 or more throws IOException.
     */
    public static String doPost(String url, List<? extends NameValuePair> pairs) throws IOException {
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : pairs) {
            // Puts a separator only between pairs, so [a=1, b="x y"] becomes a=1&b=x+y; an empty
            // list sends an empty body.
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Both timeouts are in milliseconds: 5 s to connect and 10 s per read. Hitting either
            // throws SocketTimeoutException.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            // Enables the request body that getOutputStream writes below.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // A status such as 404 or 500 ends here, with the code and URL in the message; the
            // error body is never read.
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode() + " from " + url);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at the end of the stream. Only len bytes are copied each time,
            // because a read may fill only part of the buffer.
            while ((len = in.read(buffer)) != -1) {
                body.write(buffer, 0, len);
            }
            in.close();
            // Decodes the body as UTF-8, whatever charset the response declares.
            return body.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
