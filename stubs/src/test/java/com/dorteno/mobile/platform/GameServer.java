// Stand-in for the game server (not rebuilt here): a JDK HttpsServer on 127.0.0.1:8686 that answers
// login checks, creates orders and takes avatar uploads, each answer computed from the form it got.
// stubs/hosts points game-server.example here; its certificate is stubs/game-server.p12.
package com.dorteno.mobile.platform;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class GameServer {
    /** openids that the login check marks white-listed */
    public static final Set<String> whiteList = ConcurrentHashMap.newKeySet();
    /** the last form received on each path */
    public static final Map<String, Map<String, String>> lastForms = new ConcurrentHashMap<>();
    private static final AtomicInteger orderCount = new AtomicInteger();
    private static HttpsServer server;

    public static synchronized void start() throws Exception {
        if (server == null) {
            server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 8686), 0);
            server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
            server.createContext("/", GameServer::handle);
            server.start();
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = form(exchange);
        lastForms.put(path, form);
        String uid = form.getOrDefault("uid", ""), serverid = form.getOrDefault("serverid", "");
        Map<String, Object> answer = new HashMap<>();
        if (path.equals("/awbg/bglogin")) {
            String openid = form.getOrDefault("openid", "");
            answer.put("status", openid.isEmpty() || form.getOrDefault("token", "").isEmpty() ? 0 : 1);
            answer.put("iswhite", whiteList.contains(openid) ? 1 : 0);
        } else if (path.equals("/sg/creareorder")) {
            boolean ok = !uid.isEmpty() && !serverid.isEmpty();
            answer.put("errno", ok ? 0 : 1);
            if (ok) {
                answer.put("orderid", serverid + "-" + uid + "-" + orderCount.incrementAndGet());
            }
        } else if (path.equals("/sg/uploadhead")) {
            String image = form.getOrDefault("image", "");
            boolean ok = !uid.isEmpty() && !image.isEmpty();
            answer.put("errno", ok ? 0 : 1);
            if (ok) {
                answer.put("uid", uid);
                answer.put("serverid", serverid);
                answer.put("size", image.length());
            }
        }
        byte[] bytes = new JSONObject(answer).toString().getBytes(UTF_8);
        exchange.sendResponseHeaders(answer.isEmpty() ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** reads a url-encoded form, or a multipart one whose values stay ISO-8859-1 text: a char a byte */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Map<String, String> form = new LinkedHashMap<>();
        if (type.startsWith("multipart/form-data")) {
            String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            for (String part : new String(body, ISO_8859_1).split(boundary)) {
                int head = part.indexOf("\r\n\r\n"), name = part.indexOf("name=\"") + 6;
                if (head > 0 && name > 5 && name < head) {
                    form.put(part.substring(name, part.indexOf('"', name)), part.substring(head + 4, part.length() - 2));
                }
            }
        } else {
            for (String pair : new String(body, UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) {
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
                }
            }
        }
        return form;
    }
}
