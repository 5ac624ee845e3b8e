// Stand-in for the app's backend (cannot be had): answers each method name from methods.json over the data of seed.json and what earlier calls stored.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 接口分发：methods*.json 为每个方法名写明 kind（find/detail/create/update/remove/login）、表（from）和返回形状；
 * 每种 kind 一个通用处理，不为单个方法写固定答案。表数据在内存里，create/update/remove 之后的 find 能看到改动。
 *
 * 方法表的写法：
 *   need      必填参数，缺少时 code=1 并给出提示
 *   filter    {参数: "字段 [方式]"}，参数为空时不过滤；方式：= 相等（默认）、~ 记录字段为空时也算匹配、
 *             any 逗号列表有交集、all 参数列表全在记录列表里、like 记录字段包含参数（关键词搜索）、
 *             prefix 记录字段以参数开头（子类编号以上级编号开头，如店铺类型 101 属于 1）
 *   where     {字段: 固定值}，如只取顶层分类
 *   near      {"lat":参数/字段,"lng":参数/字段,"field":距离字段}，请求带坐标时按直线距离(km)重算
 *   order     默认排序字段，前缀 - 为降序；sortBy + sorts 按请求参数选排序
 *   list      列表放在 data 下的键名（另带 count = 总条数）；有 page/page_number 与 limit/page_limit/pagelimit 时分页
 *   children  [{"key":子列表键,"from":子表,"link":子表字段,"by":本记录字段}]
 *   id        remove 按此字段找记录（逗号分隔可删多条）；create/login 新建记录时自动编号；set 为新记录的缺省字段
 *   unique    create 时顶替此字段同值的旧记录（编号 id 沿用），如每个手机号只留最新的验证码、每个用户一个推送别名
 *   hide      应答里不带的字段（密码、验证码）
 *   login     kind=login：match {参数: 字段} 全部相等才算找到用户，找不到时答 fail，有 register {参数: 字段} 就新建；
 *             assign {参数: 字段} 写进用户；bound {"flag","field"}：field 为空的用户只答 id 与 flag=0；
 *             session 会话表：记一条 {id, app_token}，应答带上 app_token；
 *             wrap {"key","beside"}：用户信息转成 JSON 字符串放在 key 下，beside 列的字段放在旁边
 *   verify    {"from":表,"match":{参数: 字段},"when":参数,"fail":提示}：任何 kind 先核对另一表的一条记录（用过即删，
 *             如短信验证码），对不上时 code=1；有 when 时只在该参数非空时核对
 *   match     update 与 login 按 {参数: 字段} 全部相等找记录
 *   assign    {参数: 字段}：update/login 只把这些参数写进记录，update 不写则存全部参数
 *   join      [{"from":表,"link":表字段,"by":本记录字段,"fields":[..]}]：detail 与 find 时把对上的那条记录的这些字段并入；
 *             children 的 link/by 可写逗号分隔的几个字段（全部相等才算子记录；by 里 $参数 取请求参数），子项也可带 join
 *   countof   [{"field":字段,"from":表,"match":{本记录字段、$参数或 =固定值: 表字段}}]：detail 与 find 时写入对上的记录条数，
 *             如当前用户是否已收藏（0/1）、店铺的关注人数
 *   totals    同 countof 的写法，写在 find 应答的 data 上（列表之外的分类条数，如好评数、晒图数）
 *   increase  kind=increase：按 match 找到记录时把 add {参数: 字段} 的数加到字段上，找不到时新建（如购物车同一商品再加一件）；
 *             remove 有 match 时按 {参数: 字段} 全部相等删除
 * 种子里以 "/img/" 开头的字符串在应答时补成绝对地址；"{now}"、"{now+3d}"、"{now-2h}" 换成当时的 yyyy-MM-dd HH:mm:ss；
 * "{code}" 换成 6 位随机数字，"{token}" 换成 32 位随机十六进制串。
 */
final class Backend {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern NOW = Pattern.compile("\\{now(?:([+-]\\d+)([dh]))?\\}");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final String base;
    private final JsonObject methods;
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    private int nextId = 10000;

    Backend(String base) {
        this.base = base;
        this.methods = new JsonObject();
        for (String part : PARTS) {
            for (Map.Entry<String, JsonElement> method : read("methods" + part + ".json").entrySet()) {
                methods.add(method.getKey(), method.getValue());
            }
        }
        reset();
    }

    /** 表数据回到种子的样子（测试之间不留上一次的改动） */
    synchronized void reset() {
        tables.clear();
        nextId = 10000;
        for (String part : PARTS) {
            for (Map.Entry<String, JsonElement> table : read("seed" + part + ".json").entrySet()) {
                for (JsonElement row : table.getValue().getAsJsonArray()) {
                    table(table.getKey()).add(row.getAsJsonObject());
                }
            }
        }
    }

    /** 方法表与种子数据按业务分文件：methods.json / seed.json 与登录、个人资料两部分 */
    private static final String[] PARTS = {"", "-login", "-profile", "-shop"};

    private static JsonObject read(String name) {
        try (InputStream in = Backend.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IllegalStateException("backend/" + name + " is not on the class path");
            }
            Reader reader = new InputStreamReader(in, "UTF-8");
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** params 为 {"biz":方法名,"data":{..}}，返回 {"code":..,"message":..,"data":{..}} */
    synchronized String answer(String params) {
        if (params == null || params.trim().isEmpty()) {
            return reply(1, "缺少参数 params", null);
        }
        JsonObject request;
        try {
            request = JsonParser.parseString(params).getAsJsonObject();
        } catch (RuntimeException e) {
            return reply(1, "参数不是 JSON 对象", null);
        }
        String biz = str(request, "biz");
        JsonObject data = request.has("data") && request.get("data").isJsonObject()
                ? request.getAsJsonObject("data") : new JsonObject();
        if (!methods.has(biz)) {
            return reply(1, "不支持的接口：" + biz, null);
        }
        JsonObject m = methods.getAsJsonObject(biz);
        for (JsonElement need : arr(m, "need")) {
            if (str(data, need.getAsString()).isEmpty()) {
                return reply(1, "缺少参数：" + need.getAsString(), null);
            }
        }
        JsonObject verify = obj(m, "verify");
        if (verify.size() > 0 && (str(verify, "when").isEmpty() || !str(data, str(verify, "when")).isEmpty())) {
            JsonObject proof = first(str(verify, "from"), obj(verify, "match"), data);
            if (proof == null) {
                return reply(1, str(verify, "fail"), null);
            }
            table(str(verify, "from")).remove(proof);
        }
        String kind = str(m, "kind");
        switch (kind) {
            case "find":
                return reply(0, "成功", find(m, data));
            case "detail": {
                List<JsonObject> rows = select(m, data);
                if (rows.isEmpty()) {
                    return reply(1, "记录不存在", null);
                }
                return reply(0, "成功", hide(m, countOf(m, joined(m, withChildren(m, rows.get(0), data)), data)));
            }
            case "create":
                return reply(0, "成功", hide(m, create(m, data)));
            case "update": {
                JsonObject row = first(str(m, "from"), obj(m, "match"), data);
                if (row == null) {
                    return reply(1, "记录不存在", null);
                }
                if (m.has("assign")) {
                    assign(obj(m, "assign"), data, row);
                } else {
                    copy(data, row);
                }
                return reply(0, "成功", hide(m, row));
            }
            case "login":
                return login(m, data);
            case "increase":
                return reply(0, "成功", hide(m, increase(m, data)));
            case "remove": {
                JsonObject out = new JsonObject();
                out.addProperty("count", remove(m, data));
                return reply(0, "成功", out);
            }
            default:
                return reply(1, "方法表写错：" + biz + " kind=" + kind, null);
        }
    }

    private JsonObject find(JsonObject m, JsonObject data) {
        List<JsonObject> rows = select(m, data);
        int total = rows.size();
        int limit = num(data, "limit", "page_limit", "pagelimit");
        if (limit > 0) {
            int page = Math.max(1, num(data, "page", "page_number"));
            int from = Math.min(total, (page - 1) * limit);
            rows = rows.subList(from, Math.min(total, from + limit));
        }
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(countOf(m, joined(m, withChildren(m, row, data)), data));
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", total);
        out.add(str(m, "list"), list);
        return totals(m, out, data);
    }

    /** 过滤、算距离、排序；返回的是副本 */
    private List<JsonObject> select(JsonObject m, JsonObject data) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(str(m, "from"))) {
            if (matches(m, row, data)) {
                rows.add(row.deepCopy());
            }
        }
        JsonObject near = obj(m, "near");
        if (near.size() > 0) {
            double lat = dbl(str(data, str(near, "lat")));
            double lng = dbl(str(data, str(near, "lng")));
            if (!Double.isNaN(lat) && !Double.isNaN(lng) && (lat != 0 || lng != 0)) {
                for (JsonObject row : rows) {
                    double rlat = dbl(str(row, str(near, "lat")));
                    double rlng = dbl(str(row, str(near, "lng")));
                    if (!Double.isNaN(rlat) && !Double.isNaN(rlng)) {
                        row.addProperty(str(near, "field"), String.format(Locale.US, "%.2f", km(lat, lng, rlat, rlng)));
                    }
                }
            }
        }
        String order = str(obj(m, "sorts"), str(data, str(m, "sortBy")));
        if (order.isEmpty()) {
            order = str(m, "order");
        }
        if (!order.isEmpty()) {
            final boolean desc = order.startsWith("-");
            final String field = desc ? order.substring(1) : order;
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    int c = compareValues(str(a, field), str(b, field));
                    return desc ? -c : c;
                }
            });
        }
        return rows;
    }

    private boolean matches(JsonObject m, JsonObject row, JsonObject data) {
        for (Map.Entry<String, JsonElement> w : obj(m, "where").entrySet()) {
            if (!str(row, w.getKey()).equals(w.getValue().getAsString())) {
                return false;
            }
        }
        for (Map.Entry<String, JsonElement> f : obj(m, "filter").entrySet()) {
            String want = str(data, f.getKey());
            if (want.isEmpty()) {
                continue;
            }
            String[] spec = f.getValue().getAsString().split(" ");
            String have = str(row, spec[0]);
            String how = spec.length > 1 ? spec[1] : "=";
            boolean ok;
            switch (how) {
                case "~":
                    ok = have.isEmpty() || have.equals(want);
                    break;
                case "any":
                    ok = !Collections.disjoint(split(have), split(want));
                    break;
                case "all":
                    ok = split(have).containsAll(split(want));
                    break;
                case "like":
                    ok = have.contains(want);
                    break;
                case "prefix":
                    ok = have.startsWith(want);
                    break;
                default:
                    ok = have.equals(want);
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    private JsonObject withChildren(JsonObject m, JsonObject row, JsonObject data) {
        for (JsonElement c : arr(m, "children")) {
            JsonObject join = c.getAsJsonObject();
            String[] links = str(join, "link").split(",");
            String[] bys = str(join, "by").split(",");
            JsonArray kids = new JsonArray();
            for (JsonObject kid : table(str(join, "from"))) {
                boolean ok = true;
                for (int i = 0; i < links.length; i++) {
                    ok &= str(kid, links[i]).equals(bys[i].startsWith("$") ? str(data, bys[i].substring(1)) : str(row, bys[i]));
                }
                if (ok) {
                    kids.add(join.has("join") ? joined(join, kid.deepCopy()) : kid);
                }
            }
            row.add(str(join, "key"), kids);
        }
        return row;
    }

    /** match 中每个参数都非空且与记录字段相等的第一条记录 */
    private JsonObject first(String from, JsonObject match, JsonObject data) {
        for (JsonObject row : table(from)) {
            boolean ok = true;
            for (Map.Entry<String, JsonElement> f : match.entrySet()) {
                String want = str(data, f.getKey());
                if (want.isEmpty() || !want.equals(str(row, f.getValue().getAsString()))) {
                    ok = false;
                    break;
                }
            }
            if (ok) {
                return row;
            }
        }
        return null;
    }

    private static void assign(JsonObject fields, JsonObject data, JsonObject row) {
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            row.addProperty(f.getValue().getAsString(), str(data, f.getKey()));
        }
    }

    private static JsonObject hide(JsonObject m, JsonObject row) {
        JsonArray hidden = arr(m, "hide");
        if (hidden.size() == 0) {
            return row;
        }
        JsonObject out = row.deepCopy();
        for (JsonElement field : hidden) {
            out.remove(field.getAsString());
        }
        return out;
    }

    private JsonObject joined(JsonObject m, JsonObject row) {
        for (JsonElement j : arr(m, "join")) {
            JsonObject join = j.getAsJsonObject();
            String key = str(row, str(join, "by"));
            for (JsonObject other : table(str(join, "from"))) {
                if (!key.isEmpty() && str(other, str(join, "link")).equals(key)) {
                    for (JsonElement f : arr(join, "fields")) {
                        row.add(f.getAsString(), other.get(f.getAsString()));
                    }
                    break;
                }
            }
        }
        return row;
    }

    private JsonObject create(JsonObject m, JsonObject data) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> d : obj(m, "set").entrySet()) {
            row.add(d.getKey(), present(d.getValue())); // 时间模板在创建时定下来
        }
        copy(data, row);
        String id = str(m, "id");
        String unique = str(m, "unique");
        if (!unique.isEmpty() && !str(row, unique).isEmpty()) {
            for (Iterator<JsonObject> it = table(str(m, "from")).iterator(); it.hasNext(); ) {
                JsonObject old = it.next();
                if (str(old, unique).equals(str(row, unique))) {
                    if (!id.isEmpty() && str(row, id).isEmpty()) {
                        row.add(id, old.get(id)); // 新记录顶替旧记录，编号不变
                    }
                    it.remove();
                }
            }
        }
        if (!id.isEmpty() && str(row, id).isEmpty()) {
            row.addProperty(id, String.valueOf(nextId++));
        }
        table(str(m, "from")).add(row);
        return row;
    }

    /** 见类注释 login；用户记录留在表里，应答是去掉 hide 字段的副本 */
    private String login(JsonObject m, JsonObject data) {
        String id = str(m, "id");
        JsonObject user = first(str(m, "from"), obj(m, "match"), data);
        if (user == null) {
            if (!m.has("register")) {
                return reply(1, str(m, "fail"), null);
            }
            JsonObject fields = new JsonObject();
            assign(obj(m, "match"), data, fields);
            assign(obj(m, "register"), data, fields);
            user = create(m, fields);
        }
        assign(obj(m, "assign"), data, user);
        JsonObject out = hide(m, user.deepCopy());
        JsonObject bound = obj(m, "bound");
        if (bound.size() > 0) {
            if (str(user, str(bound, "field")).isEmpty()) {
                JsonObject unbound = new JsonObject();
                unbound.addProperty(id, str(user, id));
                unbound.addProperty(str(bound, "flag"), "0");
                return reply(0, "成功", unbound);
            }
            out.addProperty(str(bound, "flag"), "1");
        }
        String sessions = str(m, "session");
        if (!sessions.isEmpty()) {
            JsonObject session = new JsonObject();
            session.addProperty(id, str(user, id));
            session.add("app_token", present(new JsonPrimitive("{token}")));
            table(sessions).add(session);
            out.add("app_token", session.get("app_token"));
        }
        JsonObject wrap = obj(m, "wrap");
        if (wrap.size() > 0) {
            JsonObject wrapped = new JsonObject();
            for (JsonElement beside : arr(wrap, "beside")) {
                wrapped.addProperty(beside.getAsString(), str(out, beside.getAsString()));
            }
            wrapped.addProperty(str(wrap, "key"), GSON.toJson(present(out)));
            out = wrapped;
        }
        return reply(0, "成功", out);
    }

    /** 表中 field 等于 value 的第一条记录的副本，没有时 null */
    synchronized JsonObject row(String from, String field, String value) {
        for (JsonObject row : table(from)) {
            if (str(row, field).equals(value)) {
                return row.deepCopy();
            }
        }
        return null;
    }

    private int remove(JsonObject m, JsonObject data) {
        String id = str(m, "id");
        Set<String> ids = split(str(data, id));
        int n = 0;
        for (Iterator<JsonObject> it = table(str(m, "from")).iterator(); it.hasNext(); ) {
            JsonObject row = it.next();
            if (m.has("match") ? matchesAll(obj(m, "match"), data, row) : ids.contains(str(row, id))) {
                it.remove();
                n++;
            }
        }
        return n;
    }

    private static void copy(JsonObject data, JsonObject row) {
        for (Map.Entry<String, JsonElement> d : data.entrySet()) {
            row.add(d.getKey(), d.getValue().deepCopy());
        }
    }

    private List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    private String reply(int code, String message, JsonObject data) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("message", message);
        if (data != null) {
            out.add("data", present(data));
        }
        return GSON.toJson(out);
    }

    /** 应答副本：图片路径补成绝对地址，时间模板换成当时时间 */
    private JsonElement present(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                o.add(f.getKey(), present(f.getValue()));
            }
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(present(x));
            }
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("/img/")) {
                return new JsonPrimitive(base + s);
            }
            if (s.equals("{code}")) {
                return new JsonPrimitive(String.format(Locale.US, "%06d", RANDOM.nextInt(1000000)));
            }
            if (s.equals("{token}")) {
                return new JsonPrimitive(String.format(Locale.US, "%016x%016x", RANDOM.nextLong(), RANDOM.nextLong()));
            }
            Matcher t = NOW.matcher(s);
            if (t.matches()) {
                long ms = System.currentTimeMillis();
                if (t.group(1) != null) {
                    long unit = "d".equals(t.group(2)) ? 86400000L : 3600000L;
                    ms += Long.parseLong(t.group(1).replace("+", "")) * unit;
                }
                return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms)));
            }
        }
        return e;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = key == null || key.isEmpty() ? null : o.get(key);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static int num(JsonObject data, String... keys) {
        for (String key : keys) {
            double v = dbl(str(data, key));
            if (!Double.isNaN(v)) {
                return (int) v;
            }
        }
        return 0;
    }

    private static double dbl(String s) {
        try {
            return s.isEmpty() ? Double.NaN : Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }

    private static Set<String> split(String s) {
        Set<String> out = new HashSet<>();
        for (String part : s.split(",")) {
            if (!part.trim().isEmpty()) {
                out.add(part.trim());
            }
        }
        return out;
    }

    /** 两者都是数字时按数值比，否则按字符串比 */
    private static int compareValues(String a, String b) {
        double x = dbl(a);
        double y = dbl(b);
        if (!Double.isNaN(x) && !Double.isNaN(y)) {
            return Double.compare(x, y);
        }
        return a.compareTo(b);
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(h));
    }

    /** match 中每个参数都非空且与记录字段相等 */
    private static boolean matchesAll(JsonObject match, JsonObject data, JsonObject row) {
        for (Map.Entry<String, JsonElement> f : match.entrySet()) {
            String want = str(data, f.getKey());
            if (want.isEmpty() || !want.equals(str(row, f.getValue().getAsString()))) {
                return false;
            }
        }
        return true;
    }

    /** 见类注释 countof：键以 $ 开头取请求参数，= 开头为固定值，否则取本记录字段 */
    private JsonObject countOf(JsonObject m, JsonObject row, JsonObject data) {
        for (JsonElement c : arr(m, "countof")) {
            JsonObject spec = c.getAsJsonObject();
            JsonObject want = new JsonObject();
            JsonObject match = new JsonObject();
            for (Map.Entry<String, JsonElement> f : obj(spec, "match").entrySet()) {
                String key = f.getKey();
                want.addProperty(key, key.startsWith("$") ? str(data, key.substring(1)) : key.startsWith("=") ? key.substring(1) : str(row, key));
                match.add(key, f.getValue());
            }
            int n = 0;
            for (JsonObject other : table(str(spec, "from"))) {
                if (matchesAll(match, want, other)) {
                    n++;
                }
            }
            row.addProperty(str(spec, "field"), String.valueOf(n));
        }
        return row;
    }

    /** 见类注释 increase：数量相加，没有记录时新建 */
    private JsonObject increase(JsonObject m, JsonObject data) {
        JsonObject row = first(str(m, "from"), obj(m, "match"), data);
        if (row == null) {
            row = create(m, data);
            for (Map.Entry<String, JsonElement> f : obj(m, "add").entrySet()) {
                row.addProperty(f.getValue().getAsString(), str(data, f.getKey()));
            }
            return row;
        }
        for (Map.Entry<String, JsonElement> f : obj(m, "add").entrySet()) {
            double have = dbl(str(row, f.getValue().getAsString()));
            double more = dbl(str(data, f.getKey()));
            row.addProperty(f.getValue().getAsString(),
                    String.valueOf((int) ((Double.isNaN(have) ? 0 : have) + (Double.isNaN(more) ? 0 : more))));
        }
        return row;
    }

    /** 见类注释 totals：按 countof 的写法把条数写在 find 的应答上 */
    private JsonObject totals(JsonObject m, JsonObject out, JsonObject data) {
        JsonObject spec = new JsonObject();
        spec.add("countof", m.has("totals") ? m.get("totals") : new JsonArray());
        return countOf(spec, out, data);
    }
}
