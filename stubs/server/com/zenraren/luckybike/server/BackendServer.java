// Backend replacement: one in-process HTTP server (port 8088) for the app's hosts and a TLS one (port 443) for the app's APIs and Google Directions.
package com.zenraren.luckybike.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Start with {@link #start()} (it also empties the records); a test then adds what it needs to
 * {@link #state()} and reads what the app left there (SMS codes, payments, reports, rides).
 * The JVM maps the app's host names here with -Djdk.net.hosts.file=stubs/server/hosts and trusts the
 * TLS certificate with -Djavax.net.ssl.trustStore=stubs/server/truststore.jks.
 */
public final class BackendServer {

    public static final int PORT = 8088;
    public static final int TLS_PORT = 443;
    static final String KEYSTORE = "stubs/server/server.p12";
    static final String KEYSTORE_PASSWORD = "changeit";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService executor;
    private static volatile State state = new State();

    private BackendServer() {
    }

    /** Starts the servers if they are not running, and empties the records. Returns the new records. */
    public static synchronized State start() throws IOException {
        state = new State();
        if (http != null) return state;
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-server");
            t.setDaemon(true);
            return t;
        });
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, PORT), 0);
        http.createContext("/", BackendServer::handle);
        http.setExecutor(executor);
        http.start();
        try {
            https = HttpsServer.create(new InetSocketAddress(loopback, TLS_PORT), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", BackendServer::handle);
            https.setExecutor(executor);
            https.start();
        } catch (Exception e) {
            https = null;
            System.err.println("backend-server: no TLS server on port " + TLS_PORT + " (" + e + "): the app's APIs and Google Directions are not served");
        }
        return state;
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (executor != null) executor.shutdownNow();
        http = null;
        https = null;
        executor = null;
    }

    /** The records. Change them inside synchronized (BackendServer.state()) when the app may be calling. */
    public static State state() {
        return state;
    }

    /** The last SMS code the server "sent" to the phone (any form: 79001234567, 9001234567). */
    public static String smsCode(String phone) {
        synchronized (state) {
            return state.lastSmsCode(phone);
        }
    }

    /** The user's next card payment is paid (otherwise card payments are declined). */
    public static void payNextPayment(String phone) {
        setNextPayment(phone, State.Outcome.PAY);
    }

    /** The user's next card payment asks for 3-D Secure; it stays unpaid until {@link #setPaymentPaid}. */
    public static void secure3dNextPayment(String phone) {
        setNextPayment(phone, State.Outcome.SECURE_3D);
    }

    private static void setNextPayment(String phone, State.Outcome outcome) {
        synchronized (state) {
            state.user(phone).nextPayment = outcome;
        }
    }

    /** Sets a payment waiting for 3-D Secure paid: the deposit, balance or plan changes now. */
    public static void setPaymentPaid(String transactionId) {
        synchronized (state) {
            Calls.applyPayment(state, state.payment(transactionId));
        }
    }

    /** The lock of the bike is closed: its ride ends and is recorded. */
    public static State.Ride closeLock(String bikeNumber) {
        synchronized (state) {
            return state.closeLock(bikeNumber);
        }
    }

    // ---- HTTP plumbing ----

    /** One request as the handlers see it. */
    static final class Request {
        String method;
        String host;
        String path;
        final Map<String, String> params = new HashMap<>();
        final Map<String, String> fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
    }

    /** One answer: an HTTP status, a content type and the bytes. */
    static final class Reply {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] body;

        static Reply json(Object value) {
            Reply reply = new Reply();
            reply.body = GSON.toJson(value).getBytes(StandardCharsets.UTF_8);
            return reply;
        }

        /** The envelope {"code": code, "data": data}; a null data is left out. */
        static Reply envelope(int code, Object data) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put("code", code);
            if (data != null) body.put("data", data);
            return json(body);
        }

        static Reply html(int status, String html) {
            Reply reply = new Reply();
            reply.status = status;
            reply.contentType = "text/html; charset=utf-8";
            reply.body = html.getBytes(StandardCharsets.UTF_8);
            return reply;
        }

        static Reply bytes(String contentType, byte[] body) {
            Reply reply = new Reply();
            reply.contentType = contentType;
            reply.body = body;
            return reply;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Request request = read(exchange);
            State records = state;
            synchronized (records) {
                reply = Calls.route(records, request);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.html(500, "<html><body>" + e + "</body></html>");
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean noBody = reply.status == 204 || reply.status == 304 || "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
        if (!noBody) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply.body);
            }
        }
        exchange.close();
    }

    private static Request read(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        request.host = String.valueOf(exchange.getRequestHeaders().getFirst("Host"));
        request.path = exchange.getRequestURI().getPath();
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        } else if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), request);
        }
        return request;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** Parts with a file name go to files, the others to params. */
    private static void parseMultipart(byte[] body, String boundary, Request request) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(body, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersStart);
            if (headersEnd < 0 || next < 0) break;
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headersEnd + 4, next - 2);
            String name = headerValue(headers, "name");
            String fileName = headerValue(headers, "filename");
            if (name != null) {
                if (fileName != null) {
                    request.files.put(name, content);
                    request.fileNames.put(name, fileName);
                } else {
                    request.params.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            start = next;
        }
    }

    private static String headerValue(String headers, String key) {
        int i = headers.indexOf("; " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = headers.indexOf('"', i) + 1;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static SSLContext sslContext() throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("luckybike.server.keystore", KEYSTORE))) {
            keyStore.load(in, KEYSTORE_PASSWORD.toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, KEYSTORE_PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }
}
