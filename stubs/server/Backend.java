// Stand-in for the app's own backend server (/big-data/...), which can't be had here: it sends SMS
// codes (printed here instead), signs users in with them and tells the newest app version.
// Run from the project's root: java stubs/server/Backend.java [port]   (8080 by default)
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the JDK's built-in HTTP server on the loopback address with four paths. Three of them take
 * only POST and read a flat JSON body into a name-to-value map. They answer JSON with code, msg
 * and, for the version path, data. The download path takes any method and sends the file named in
 * version.properties, or 404. A six-digit code is kept in memory per mobile number. Sign-in needs
 * that code as checkCode and a non-empty city, and a code stays usable until the same number asks
 * again. version.properties is read again on each request.
 */
public class Backend {

    private static final Path VERSION = Paths.get("stubs/server/version.properties");
    private static final Pattern FIELD = Pattern.compile("\"(\\w+)\"\\s*:\\s*(?:\"((?:[^\"\\\\]|\\\\.)*)\"|([^,}\\s]+))");
    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/big-data/vc", handler(Backend::sendCode));
        server.createContext("/big-data/appLogin", handler(Backend::login));
        server.createContext("/big-data/config/getAppVersionByOsType", handler(Backend::version));
        server.createContext("/big-data/download/", exchange -> {
            Path file = Paths.get(version().getProperty("file"));
            if (Files.isRegularFile(file)) {
                send(exchange, 200, Files.readAllBytes(file));
            } else {
                send(exchange, 404, "no file".getBytes(StandardCharsets.UTF_8));
            }
        });
        server.start();
        System.out.println("Backend on http://127.0.0.1:" + port);
    }

    /** A = mobile, B = time, C = id, D = md5(md5(C + "SALT_PLACEHOLDER") + md5(A + B)). */
    private static String sendCode(Map<String, String> in, HttpExchange exchange) {
        String mobile = in.get("A");
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return reply("10001", "请输入正确的手机号", null);
        }
        if (!md5(md5(in.get("C") + "SALT_PLACEHOLDER") + md5(mobile + in.get("B"))).equals(in.get("D"))) {
            return reply("10002", "签名错误", null);
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("SMS code for " + mobile + ": " + code);
        return reply("00000", "发送成功", null);
    }

    private static String login(Map<String, String> in, HttpExchange exchange) {
        String code = codes.get(in.get("mobile"));
        if (code == null || !code.equals(in.get("checkCode"))) {
            return reply("10003", "验证码错误", null);
        }
        if (in.get("city") == null || in.get("city").isEmpty()) {
            return reply("10004", "请选择所在城市", null);
        }
        return reply("00000", "登陆成功", null);
    }

    private static String version(Map<String, String> in, HttpExchange exchange) throws IOException {
        if (!"1".equals(in.get("osType"))) {
            return reply("10005", "不支持的系统", null);
        }
        Properties version = version();
        String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/big-data/download/app.apk";
        return reply("00000", "", "{\"osVersion\":" + Integer.parseInt(version.getProperty("osVersion"))
                + ",\"showVersion\":" + quote(version.getProperty("showVersion"))
                + ",\"content\":" + quote(version.getProperty("content"))
                + ",\"forceFlag\":" + Integer.parseInt(version.getProperty("forceFlag"))
                + ",\"url\":" + quote(url) + "}");
    }

    private static Properties version() throws IOException {
        Properties version = new Properties();
        try (Reader reader = Files.newBufferedReader(VERSION, StandardCharsets.UTF_8)) {
            version.load(reader);
        }
        return version;
    }

    interface Answer {
        String answer(Map<String, String> in, HttpExchange exchange) throws IOException;
    }

    /** Reads the flat JSON body of a POST and answers with JSON. */
    private static HttpHandler handler(Answer answer) {
        return exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, new byte[0]);
                return;
            }
            Map<String, String> in = new HashMap<>();
            Matcher field = FIELD.matcher(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            while (field.find()) {
                in.put(field.group(1), field.group(2) != null ? field.group(2).replaceAll("\\\\(.)", "$1") : field.group(3));
            }
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            send(exchange, 200, answer.answer(in, exchange).getBytes(StandardCharsets.UTF_8));
        };
    }

    private static String reply(String code, String msg, String data) {
        return "{\"code\":" + quote(code) + ",\"msg\":" + quote(msg) + (data == null ? "" : ",\"data\":" + data) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n") + "\"";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
