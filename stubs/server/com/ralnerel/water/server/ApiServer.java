/*
 * Stands in for the app's server (HttpUtils.API_URL, paths /owo/...), which these machines cannot reach.
 * It keeps users, balances, ad counts, orders, langhua rows and agent applications in memory only.
 * Run on its own:  java -cp <test class path> com.ralnerel.water.server.ApiServer [port]   (default 18080)
 * From a test:     ApiServer server = ApiServer.start(0); ... "http://127.0.0.1:" + server.port() ...; server.stop();
 */
package com.ralnerel.water.server;

import com.alibaba.fastjson.JSON;
import com.ralnerel.water.domain.TableDataInfo;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

public class ApiServer {

    /** Langhua added for one watched ad. */
    public static final long AD_REWARD = 100;
    /** Ads a day when the config's appAdMaxCount is blank or not a number. */
    public static final int DEFAULT_MAX_ADS = 20;

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter ORDER_NO = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");

    /** The config served at /owo/app/config, with AppConfig's field names; change or blank a value before the app asks. */
    public final Map<String, String> config = new LinkedHashMap<>();
    /** Agent applications from /owo/daili, oldest first. */
    public final List<Map<String, String>> applications = new ArrayList<>();

    private final Map<String, User> usersByCode = new HashMap<>();
    private final Map<String, User> usersByOpenid = new HashMap<>();
    private long orderSeq;
    private final HttpServer http;

    /** One user: balance, ads watched by day, and rows newest first. */
    private static class User {
        String openid, nickname;
        long money;
        final Map<LocalDate, Integer> adsByDay = new HashMap<>();
        final List<Map<String, Object>> orders = new ArrayList<>();
        final List<Map<String, Object>> langhuas = new ArrayList<>();
    }

    private ApiServer(int port) throws IOException {
        config.put("csjAppId", "5100001");
        config.put("csjAdJL1", "951000011");
        config.put("csjAdCP1", "951000021");
        config.put("csjAdCP2", "951000022");
        config.put("csjAdBAN1", "951000031");
        config.put("appAdMaxCount", String.valueOf(DEFAULT_MAX_ADS));
        config.put("appAdCpMaxCount", "1");
        config.put("forcedUpdate", "0");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port). */
    public static ApiServer start(int port) throws IOException {
        ApiServer server = new ApiServer(port);
        server.http.start();
        return server;
    }

    /** The port the server listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("ApiServer on http://127.0.0.1:" + server.port());
    }

    /** Every request, one at a time: 200 with the reply, 404 for an unknown path or user or a non-GET, 400 for a bad value. */
    private synchronized void handle(HttpExchange ex) throws IOException {
        Object body;
        int code = 200;
        try {
            body = !"GET".equals(ex.getRequestMethod()) ? null
                    : route(ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()), ex.getRequestHeaders().getFirst("Host"));
        } catch (IllegalArgumentException e) {
            body = "bad request: " + e.getMessage();
            code = 400;
        }
        if (body == null) {
            body = "not found";
            code = 404;
        }
        byte[] bytes = body instanceof byte[] ? (byte[]) body
                : (body instanceof String ? (String) body : JSON.toJSONString(body)).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "image/png"
                : body instanceof String ? "text/plain; charset=utf-8" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The reply for a path: a String as text, a byte[] as PNG, anything else as JSON; null for 404. */
    private Object route(String path, Map<String, String> q, String host) throws IOException {
        switch (path) {
            case "/owo/app/config":
                return config;
            case "/owo/app/login":
                return login(q.get("code"));
            case "/owo/daili":
                applications.add(Map.of("dlname", required(q, "dlname"), "dlphone", required(q, "dlphone"),
                        "dldq", required(q, "dldq"), "createtime", LocalDateTime.now().format(TIME)));
                return "success";
        }

        User user = usersByOpenid.get(q.get("openid"));
        if (user == null) {
            return null;
        }
        switch (path) {
            case "/owo/getwxuser":
                return Map.of("openid", user.openid, "nickname", user.nickname, "money", user.money,
                        "touxiang", "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/owo/touxiang?openid=" + user.openid);
            case "/owo/touxiang":
                return avatar(user);
            case "/owo/app/getUserAdCount":
                int used = user.adsByDay.getOrDefault(LocalDate.now(), 0);
                int max = maxAds();
                return used < max ? Map.of("maxCount", max, "usedCount", used, "status", false)
                        : Map.of("maxCount", max, "usedCount", used, "status", true, "message", "今日广告次数已用完，请明天再来");
            case "/owo/addmoney":
                user.adsByDay.merge(LocalDate.now(), 1, Integer::sum);
                user.money += AD_REWARD;
                user.langhuas.add(0, Map.of("createtime", LocalDateTime.now().format(TIME), "money", AD_REWARD));
                return String.valueOf(user.money);
            case "/owo/pay":
                long amount = number(q, "paymoney", 1);
                String macid = required(q, "macid");
                String username = required(q, "username");
                if (user.money < amount) {
                    return "yuebuzu";
                }
                user.money -= amount;
                LocalDateTime now = LocalDateTime.now();
                user.orders.add(0, Map.of("orderid", now.format(ORDER_NO) + String.format("%04d", ++orderSeq),
                        "username", username, "createtime", now.format(TIME), "macid", macid));
                return "success";
            case "/owo/getorder/page":
                return page(user.orders, q);
            case "/owo/getlanghua/page":
                return page(user.langhuas, q);
            default:
                return null;
        }
    }

    /** Each code names one user, made on its first login; the reply is a WeChat-style token. */
    private Object login(String code) {
        if (code == null || code.isBlank()) {
            return "";
        }
        User user = usersByCode.computeIfAbsent(code, c -> {
            User u = new User();
            u.openid = "o" + UUID.randomUUID().toString().replace("-", "");
            u.nickname = "微信用户" + (usersByCode.size() + 1);
            usersByOpenid.put(u.openid, u);
            return u;
        });
        return Map.of("access_token", UUID.randomUUID().toString().replace("-", ""), "expires_in", 7200,
                "refresh_token", UUID.randomUUID().toString().replace("-", ""), "openid", user.openid, "scope", "snsapi_userinfo");
    }

    /** Page pageNum (from 0) of rows, as TableDataInfo: total and rows. */
    private static Object page(List<Map<String, Object>> rows, Map<String, String> q) {
        long from = number(q, "pageNum", 0) * TableDataInfo.PAGE_SIZE;
        return Map.of("total", rows.size(), "rows", from >= rows.size() ? List.of()
                : new ArrayList<>(rows.subList((int) from, (int) Math.min(rows.size(), from + TableDataInfo.PAGE_SIZE))));
    }

    private int maxAds() {
        try {
            return Integer.parseInt(String.valueOf(config.get("appAdMaxCount")).trim());
        } catch (NumberFormatException e) {
            return DEFAULT_MAX_ADS;
        }
    }

    /** A small square PNG in a colour taken from the openid. */
    private static byte[] avatar(User user) throws IOException {
        int[] pixels = new int[64 * 64];
        Arrays.fill(pixels, user.openid.hashCode() & 0xFFFFFF);
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static String required(Map<String, String> q, String key) {
        String value = q.get(key);
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("missing " + key);
        }
        return value;
    }

    /** A whole-number parameter from min to Integer.MAX_VALUE. */
    private static long number(Map<String, String> q, String key, long min) {
        long value = Long.parseLong(required(q, key));
        if (value < min || value > Integer.MAX_VALUE) {
            throw new IllegalArgumentException(key + " out of range");
        }
        return value;
    }

    /** The query's parameters, decoded as UTF-8. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }
        return q;
    }

    /** OkHttp sends a space as %20 and keeps a '+' as is, so '+' stays '+'. */
    private static String decode(String text) {
        return URLDecoder.decode(text.replace("+", "%2B"), StandardCharsets.UTF_8);
    }
}
