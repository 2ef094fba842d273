// Stand-in for the app's server (not reachable here): its servlets, SMS gateway, Bmob file store, bank icons,
// bank-card lookup, place suggestions and WeChat unified order, answered from in-memory state.
package server;

import static java.net.HttpURLConnection.HTTP_INTERNAL_ERROR;
import static java.net.HttpURLConnection.HTTP_NOT_FOUND;
import static java.net.HttpURLConnection.HTTP_OK;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    private static final Set<StandInServer> RUNNING = ConcurrentHashMap.newKeySet();
    // 16x16 PNG served as every bank icon and as the seed pictures
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFklEQVR42mPQq71EEmIY1TCqYfhqAADpKn0QaW4DMgAAAABJRU5ErkJggg==");

    private final HttpServer http;
    private final ExecutorService executor;
    private final SecureRandom random = new SecureRandom();
    final Map<String, String> codes = new ConcurrentHashMap<>();
    private final List<byte[]> files = new ArrayList<>();
    private final Data data;
    private int prepayCount;

    private StandInServer(int port) throws IOException {
        data = new Data(this, "http://127.0.0.1:" + port);
        files.add(PNG);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
    }

    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer(port);
            server.http.start();
            RUNNING.add(server);
            System.out.println("[server] listening on http://127.0.0.1:" + port);
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot start on port " + port, e);
        }
    }

    public void stop() {
        RUNNING.remove(this);
        http.stop(0);
        executor.shutdownNow();
    }

    /** The SMS code last sent to this phone by a running server, or null. */
    public static String lastCode(String phone) {
        for (StandInServer server : RUNNING) {
            String code = server.codes.get(phone);
            if (code != null) return code;
        }
        return null;
    }

    public static void main(String[] args) throws InterruptedException {
        int port = URI.create(System.getProperty("xjdhs.server", "http://127.0.0.1:8080")).getPort();
        start(port < 0 ? 80 : port);
        new CountDownLatch(1).await();
    }

    /** SMS gateway: one code per phone, printed to the log. */
    final String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return "ok";
    }

    final boolean checkCode(String phone, String code) {
        return phone != null && code != null && code.equals(codes.get(phone));
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> params = new LinkedHashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if (!path.equals("/bmob/upload") && !path.equals("/pay/unifiedorder")) {
                parseForm(new String(body, StandardCharsets.UTF_8), params);
            }
            String action = params.containsKey("action") ? params.get("action") : "";
            System.out.println("[server] " + ex.getRequestMethod() + " " + path + (action.isEmpty() ? "" : " action=" + action
                    + (params.containsKey("type") ? " type=" + params.get("type") : "")));
            String host = ex.getRequestHeaders().containsKey("Host") ? "http://" + ex.getRequestHeaders().getFirst("Host")
                    : "http://127.0.0.1:" + http.getAddress().getPort();
            if (path.endsWith("servlet.jspx")) {
                String reply;
                synchronized (data) {
                    reply = data.handle(path, action.startsWith("#") ? action.substring(1) : action, params);
                }
                if (reply == null) send(ex, HTTP_NOT_FOUND, "text/plain", "unknown action " + action);
                else send(ex, HTTP_OK, "text/plain;charset=utf-8", reply);
            } else if (path.equals("/bankcard")) {
                synchronized (data) {
                    send(ex, HTTP_OK, "application/json;charset=utf-8", data.bankLookup(params.get("bankcard")));
                }
            } else if (path.equals("/place/v2/suggestion")) {
                send(ex, HTTP_OK, "application/json;charset=utf-8", Places.suggest(params.get("query"), params.get("region")));
            } else if (path.equals("/bmob/upload")) {
                String name = params.containsKey("name") ? params.get("name") : "file";
                int index;
                synchronized (files) {
                    files.add(body);
                    index = files.size() - 1;
                }
                send(ex, HTTP_OK, "text/plain;charset=utf-8", host + "/bmob/files/" + index + "/"
                        + URLEncoder.encode(name, "UTF-8").replace("+", "%20"));
            } else if (path.startsWith("/bmob/files/")) {
                String[] parts = path.split("/");
                byte[] file = null;
                synchronized (files) {
                    if (parts.length > 3 && parts[3].matches("\\d+") && Integer.parseInt(parts[3]) < files.size()) {
                        file = files.get(Integer.parseInt(parts[3]));
                    }
                }
                if (file == null) send(ex, HTTP_NOT_FOUND, "text/plain", "no such file");
                else send(ex, HTTP_OK, contentType(path), file);
            } else if (path.matches("(/projects/demo)?/images/bank/bank_[^/]*\\.png")) {
                send(ex, HTTP_OK, "image/png", PNG);
            } else if (path.equals("/pay/unifiedorder")) {
                send(ex, HTTP_OK, "text/xml;charset=utf-8", unifiedOrder(new String(body, StandardCharsets.UTF_8)));
            } else {
                send(ex, HTTP_NOT_FOUND, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, HTTP_INTERNAL_ERROR, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    /** WeChat unified order: hands out a prepay id; nothing is marked paid. */
    private String unifiedOrder(String xml) {
        // Only appid and mch_id are read from the request, and its sign and amounts go unchecked,
        // so any body gets SUCCESS; WeChat Pay's unified order returns FAIL when the request
        // signature does not verify.
        String appid = xmlValue(xml, "appid"), mchId = xmlValue(xml, "mch_id");
        String nonce = Long.toHexString(random.nextLong());
        String prepayId;
        synchronized (this) {
            prepayId = "wx" + System.currentTimeMillis() + (++prepayCount);
        }
        // This sign is an MD5 of four fields without any merchant key, whereas WeChat Pay signs
        // every returned field in sorted order with the merchant's API key appended.
        String sign = Data.md5("appid=" + appid + "&mch_id=" + mchId + "&nonce_str=" + nonce + "&prepay_id=" + prepayId)
                .toUpperCase();
        return "<xml><return_code>SUCCESS</return_code><return_msg>OK</return_msg><appid>" + appid + "</appid><mch_id>"
                + mchId + "</mch_id><nonce_str>" + nonce + "</nonce_str><sign>" + sign
                + "</sign><result_code>SUCCESS</result_code><prepay_id>" + prepayId
                + "</prepay_id><trade_type>APP</trade_type></xml>";
    }

    private static String xmlValue(String xml, String tag) {
        Matcher matcher = Pattern.compile("<" + tag + ">(?:<!\\[CDATA\\[)?(.*?)(?:\\]\\]>)?</" + tag + ">").matcher(xml);
        return matcher.find() ? matcher.group(1) : "";
    }

    private static String contentType(String path) {
        String lower = path.toLowerCase();
        if (lower.endsWith(".png")) return "image/png";
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String key = i < 0 ? pair : pair.substring(0, i);
            String value = i < 0 ? "" : pair.substring(i + 1);
            try {
                into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            } catch (IOException | IllegalArgumentException e) {
                into.put(key, value);
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
