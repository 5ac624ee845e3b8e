// Stand-in for the app's backend (cannot be had): a small HTTP server on loopback that the tests and the program's start point HttpURL's hosts at.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 后台替身：POST /api 与 /message/api（表单字段 params = {"biz":..,"data":{..}}）交给 Backend 应答；
 * GET /img/名字 返回按名字着色的占位 PNG；GET /qr/code.png?text=.. 返回把 text 编成的二维码 PNG。
 * /sns/.. 是微信开放平台网页接口的替身（换 access_token、取用户信息），方法表里以路径为方法名，应答不套 code/data，
 * 出错时答 {"errcode":40029,"errmsg":..}；
 * POST /delivery/api/orderstatus、/delivery/api/riderroute 是配送平台的替身（表单字段），同样以路径为方法名；
 * POST /up 代替七牛的表单上传（multipart：token、key、file），存下图片，回 {"key","hash"}。
 * 应用的地址设为 root = base+"/api"，messagePath = base+"/message/api"，rootweb = base+"/"。
 */
public final class StandInServer {
    private static String baseUrl;
    private static Backend started;
    private static final Map<String, byte[]> IMAGES = new ConcurrentHashMap<>();

    private StandInServer() {
    }

    /** Starts the server once, on a free loopback port (127.0.0.1), and returns its base URL "http://127.0.0.1:PORT". Later calls return the same URL. */
    public static synchronized String start() {
        if (baseUrl == null) {
            baseUrl = serve(0, true, false);
        }
        return baseUrl;
    }

    /** Puts the started server's data back to its seed, as a fresh backend would be. */
    public static synchronized void reset() {
        if (started != null) {
            started.reset();
        }
    }

    /** What the started server keeps: the first row of a table whose field has this value (a copy), or null. Lets a test read, say, the SMS code "sent" to a phone, as its owner would. */
    public static JsonObject row(String table, String field, String value) {
        return started == null ? null : started.row(table, field, value);
    }

    /** Runs it alone: port from args[0] (default 8080); prints the base URL; serves until killed. */
    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        System.out.println(serve(port, false, true));
    }

    private static String serve(int port, final boolean daemon, final boolean log) {
        final HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server cannot listen on 127.0.0.1:" + port, e);
        }
        final String base = "http://127.0.0.1:" + server.getAddress().getPort();
        final Backend backend = new Backend(base);
        if (daemon) {
            started = backend;
        }
        server.createContext("/api", ex -> api(ex, backend, log));
        server.createContext("/message/api", ex -> api(ex, backend, log));
        server.createContext("/img/", StandInServer::image);
        server.createContext("/sns/", ex -> wechat(ex, backend, log));
        server.createContext("/delivery/", ex -> delivery(ex, backend, log));
        server.createContext("/up", StandInServer::upload);
        server.createContext("/qr/", StandInServer::qr);
        server.createContext("/", ex -> page(ex, backend));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(daemon);
            return t;
        }));
        if (daemon) {
            // 服务器的分发线程继承启动线程的 daemon 属性：从 daemon 线程启动，测试结束时不拖住 JVM
            Thread starter = new Thread(server::start, "stand-in-start");
            starter.setDaemon(true);
            starter.start();
            try {
                starter.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } else {
            server.start();
        }
        return base;
    }

    private static void api(HttpExchange ex, Backend backend, boolean log) throws IOException {
        try {
            Map<String, String> form = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            parseForm(new String(readAll(ex.getRequestBody()), "UTF-8"), form);
            String params = form.get("params");
            String answer = backend.answer(params);
            if (log) {
                System.out.println(ex.getRequestURI().getPath() + " " + params + "\n  -> " + answer);
            }
            send(ex, 200, "application/json;charset=utf-8", answer.getBytes("UTF-8"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json;charset=utf-8",
                    "{\"code\":500,\"message\":\"后台替身出错\"}".getBytes("UTF-8"));
        }
    }

    private static void wechat(HttpExchange ex, Backend backend, boolean log) throws IOException {
        Map<String, String> form = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), form);
        parseForm(new String(readAll(ex.getRequestBody()), "UTF-8"), form);
        JsonObject request = new JsonObject();
        request.addProperty("biz", ex.getRequestURI().getPath());
        request.add("data", new Gson().toJsonTree(form));
        JsonObject answer = JsonParser.parseString(backend.answer(request.toString())).getAsJsonObject();
        JsonObject out;
        if (answer.get("code").getAsInt() == 0) {
            out = answer.getAsJsonObject("data");
        } else {
            out = new JsonObject();
            // Every failure from the backend comes back as errcode 40029 with the backend's
            // message, unlike the WeChat open platform, which returns a different errcode for each
            // kind of error (an expired credential or an already used code, for example).
            out.addProperty("errcode", 40029);
            out.addProperty("errmsg", answer.get("message").getAsString());
        }
        if (log) {
            System.out.println(ex.getRequestURI() + "\n  -> " + out);
        }
        send(ex, 200, "application/json;charset=utf-8", out.toString().getBytes("UTF-8"));
    }

    /**
     * The backend's web pages (HttpURL.rootweb and the StringUtil links): a plain page for any path, showing the path
     * and its query, whose links call the app's JS bridge "APP" with the arguments that the bridge reads. A bridge
     * method that the page's bridge takes with one argument fewer is called again without the last one. A page opened
     * with a user's userId (the invite page) gives a poster QR that encodes the user's invite link, as 我的二维码 does.
     */
    private static void page(HttpExchange ex, Backend backend) throws IOException {
        Map<String, String> query = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), query);
        String shop = query.containsKey("shop_id") ? query.get("shop_id") : "101";
        String base = "http://127.0.0.1:" + ex.getLocalAddress().getPort();
        String qr = base + "/img/qr_300x300.png";
        JsonObject user = query.containsKey("userId") ? backend.row("users", "ccr_id", query.get("userId")) : null;
        if (user != null) {
            String code = user.has("ccr_reg_code") ? user.get("ccr_reg_code").getAsString() : "";
            String invite = base + "/active/invite/html/home.html?invitecode=" + code
                    + "&params={\"pay_type\":\"4\",\"dsp_id\":\"\",\"user_id\":\"" + query.get("userId") + "\"}";
            qr = base + "/qr/code.png?text=" + URLEncoder.encode(invite, "UTF-8");
        }
        // 去结算: the shop's name, delivery mark and fee, and each of its goods once at its price, as appToShopPay reads them
        JsonObject shopRow = backend.row("shops", "dsp_id", shop);
        JsonObject pay = new JsonObject();
        pay.addProperty("dsp_id", shop);
        String[][] shopFields = {{"dsp_name", "dsp_name"}, {"dsp_is_send", "dsp_issend"}, {"dsp_sendcharge", "dsp_sendcharge"}};
        for (String[] field : shopFields) {
            if (shopRow != null && shopRow.has(field[0])) {
                pay.add(field[1], shopRow.get(field[0]));
            }
        }
        JsonArray goods = new JsonArray();
        for (JsonObject row : backend.rows("goods", "sim_shop_id", shop)) {
            JsonObject item = new JsonObject();
            for (String field : new String[] {"sim_id", "sim_name", "sim_photo", "sim_type_id", "sim_target_price",
                    "sim_service_charge", "sim_product_count"}) {
                if (row.has(field)) {
                    item.add(field, row.get(field));
                }
            }
            item.addProperty("sct_number", "1");
            goods.add(item);
        }
        pay.add("goods_items", goods);
        String[][] links = {
                {"进入店铺", "appToShopDel", shop},
                {"店铺主页", "appToShop", base + "/htl2/v2/shopDetail.html?shop_id=" + shop},
                {"商品详情", "appToItemDetail", "1001", "", shop, ""},
                {"优惠买单", "appToDiscount", shop},
                {"店内搜索", "appSearch", shop},
                {"店铺相册", "appToShopAlbumLs", shop, ""},
                {"打开页面", "appToUrl2", base + "/page.html?shop_id=" + shop, "页面"},
                {"选择地址", "JsAction", "{\"action\":\"changeAdd\"}"},
                {"去结算", "appToShopPay", pay.toString()},
                {"拨打电话", "appToPhone", "13800000000"},
                {"生成海报", "showPoster", base + "/img/poster_750x1334.png"},
                {"保存海报", "savePosterAlbum", qr, base + "/img/poster_750x1334.png", "邀请有礼"},
                {"分享给微信好友", "shareFriends", qr, base + "/img/poster_750x1334.png", "邀请有礼"},
                {"返回", "appToBack", ""}};
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(ex.getRequestURI().getPath())).append("</title><script>")
                .append("function go(n){var a=[].slice.call(arguments,1);try{APP[n].apply(APP,a)}")
                .append("catch(e){APP[n].apply(APP,a.slice(0,-1))}}")
                .append("function setAdd(){document.getElementById('add').textContent=[].join.call(arguments,' ')}")
                .append("function setUser(id){document.getElementById('user').textContent=id}var setUserId=setUser;")
                .append("function reloadShopCar(){}</script></head><body><h3>")
                .append(escape(ex.getRequestURI().getPath())).append("</h3><p>")
                .append(escape(String.valueOf(ex.getRequestURI().getRawQuery()))).append("</p><p id=\"user\"></p><p id=\"add\"></p>");
        for (String[] link : links) {
            StringBuilder args = new StringBuilder("'" + link[1] + "'");
            for (int i = 2; i < link.length; i++) {
                args.append(",'").append(link[i].replace("\\", "\\\\").replace("'", "\\'")).append("'");
            }
            html.append("<p><a href=\"javascript:go(").append(escape(args.toString())).append(")\">")
                    .append(link[0]).append("</a></p>");
        }
        send(ex, 200, "text/html;charset=utf-8", html.append("</body></html>").toString().getBytes("UTF-8"));
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    /** 配送平台的订单状态、骑手路线（表单字段）：方法表里以路径为方法名，应答是 {"code","msg","data"}（读者读 msg） */
    private static void delivery(HttpExchange ex, Backend backend, boolean log) throws IOException {
        Map<String, String> form = new HashMap<>();
        parseForm(new String(readAll(ex.getRequestBody()), "UTF-8"), form);
        JsonObject request = new JsonObject();
        request.addProperty("biz", ex.getRequestURI().getPath());
        request.add("data", new Gson().toJsonTree(form));
        JsonObject out = JsonParser.parseString(backend.answer(request.toString())).getAsJsonObject();
        out.add("msg", out.remove("message"));
        String answer = out.toString();
        if (log) {
            System.out.println(ex.getRequestURI() + " " + form + "\n  -> " + answer);
        }
        send(ex, 200, "application/json;charset=utf-8", answer.getBytes("UTF-8"));
    }

    private static void image(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        if (name.isEmpty() || !("GET".equals(ex.getRequestMethod()) || "HEAD".equals(ex.getRequestMethod()))) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] png = IMAGES.get(name);
        if (png == null) {
            png = PlaceholderPng.of(name);
            IMAGES.put(name, png);
        }
        send(ex, 200, "image/png", "HEAD".equals(ex.getRequestMethod()) ? null : png);
    }

    /** 二维码图：把查询参数 text 编成 300x300 的二维码 PNG */
    private static void qr(HttpExchange ex) throws IOException {
        Map<String, String> query = new HashMap<>();
        parseForm(ex.getRequestURI().getRawQuery(), query);
        String text = query.get("text");
        if (text == null || text.isEmpty()) {
            send(ex, 404, "text/plain", new byte[0]);
            return;
        }
        send(ex, 200, "image/png", "HEAD".equals(ex.getRequestMethod()) ? null : PlaceholderPng.qr(text));
    }

    /** 七牛表单上传的替身：没有 token 时 401；图片按 key（没有时按内容的 SHA-1）存下，之后 GET /img/名字 取回 */
    private static void upload(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = multipart(ex.getRequestHeaders().getFirst("Content-Type"), readAll(ex.getRequestBody()));
        ex.getResponseHeaders().set("X-Reqid", "standin" + System.nanoTime());
        byte[] file = parts.get("file");
        // Any non-empty token field is accepted here and never checked, unlike Qiniu's form
        // upload, which verifies the signed upload token and refuses one that is badly signed or
        // out of scope.
        if (!parts.containsKey("token") || parts.get("token").length == 0 || file == null) {
            send(ex, 401, "application/json", "{\"error\":\"token or file not specified\"}".getBytes("UTF-8"));
            return;
        }
        // With no key field, the file is stored under the lowercase hex SHA-1 of its bytes. Qiniu
        // in that case names the file by its own etag hash, which is a URL-safe Base64 string, so
        // keys made here have a different form.
        String name = parts.containsKey("key") ? new String(parts.get("key"), "UTF-8") : sha1(file);
        IMAGES.put(name, file);
        // The returned hash is hex SHA-1, whereas Qiniu's hash field holds its URL-safe Base64
        // etag. Code that compares or parses the hash sees a different format here than against
        // Qiniu.
        send(ex, 200, "application/json", ("{\"key\":\"" + name + "\",\"hash\":\"" + sha1(file) + "\"}").getBytes("UTF-8"));
    }

    private static Map<String, byte[]> multipart(String type, byte[] body) throws UnsupportedEncodingException {
        Map<String, byte[]> parts = new HashMap<>();
        int b = type == null ? -1 : type.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        byte[] delim = ("--" + type.substring(b + 9).replace("\"", "").trim()).getBytes("ISO-8859-1");
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int head = at + delim.length + 2;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes("ISO-8859-1"), head);
            int next = indexOf(body, delim, head);
            if (headEnd < 0 || next < 0) {
                break;
            }
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(new String(body, head, headEnd - head, "UTF-8"));
            if (name.find()) {
                parts.put(name.group(1), Arrays.copyOfRange(body, headEnd + 4, next - 2));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", x));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void parseForm(String text, Map<String, String> into) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.put(key, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
