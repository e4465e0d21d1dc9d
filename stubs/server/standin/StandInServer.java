/*
 * Stand-in for the app's backend, http://api.example/Interface/, which can't be had (and for its
 * download host). It speaks the app's wire protocol: POST /Interface/Go with
 * the fields url, parameter (DES/ECB hex of the JSON params) and accesstoken (MD5 hex of parameter),
 * as a form or multipart body, and the plattokenparas header. Uploaded files are served at
 * /Interface/files/<name>, the update APK at /download/HXGTProprietor.apk (with HTTP Range).
 * Start: java standin.StandInServer [port]; tests call StandInServer.ensureStarted() (port 8080).
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class StandInServer {

    /** Same value as the app's CryptoUtil.DES_KEY. */
    static final String DES_KEY = "Hg7Tq2Lm";
    static final String APK_PATH = "/download/HXGTProprietor.apk";

    private static StandInServer running;

    public final int port;
    final Backend backend;
    private final HttpServer http;
    private final ExecutorService pool;
    private final Gson gson = new Gson();

    /** One uploaded or generated file. */
    static final class Upload {
        final String name;
        final String type;
        final byte[] data;

        Upload(String name, String type, byte[] data) {
            this.name = name;
            this.type = type;
            this.data = data;
        }
    }

    public StandInServer(int port) throws IOException {
        this.port = port;
        this.backend = new Backend("http://127.0.0.1:" + port);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/Interface/Go", this::handleGo);
        http.createContext("/Interface/files/", this::handleFile);
        http.createContext(APK_PATH, this::handleDownload);
        http.createContext("/", ex -> send(ex, 404, "text/plain", "not served".getBytes(StandardCharsets.UTF_8)));
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        synchronized (StandInServer.class) {
            if (running == this) {
                running = null;
            }
        }
    }

    /** Starts one server on 8080 in this JVM unless one is already running; returns it. */
    public static synchronized StandInServer ensureStarted() {
        if (running == null) {
            try {
                StandInServer s = new StandInServer(8080);
                s.start();
                running = s;
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server cannot listen on 8080", e);
            }
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StandInServer s = new StandInServer(port);
        s.start();
        synchronized (StandInServer.class) {
            running = s;
        }
        JsonObject u = s.backend.seededResident();
        System.out.println("Stand-in backend on http://127.0.0.1:" + port + "/Interface/");
        System.out.println("Resident: phone " + u.get("phone").getAsString() + ", password " + u.get("pwd").getAsString());
    }

    // ---------------------------------------------------------------- POST /Interface/Go

    private void handleGo(HttpExchange ex) throws IOException {
        JsonObject answer;
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                throw new Backend.Fail(405, "请求方式错误");
            }
            Map<String, String> fields = new HashMap<>();
            List<Upload> files = new ArrayList<>();
            byte[] body = readAll(ex.getRequestBody());
            String ctype = ex.getRequestHeaders().getFirst("Content-Type");
            if (ctype != null && ctype.toLowerCase().startsWith("multipart/")) {
                Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(ctype);
                if (!m.find()) {
                    throw new Backend.Fail(400, "请求格式错误");
                }
                parseMultipart(body, m.group(1), fields, files);
            } else {
                for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                                URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                    }
                }
            }
            answer = backend.handle(decode(fields, files, ex.getRequestHeaders().getFirst("plattokenparas")));
        } catch (Backend.Fail f) {
            answer = Backend.failure(f.code, f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = Backend.failure(500, "服务器错误");
        }
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** Checks the signature, decrypts the parameter and reads the auth header. */
    private Backend.Req decode(Map<String, String> fields, List<Upload> files, String header) throws Backend.Fail {
        String url = fields.get("url");
        String parameter = fields.get("parameter");
        if (url == null || parameter == null) {
            throw new Backend.Fail(400, "缺少请求参数");
        }
        if (!md5Hex(parameter).equalsIgnoreCase(fields.get("accesstoken"))) {
            throw new Backend.Fail(403, "签名错误");
        }
        JsonObject params;
        try {
            params = JsonParser.parseString(desDecrypt(parameter)).getAsJsonObject();
        } catch (Exception e) {
            throw new Backend.Fail(400, "参数错误");
        }
        String appKey = "";
        String token = "";
        JsonObject auth = null;
        try {
            auth = JsonParser.parseString(desDecrypt(header)).getAsJsonObject();
        } catch (Exception e) {
            // lenient: a missing or unreadable header counts as no credentials
        }
        if (auth != null) {
            appKey = text(auth, "platappkey");
            token = text(auth, "plattoken");
            String secret = text(auth, "parasecrect");
            if (!token.isEmpty() && !secret.equalsIgnoreCase(desEncrypt(appKey + token + text(auth, "timestamp")))) {
                throw new Backend.Fail(403, "登录验证失败，请重新登录");
            }
        }
        return new Backend.Req(url, params, files, token);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Multipart form: text parts go to fields, file parts (all named "filename") to files. */
    static void parseMultipart(byte[] b, String boundary, Map<String, String> fields, List<Upload> files) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < b.length && b[start] == '-' && b[start + 1] == '-') {
                break;
            }
            start += 2;
            int next = indexOf(b, delim, start);
            int headEnd = indexOf(b, crlf2, start);
            if (next < 0 || headEnd < 0 || headEnd > next) {
                break;
            }
            String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "(?i)[; ]name=\"([^\"]*)\"");
            String filename = attr(head, "(?i)filename=\"([^\"]*)\"");
            if (filename != null) {
                String type = attr(head, "(?im)^content-type:\\s*(\\S+)");
                files.add(new Upload(filename, type == null ? "application/octet-stream" : type, data));
            } else if (name != null) {
                fields.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] pat, int from) {
        outer:
        for (int i = from; i <= b.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) {
                if (b[i + j] != pat[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- files and download

    private void handleFile(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/Interface/files/".length());
        Upload f = backend.file(name);
        if (f == null) {
            send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, f.type, f.data);
        }
    }

    /** GET (200 whole file, or 206 for "Range: bytes=s-e") and HEAD. */
    private void handleDownload(HttpExchange ex) throws IOException {
        byte[] apk = backend.apk();
        int total = apk.length;
        int from = 0;
        int to = total - 1;
        int status = 200;
        String range = ex.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d*)-(\\d*)").matcher(range.trim());
        if (m != null && m.matches() && !(m.group(1).isEmpty() && m.group(2).isEmpty())) {
            if (m.group(1).isEmpty()) {
                from = Math.max(0, total - Integer.parseInt(m.group(2)));
            } else {
                from = Integer.parseInt(m.group(1));
                to = m.group(2).isEmpty() ? total - 1 : Math.min(total - 1, Integer.parseInt(m.group(2)));
            }
            if (from > to || from >= total) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + total);
                send(ex, 416, "text/plain", new byte[0]);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
        }
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        try {
            if ("HEAD".equalsIgnoreCase(ex.getRequestMethod())) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(to - from + 1));
                ex.sendResponseHeaders(status, -1);
            } else {
                ex.sendResponseHeaders(status, to - from + 1);
                OutputStream out = ex.getResponseBody();
                out.write(apk, from, to - from + 1);
            }
        } catch (IOException e) {
            // the app's size probe closes the body without reading it
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
            if (data.length > 0) {
                ex.getResponseBody().write(data);
            }
        } finally {
            ex.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- crypto, as the app's CryptoUtil

    private static Cipher des(int mode) throws Exception {
        Cipher c = Cipher.getInstance("DES/ECB/PKCS5Padding");
        c.init(mode, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(DES_KEY.getBytes(StandardCharsets.UTF_8))));
        return c;
    }

    static String desDecrypt(String hex) throws Exception {
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(des(Cipher.DECRYPT_MODE).doFinal(b), StandardCharsets.UTF_8);
    }

    static String desEncrypt(String s) {
        try {
            return hex(des(Cipher.ENCRYPT_MODE).doFinal(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5Hex(String s) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02X", x & 0xFF));
        }
        return sb.toString();
    }
}
