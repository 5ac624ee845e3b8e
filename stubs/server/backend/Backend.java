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
 *             any 逗号列表有交集、all 参数列表全在记录列表里、has 记录字段含有参数
 *   where     {字段: 固定值}，如只取顶层分类；unless {字段: 固定值} 去掉这些记录（如已删除的订单）
 *   near      {"lat":参数/字段,"lng":参数/字段,"field":距离字段}，请求带坐标时按直线距离(km)重算；记录字段与参数
 *             名不同时另写 "latField"/"lngField"（记录字段）；记录没有坐标字段时取 join 并入的；"unit":"m" 时写整数米
 *   order     默认排序字段，前缀 - 为降序；sortBy + sorts 按请求参数选排序；sortDir 参数为 asc/desc 时定升降序；
 *             可写逗号分隔的几个字段，前一个相等时按后一个（如同一秒下的订单按编号）；时间模板按它代表的时间比
 *   list      列表放在 data 下的键名（另带 count = 总条数），可写成数组，同一页放在每个键下；
 *             有 page/page_number 与 limit/page_limit/pagelimit 时分页
 *   children  [{"key":子列表键,"from":子表,"link":子表字段,"by":本记录字段,"where":{子表字段: 固定值}}]
 *             子项带 "text": true 时列表以 JSON 文本放在键下，带 "one": true 时键下是对上的第一条记录（对象）
 *   nest      detail 的记录放在这个键下，children 的列表在它旁边
 *   id        remove 按此字段找记录（逗号分隔可删多条，另有 filter 时只删对得上的）；create/login 新建记录时自动编号；set 为新记录的缺省字段
 *   unique    create 时顶替此字段（或数组里这些字段都）同值的旧记录（编号 id 沿用），如每个手机号只留最新的验证码、
 *             每个用户一个推送别名；方法另有 fail 时不顶替，答 code=1 与 fail（如已收藏过）
 *   hide      应答里不带的字段（密码、验证码）
 *   login     kind=login：match {参数: 字段} 全部相等才算找到用户，找不到时答 fail，有 register {参数: 字段} 就新建；
 *             assign {参数: 字段} 写进用户；bound {"flag","field"}：field 为空的用户只答 id 与 flag=0；
 *             session 会话表：记一条 {id, app_token}，应答带上 app_token；
 *             wrap {"key","beside"}：用户信息转成 JSON 字符串放在 key 下，beside 列的字段放在旁边
 *   verify    {"from":表,"match":{参数: 字段},"when":参数,"fail":提示}：任何 kind 先核对另一表的一条记录（用过即删，
 *             如短信验证码），对不上时 code=1；有 when 时只在该参数非空时核对
 *   match     update 与 login 按 {参数: 字段} 全部相等找记录
 *   assign    {参数: 字段}：update/login 只把这些参数写进记录，update 不写则存全部参数
 *   join      [{"from":表,"link":表字段,"by":本记录字段,"fields":[..]}]：detail 与 find 时把对上的那条记录的这些字段
 *             并入（它没有的字段不并）；fields 写成 {字段: 新名} 时改名并入
 *   on        见 triggers：某方法被调用时顺带执行的 create（need 齐全时），assign {参数: 字段}；without 这些参数为空时才执行，
 *             give {新记录字段: 参数} 把新记录的字段作为参数交给后面的条目与原方法（如开团时新团的团号与编号）；
 *             "after": true 时在原方法 create/update 成功之后执行，参数为请求参数加上那条记录的字段（请求里有的不换），
 *             如点赞、回复之后给帖子的作者留一条消息（with 也可查到刚建的记录，如只在点赞而不是踩时）；
 *             each 数组参数：对它的每一项各执行一次，项的键作为参数（盖过同名的），如新帖给 @ 的每个人各留一条消息；
 *             on 可写成方法名数组；login 新建用户之后也执行带 after 的条目（那条记录为新用户），如给新用户开牛宝账户
 *   where     update 时还要求找到的记录符合 where，不符时 code=1，提示 fail（如只有待付款的订单能关闭）；
 *             where 的值可写成数组，记录字段是其中之一即符合（如待消费、待发货的订单才能退款）
 *   set       update 时写进记录的固定字段值（如申请退款后订单状态为 6）
 *   then      {"from":表,"match":{参数: 字段},"set":{字段: 值}}：create/update 成功后再改另一表的那条记录；可写成数组，
 *             take {本记录字段: 那条记录字段} 把新建或改过的本记录的字段抄过去（如开团的订单编号记在团上），
 *             assign {参数: 字段} 把请求参数写进那条记录；detail 也做 then（在取记录之前，如签名时把支付方式记在订单上）
 *   counts    kind=count：{应答键: {字段: "值1,值2"}}，按 filter/where 选出的记录里字段值在列表中的条数
 *   flag      kind=only：{"field","on","off","among"}：match 找到的记录 field 设为 on，与它 among 字段同值的其余记录设为 off
 *             （如每个用户只有一个默认地址）
 *   add       kind=add（余额、佣金、积分的加减）：match 找到记录，add {字段: 参数} 把参数的数值加到字段上，参数前加 - 为减去，
 *             写数字为固定加数，请求里没有的参数（log 的 assign 也是）取 verify 核对过的那条记录或 join 并入本记录的同名字段
 *             （如兑换码的牛宝数、按已签天数取当天的签到牛宝）；记录不符 where 或任一字段会小于零时
 *             code=1 答 fail，什么都不改；set {字段: 固定值} 随后写入；log {"from","id","set","assign"} 另建一条记录（如流水）
 *   join 也用于 create：新记录并入对上的那条记录的这些字段；不写 by 时并入该表的第一条记录（只有一行的设置表，
 *             如每个牛宝账户都适用的规则：比率、各项说明），不写 fields 时并入它的全部字段
 *   mark      {"field","from","link","by","match":{参数: 字段}}：find 的每条记录，另一表有 link 等于本记录 by、
 *             且 match 全部相等的记录时 field 记 "1"，否则 "0"
 *   verify 带 "keep": true 时核对后不删（可反复用的兑换码）；create 有 assign 时只把这些参数写进新记录
 *   group     kind=group：本表过滤出的记录按 group.by 分组，每组取 group.from 中 group.link 相等的那条记录
 *             （只取 group.fields，"a>b" 放在 b 下）为一行，本组记录（先并入 join）放在 group.key 下，如购物车按店铺分组；detail 找不到记录时答 fail
 *             方法有 near 时每组一行的距离按 group.from 那条记录的坐标重算（如购物车里店铺离手机的距离）
 *   flat      {字段: "参数.键"}：create 时把参数（对象数组）每项的键值以逗号连起写进字段，如帖子 @ 的人的名字与编号、帖子图片的路径
 *   sum       {字段: ["+参数", "-参数", "+参数*参数"..]}：create 时按请求参数算出该字段（缺的参数按 0），如买单的应付金额
 *   charge    [{"when":参数,"is":[值..],"from":表,"match":{参数: 字段},"field":余额字段,"amount":参数,"fail":提示,
 *             "mark":{"from":表,"match":{参数: 字段},"set":{..}}}]：任何 kind 先做；when 参数取值在 is 中时，
 *             从对上记录的余额字段扣去 amount（有 rate 时乘以该记录的 rate 字段，如元换牛宝；不够或没有记录时
 *             code=1；rate 字段也可由 charge 的 join 并入），再把 mark 对上的记录写上 set，如钱包付款；带 log {"from","id","assign","set","amount":字段} 时另建一条记录，
 *             扣去的数（乘过 rate）写进 amount 字段（如牛宝提现、牛宝付款的流水），assign 的参数请求里没有时取扣款记录的同名字段
 *   tally     [{"key":键,"from":表,"link":表字段,"by":本记录字段,"where":{表字段:固定值},"mine":{表字段:参数},
 *             "take":表字段,"map":{计数:值}}]：detail/find 的每条记录（children 的子项也可）带上另一表中对上的条数（或 take
 *             给出第一条的该字段），如帖子的点赞数、收藏数、当前用户是否已收藏、关注状态；map 把条数换成代码用的值（可为
 *             true/false）；"sum":true 时加到同一键前一项的条数上（如个人中心的收藏数 = 收藏的店 + 收藏的商品；
 *             关注状态：我关注对方的条数 map 成 2，加上对方关注我的条数，再 map 成 ""/"1" 已关注/"2" 相互关注）
 *   alias     {新键: 本记录字段}：应答里把记录字段再以代码读的键名给出
 *   remove 有 match 时按 {参数: 字段} 全部相等删除（如按关注双方取消关注）；unique 也可写成逗号分隔的几个字段
 *   join 的 fields 也可写 "a>b"：把 a 并入为 b；按顺序并，后一个的 by 可用前一个并入的字段
 *   within    {"field":本记录字段,"from":表,"take":表字段,"match":{参数: 表字段}}：只取 field 在 from 表里与请求 match
 *             相符的记录的 take 值之中的记录（如关注的发布人的文章）；"blank": true 时 field 为空的记录也取（如不属于哪家店的平台券）；
 *             match 的参数写成 "a.b" 时取请求里数组 a 各项的 b，对上其中任一个即可（如订单商品 sim_item 里的 sim_id）；
 *             可写成数组，符合其中任一即取（如店内一级分类按其下二级分类取商品、二级分类按自己取）；
 *             match 的字段写成 "字段 like" 时包含参数即算相符（关键词搜索）
 *   store     {参数: 字段}：create/toggle 只把这些参数按新名写进新记录
 *   kind=toggle  按 match {参数: 字段} 找记录，有则删掉（state=0），无则新建（state=1），如收藏、关注、点赞
 *   filter 方式还有：like 记录字段包含参数（关键词搜索）、prefix 记录字段以参数开头（子类编号以上级编号开头）、
 *             own 相等，但参数为空时一条也不取（只属于某个用户的记录：没有用户就没有记录）、
 *             <= 记录字段为空或数值不大于参数（如优惠券的使用门槛）
 *   children 的 link/by 可写逗号分隔的几个字段（全部相等才算子记录；by 里 $参数 取请求参数，?参数 也取请求参数，
 *             但请求没带它时这一项不比，如店铺活动的全部与某个子类），子项也可带 join
 *   totals    [{"field":字段,"from":表,"match":{$参数或 =固定值: 表字段}}]：find 应答的 data 上写入对上的记录条数
 *             （列表之外的分类条数，如好评数、晒图数）
 *   increase  kind=increase：按 match 找到记录时把 add {参数: 字段} 的数加到字段上，找不到时新建（如购物车同一商品再加一件）
 *   either    remove：[{参数: 字段}, ..] 取第一组参数都不为空的，按它全部相等删除（同一接口的几种调用各送不同的参数）
 *   beside    写法同 children（by 用 $参数）：find 应答的 data 上、列表之外带上另一表的记录，如钱包流水旁待审核的提现申请
 *   parse     create 时这些字段里的 JSON 文本存为 JSON（如评价的图片地址列表）
 *   lines     {"from":请求数组参数,"key":[键..],"set":{..},"join":[..],"alias":{..},"head":[字段..],"sum":{字段: [项..]}}：create 时
 *             请求数组的每项（set 为缺省字段，并入 join、alias）成一行，放在 key 下；head 的字段取自第一行，sum 按行算后相加
 *             （如订单的商品行与货款）
 *   sum 的参数在新记录里有同名字段时取记录的（如并入的运费、券额）；乘数写成 a<b 时，b 为 0（或缺）或 a 小于 b 记 1，
 *             否则记 0（如货款不到满额才收运费）；create 有 alias 时也写进新记录
 *   charge 带 "take":字段 时扣的是 mark 对上那条记录的该字段（如订单的应付），不用请求的 amount
 *   copy      {字段: 新字段}：update 时把记录的字段值抄到另一字段（如付款金额记为订单的应付）
 *   pick      [{"where":{字段: 值},"set":{字段: 值}}, ..]：update 写过 set 之后（charge 的 mark 写过之后也是），取第一项
 *             where 全部相等（没有 where 的一项兜底）的，把它的 set 写进记录（时间、取货码模板此时定下来），
 *             如付款后的订单状态按订单种类：优惠买单 1、自提 3、送货 8
 *   number    {字段: 模板}：create 编号之后写进新记录，模板里 {id} 换成新记录的编号、{date} 换成当天 yyyyMMdd，如订单编号
 *   sum 的项里也可写数字常数（如折扣 0.9 记成 9 折：dsp_dc_discount*10）
 *   join 的 fields 写 "a.b" 时取对上记录里数组 a 第一项的 b（也可 "a.b>c" 改名），如评价取订单第一个商品行的名称与数量
 *   sum 的乘数写成 a=值 时，a 的文本等于该值记 1，否则记 0（如折扣券按货款算优惠额，满减券取券额）
 *   seal      {"field":字段,"from":本记录字段,"key":密钥}：create 编号之后把 from 字段的值以 DES（ECB，密钥取 key 的前 8 个
 *             字节）加密成 Base64 文本写进 field，如团号：app 以系统码加密团编号后作为 co_params 送来
 *   with      on 条目的 {"from":表,"match":{参数: 字段},"where":{..}}：参数另取对上的那条记录的字段（请求里有的不换），找不到或不符
 *             where 时跳过，如付款回报只送订单号时取待付款订单的活动、用户与团号；on 条目也可带 then（用这些参数）
 *   then 的那条记录也可带 tally（写进记录，如团的人数按成员表重数）与 pick；tally 带 "all": true 时 take 为全部对上记录的
 *             该字段以逗号连起（如团的成员编号）；pick 的一项带 same {字段: 字段} 时两字段值相等才取（如满员的团不再开放）
 *   tally 的 link/by 也可写逗号分隔的几个字段，全部相等才算（如订单的用户是否在订单的团里）
 *   with 可写成数组：依次取各表对上的那条记录，后一条的 match 也可用前一条的字段，参数已有的不换；任一条找不到或不符 where
 *             时跳过，如付款回报取订单，再取订单的团，团已满员（不再开放）时不添团员
 *   lines 的 each {字段: [项..]}：sum 算过之后，每行按 sum 的写法以本行的字段算出该字段写进本行（sum 用的仍是原值），
 *             如订单行的单价：整行按活动价买的记活动价，否则记商品价
 * 种子里以 "/img/" 或 "/web/"（网页）开头的字符串在应答时补成绝对地址；"{now}"、"{now+3d}"、"{now-2h}" 换成当时的 yyyy-MM-dd HH:mm:ss，
 * 模板后的文字照接（"{now}.0" 与种子里带 .0 的流水时间同形）；
 * "{code}" 换成 6 位随机数字，"{token}" 换成 32 位随机十六进制串，"{time}" 换成当时的秒数（如微信支付签名的时间戳）。
 */
final class Backend {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern NOW = Pattern.compile("\\{now(?:([+-]\\d+)([dh]))?\\}(.*)");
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

    /** 方法表与种子数据按业务分文件：methods.json / seed.json 与各部分的一对 methods-<部分>.json / seed-<部分>.json */
    private static final String[] PARTS = {"", "-login", "-profile", "-web", "-orders", "-address", "-wallet", "-mine", "-pay", "-group", "-community", "-media", "-shop"};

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
        JsonObject proof = null;
        if (verify.size() > 0 && (str(verify, "when").isEmpty() || !str(data, str(verify, "when")).isEmpty())) {
            proof = first(str(verify, "from"), obj(verify, "match"), data);
            if (proof == null) {
                return reply(1, str(verify, "fail"), null);
            }
            if (!verify.has("keep")) {
                table(str(verify, "from")).remove(proof);
            }
        }
        for (JsonElement c : arr(m, "charge")) {
            String fail = charge(c.getAsJsonObject(), data, m);
            if (fail != null) {
                return reply(1, fail, null);
            }
        }
        triggers(biz, data, null);
        String kind = str(m, "kind");
        switch (kind) {
            case "find":
                return reply(0, "成功", find(m, data));
            case "detail": {
                then(m, data, new JsonObject()); // 如签名时把支付方式记在订单上
                List<JsonObject> rows = select(m, data);
                if (rows.isEmpty()) {
                    return reply(1, m.has("fail") ? str(m, "fail") : "记录不存在", null);
                }
                return reply(0, "成功", nested(m, hide(m, tallied(m, joined(m, withChildren(m, rows.get(0), data)), data))));
            }
            case "create": {
                JsonObject row = create(m, data);
                if (row == null) {
                    return reply(1, str(m, "fail"), null);
                }
                then(m, data, row);
                triggers(biz, data, row); // 带 after 的条目，如点赞、回复后给帖子的作者留一条消息
                return reply(0, "成功", hide(m, tallied(m, row.deepCopy(), data)));
            }
            case "count":
                return reply(0, "成功", count(m, data));
            case "update": {
                JsonObject row = first(str(m, "from"), obj(m, "match"), data);
                if (row == null) {
                    return reply(1, "记录不存在", null);
                }
                if (!matches(m, row, new JsonObject())) {
                    return reply(1, str(m, "fail").isEmpty() ? "记录状态不符" : str(m, "fail"), null);
                }
                if (m.has("assign")) {
                    assign(obj(m, "assign"), data, row);
                } else {
                    copy(data, row);
                }
                setFields(obj(m, "set"), row);
                pick(m, row);
                for (Map.Entry<String, JsonElement> c : obj(m, "copy").entrySet()) {
                    row.add(c.getValue().getAsString(), row.get(c.getKey())); // 如付款金额记为订单的应付
                }
                then(m, data, row);
                triggers(biz, data, row);
                return reply(0, "成功", hide(m, row));
            }
            case "login":
                return login(biz, m, data);
            case "group":
                return reply(0, "成功", group(m, data));
            case "toggle":
                return reply(0, "成功", toggle(m, data));
            case "increase":
                return reply(0, "成功", hide(m, increase(m, data)));
            case "only":
                return only(m, data);
            case "add":
                return add(m, data, proof);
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
            list.add(tallied(m, marked(m, joined(m, withChildren(m, row, data)), data), data));
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", total);
        for (String key : names(m.get("list"))) {
            out.add(key, list);
        }
        JsonObject beside = new JsonObject();
        beside.add("children", m.has("beside") ? m.get("beside") : new JsonArray());
        withChildren(beside, out, data);
        return totals(m, out, data);
    }

    /** 过滤、算距离、排序；返回的是副本 */
    private List<JsonObject> select(JsonObject m, JsonObject data) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : table(str(m, "from"))) {
            if (matches(m, row, data) && within(m, row, data)) {
                rows.add(row.deepCopy());
            }
        }
        JsonObject near = obj(m, "near");
        if (near.size() > 0) {
            String latField = near.has("latField") ? str(near, "latField") : str(near, "lat");
            for (JsonObject row : rows) {
                JsonObject at = row.has(latField) ? row : joined(m, row.deepCopy()); // 坐标可由 join 并入（如商品所在的店）
                measure(near, data, at, row);
            }
        }
        String order = str(obj(m, "sorts"), str(data, str(m, "sortBy")));
        if (order.isEmpty()) {
            order = str(m, "order");
        }
        String dir = str(data, str(m, "sortDir"));
        if (!order.isEmpty() && (dir.equals("asc") || dir.equals("desc"))) {
            order = (dir.equals("desc") ? "-" : "") + (order.startsWith("-") ? order.substring(1) : order);
        }
        if (!order.isEmpty()) {
            final String[] keys = order.split(","); // 几个字段依次比，前一个相等时看后一个
            Collections.sort(rows, new Comparator<JsonObject>() {
                @Override
                public int compare(JsonObject a, JsonObject b) {
                    for (String key : keys) {
                        boolean desc = key.startsWith("-");
                        String field = desc ? key.substring(1) : key;
                        int c = compareValues(shown(a, field), shown(b, field));
                        if (c != 0) {
                            return desc ? -c : c;
                        }
                    }
                    return 0;
                }
            });
        }
        return rows;
    }

    /** 排序用的字段值：时间模板按它代表的时间（如种子里 "{now-1d}.0" 的订单排在今天新建的之后） */
    private String shown(JsonObject row, String field) {
        JsonElement e = row.get(field);
        return e != null && e.isJsonPrimitive() ? present(e).getAsString() : str(row, field);
    }

    private boolean matches(JsonObject m, JsonObject row, JsonObject data) {
        for (Map.Entry<String, JsonElement> w : obj(m, "where").entrySet()) {
            if (w.getValue().isJsonArray() ? !w.getValue().getAsJsonArray().contains(new JsonPrimitive(str(row, w.getKey())))
                    : !str(row, w.getKey()).equals(w.getValue().getAsString())) {
                return false;
            }
        }
        for (Map.Entry<String, JsonElement> u : obj(m, "unless").entrySet()) {
            if (str(row, u.getKey()).equals(u.getValue().getAsString())) {
                return false;
            }
        }
        for (Map.Entry<String, JsonElement> f : obj(m, "filter").entrySet()) {
            String want = str(data, f.getKey());
            if (want.isEmpty()) {
                if (f.getValue().getAsString().endsWith(" own")) {
                    return false;
                }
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
                case "has":
                    ok = have.contains(want);
                    break;
                case "like":
                    ok = have.contains(want);
                    break;
                case "prefix":
                    ok = have.startsWith(want);
                    break;
                case "<=":
                    ok = have.isEmpty() || dbl(have) <= dbl(want);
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

    /** 子表项可带 tally（如每条回复的点赞数） */
    private JsonObject withChildren(JsonObject m, JsonObject row, JsonObject data) {
        for (JsonElement c : arr(m, "children")) {
            JsonObject join = c.getAsJsonObject();
            String[] links = str(join, "link").split(",");
            String[] bys = str(join, "by").split(",");
            JsonArray kids = new JsonArray();
            for (JsonObject kid : table(str(join, "from"))) {
                boolean ok = matches(join, kid, new JsonObject());
                for (int i = 0; i < links.length; i++) {
                    boolean optional = bys[i].startsWith("?");
                    String want = optional || bys[i].startsWith("$") ? str(data, bys[i].substring(1)) : str(row, bys[i]);
                    ok &= optional && want.isEmpty() || str(kid, links[i]).equals(want); // ?参数 为空时这一项不比
                }
                if (ok) {
                    JsonObject item = join.has("join") ? joined(join, kid.deepCopy()) : kid;
                    kids.add(join.has("tally") ? tallied(join, item.deepCopy(), data) : item);
                }
            }
            if (join.has("text")) {
                row.addProperty(str(join, "key"), GSON.toJson(present(kids))); // 列表以 JSON 文本给出
            } else if (join.has("one")) {
                if (kids.size() > 0) {
                    row.add(str(join, "key"), kids.get(0)); // 如商品详情带上它的拼团活动
                }
            } else {
                row.add(str(join, "key"), kids);
            }
        }
        return row;
    }

    /** nest：detail 的记录放在这个键下，children 的列表留在旁边，如 {"detail":{..},"buys":[..]} */
    private JsonObject nested(JsonObject m, JsonObject row) {
        String key = str(m, "nest");
        if (key.isEmpty()) {
            return row;
        }
        JsonObject out = new JsonObject();
        for (JsonElement c : arr(m, "children")) {
            String kids = str(c.getAsJsonObject(), "key");
            out.add(kids, row.remove(kids));
        }
        out.add(key, row);
        return out;
    }

    /** mark：另一表有对上的记录时字段记 "1"，否则 "0"（如当前用户是否已领过这张券） */
    private JsonObject marked(JsonObject m, JsonObject row, JsonObject data) {
        JsonObject mark = obj(m, "mark");
        if (mark.size() > 0) {
            JsonObject want = data.deepCopy();
            JsonObject match = obj(mark, "match").deepCopy();
            want.addProperty("mark.by", str(row, str(mark, "by")));
            match.addProperty("mark.by", str(mark, "link"));
            row.addProperty(str(mark, "field"), first(str(mark, "from"), match, want) != null ? "1" : "0");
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
                if (!join.has("by") || !key.isEmpty() && str(other, str(join, "link")).equals(key)) { // 不写 by：设置表的那一行
                    JsonElement fields = join.has("fields") ? join.get("fields") : GSON.toJsonTree(other.keySet()); // 不写 fields：全部字段
                    for (String f : names(fields)) {
                        String to = fields.isJsonObject() ? fields.getAsJsonObject().get(f).getAsString() : f;
                        String[] as = f.split(">"); // "a>b"：把 a 并入为 b
                        JsonElement value = firstOf(other, as[0]);
                        if (value != null) {
                            row.add(as.length > 1 ? as[1] : to, value);
                        }
                    }
                    break;
                }
            }
        }
        return row;
    }

    /** 见类注释 join：字段 "a.b" 取记录里数组 a 第一项的 b（如订单的第一个商品行），没有时为 null */
    private static JsonElement firstOf(JsonObject record, String field) {
        String[] path = field.split("\\.", 2);
        if (path.length < 2) {
            return record.get(field);
        }
        JsonElement list = record.get(path[0]);
        if (list == null || !list.isJsonArray() || list.getAsJsonArray().size() == 0
                || !list.getAsJsonArray().get(0).isJsonObject()) {
            return null;
        }
        return list.getAsJsonArray().get(0).getAsJsonObject().get(path[1]);
    }

    private JsonObject create(JsonObject m, JsonObject data) {
        JsonObject row = new JsonObject();
        for (Map.Entry<String, JsonElement> d : obj(m, "set").entrySet()) {
            row.add(d.getKey(), present(d.getValue())); // 时间模板在创建时定下来
        }
        if (m.has("store")) {
            assign(obj(m, "store"), data, row);
        } else if (m.has("assign") && "create".equals(str(m, "kind"))) {
            assign(obj(m, "assign"), data, row); // login 新建用户时 data 已按 assign 换好字段
        } else {
            copy(data, row);
        }
        JsonObject lines = obj(m, "lines");
        if (lines.size() > 0) {
            JsonArray made = new JsonArray();
            for (JsonElement e : arr(data, str(lines, "from"))) {
                JsonObject line = new JsonObject();
                setFields(obj(lines, "set"), line);
                copy(e.getAsJsonObject(), line);
                made.add(aliased(lines, joined(lines, line)));
            }
            for (String key : names(lines.get("key"))) {
                row.add(key, made);
            }
            for (String f : names(lines.get("head"))) {
                if (made.size() > 0 && made.get(0).getAsJsonObject().has(f)) {
                    row.add(f, made.get(0).getAsJsonObject().get(f)); // 如商品所在的店
                }
            }
            for (Map.Entry<String, JsonElement> sum : obj(lines, "sum").entrySet()) {
                double total = 0;
                for (JsonElement line : made) {
                    total += sum(sum.getValue().getAsJsonArray(), line.getAsJsonObject(), data);
                }
                row.addProperty(sum.getKey(), String.format(Locale.US, "%.2f", total));
            }
            for (JsonElement line : made) {
                for (Map.Entry<String, JsonElement> each : obj(lines, "each").entrySet()) {
                    line.getAsJsonObject().addProperty(each.getKey(), String.format(Locale.US, "%.2f",
                            sum(each.getValue().getAsJsonArray(), line.getAsJsonObject(), data)));
                }
            }
        }
        joined(m, row);
        aliased(m, row);
        for (Map.Entry<String, JsonElement> f : obj(m, "flat").entrySet()) {
            String[] from = f.getValue().getAsString().split("\\.");
            List<String> values = new ArrayList<>();
            if (data.has(from[0]) && data.get(from[0]).isJsonArray()) {
                for (JsonElement item : data.getAsJsonArray(from[0])) {
                    values.add(item.isJsonObject() ? str(item.getAsJsonObject(), from[1]) : "");
                }
            }
            row.addProperty(f.getKey(), String.join(",", values));
        }
        for (String f : names(m.get("parse"))) {
            if (row.has(f) && row.get(f).isJsonPrimitive()) {
                row.add(f, JsonParser.parseString(row.get(f).getAsString()));
            }
        }
        for (Map.Entry<String, JsonElement> sum : obj(m, "sum").entrySet()) {
            row.addProperty(sum.getKey(), String.format(Locale.US, "%.2f", sum(sum.getValue().getAsJsonArray(), row, data)));
        }
        String id = str(m, "id");
        List<String> unique = names(m.get("unique"));
        if (!unique.isEmpty() && !str(row, unique.get(0)).isEmpty()) {
            for (Iterator<JsonObject> it = table(str(m, "from")).iterator(); it.hasNext(); ) {
                JsonObject old = it.next();
                if (same(old, row, unique)) {
                    if (m.has("fail")) {
                        return null; // 有 fail 时不顶替，答重复
                    }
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
        for (Map.Entry<String, JsonElement> n : obj(m, "number").entrySet()) {
            row.addProperty(n.getKey(), n.getValue().getAsString().replace("{id}", str(row, id))
                    .replace("{date}", new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()))); // 如订单编号
        }
        JsonObject seal = obj(m, "seal");
        if (seal.size() > 0) {
            row.addProperty(str(seal, "field"), des(str(row, str(seal, "from")), str(seal, "key")));
        }
        table(str(m, "from")).add(row);
        return row;
    }

    /** 见类注释 seal：DES/ECB/PKCS5Padding，密钥取 key 的前 8 个字节，结果为 Base64 文本 */
    private static String des(String text, String key) {
        try {
            byte[] k = java.util.Arrays.copyOf(key.getBytes(java.nio.charset.StandardCharsets.UTF_8), 8);
            javax.crypto.Cipher c = javax.crypto.Cipher.getInstance("DES/ECB/PKCS5Padding");
            c.init(javax.crypto.Cipher.ENCRYPT_MODE, javax.crypto.SecretKeyFactory.getInstance("DES")
                    .generateSecret(new javax.crypto.spec.DESKeySpec(k)));
            return java.util.Base64.getEncoder().encodeToString(c.doFinal(text.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** 见类注释 sum：每项是参数（或记录字段，记录里有时优先）的乘积，缺的按 0；a<b、a=值 为 1 或 0 */
    private static double sum(JsonArray terms, JsonObject row, JsonObject data) {
        double total = 0;
        for (JsonElement term : terms) {
            String t = term.getAsString();
            double v = t.startsWith("-") ? -1 : 1;
            for (String p : t.replaceFirst("^[+-]", "").split("\\*")) {
                String[] eq = p.split("=", 2); // a=值：a 的文本等于该值记 1，否则记 0
                if (eq.length == 2) {
                    v *= (str(row, eq[0]).isEmpty() ? str(data, eq[0]) : str(row, eq[0])).equals(eq[1]) ? 1 : 0;
                    continue;
                }
                String[] lt = p.split("<");
                v *= lt.length < 2 ? operand(lt[0], row, data)
                        : operand(lt[1], row, data) <= 0 || operand(lt[0], row, data) < operand(lt[1], row, data) ? 1 : 0;
            }
            total += v;
        }
        return total;
    }

    private static double operand(String p, JsonObject row, JsonObject data) {
        double x = p.matches("\\d+(\\.\\d+)?") ? dbl(p) : dbl(str(row, p).isEmpty() ? str(data, p) : str(row, p));
        return Double.isNaN(x) ? 0 : x;
    }

    /** 见类注释 login；用户记录留在表里，应答是去掉 hide 字段的副本 */
    private String login(String biz, JsonObject m, JsonObject data) {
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
            triggers(biz, data, user); // 带 after 的条目，如给新用户开牛宝账户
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
        List<JsonObject> found = rows(from, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** 表中 field 等于 value 的全部记录的副本 */
    synchronized List<JsonObject> rows(String from, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(from)) {
            if (str(row, field).equals(value)) {
                out.add(row.deepCopy());
            }
        }
        return out;
    }

    private int remove(JsonObject m, JsonObject data) {
        for (JsonElement e : arr(m, "either")) {
            boolean given = true;
            for (String param : e.getAsJsonObject().keySet()) {
                given &= !str(data, param).isEmpty();
            }
            if (given) {
                JsonObject one = m.deepCopy();
                one.remove("either");
                one.add("match", e);
                return remove(one, data);
            }
        }
        if (m.has("match")) {
            int n = 0;
            for (JsonObject row = first(str(m, "from"), obj(m, "match"), data); row != null;
                    row = first(str(m, "from"), obj(m, "match"), data)) {
                table(str(m, "from")).remove(row);
                n++;
            }
            return n;
        }
        String id = str(m, "id");
        Set<String> ids = split(str(data, id).replaceAll("[\\[\\]\"]", "")); // 也收 "[12,13]" 这样的列表
        int n = 0;
        for (Iterator<JsonObject> it = table(str(m, "from")).iterator(); it.hasNext(); ) {
            JsonObject row = it.next();
            if (ids.contains(str(row, id)) && matches(m, row, data)) {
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
            if (s.startsWith("/img/") || s.startsWith("/web/")) {
                return new JsonPrimitive(base + s);
            }
            if (s.equals("{code}")) {
                return new JsonPrimitive(String.format(Locale.US, "%06d", RANDOM.nextInt(1000000)));
            }
            if (s.equals("{time}")) {
                return new JsonPrimitive(String.valueOf(System.currentTimeMillis() / 1000));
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
                return new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(ms)) + t.group(3));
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

    /** 见类注释 near：请求与 at 都有坐标时把距离写进 row 的 near.field */
    private static void measure(JsonObject near, JsonObject data, JsonObject at, JsonObject row) {
        double lat = dbl(str(data, str(near, "lat")));
        double lng = dbl(str(data, str(near, "lng")));
        double rlat = dbl(str(at, near.has("latField") ? str(near, "latField") : str(near, "lat")));
        double rlng = dbl(str(at, near.has("lngField") ? str(near, "lngField") : str(near, "lng")));
        if (!Double.isNaN(lat) && !Double.isNaN(lng) && (lat != 0 || lng != 0) && !Double.isNaN(rlat) && !Double.isNaN(rlng)) {
            double d = km(lat, lng, rlat, rlng);
            row.addProperty(str(near, "field"), "m".equals(str(near, "unit"))
                    ? String.valueOf(Math.round(d * 1000)) : String.format(Locale.US, "%.2f", d));
        }
    }

    private static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371.0 * 2 * Math.asin(Math.sqrt(h));
    }

    private static void setFields(JsonObject fields, JsonObject row) {
        for (Map.Entry<String, JsonElement> f : fields.entrySet()) {
            row.add(f.getKey(), f.getValue().deepCopy());
        }
    }

    /** 见类注释 then；made 为本方法新建或改过的记录 */
    private void then(JsonObject m, JsonObject data, JsonObject made) {
        JsonArray all = new JsonArray();
        if (m.has("then")) {
            if (m.get("then").isJsonArray()) {
                all = m.getAsJsonArray("then");
            } else {
                all.add(m.get("then"));
            }
        }
        for (JsonElement e : all) {
            JsonObject then = e.getAsJsonObject();
            JsonObject row = first(str(then, "from"), obj(then, "match"), data);
            if (row != null) {
                setFields(obj(then, "set"), row);
                assign(obj(then, "assign"), data, row);
                for (Map.Entry<String, JsonElement> t : obj(then, "take").entrySet()) {
                    if (made.has(t.getKey())) {
                        row.add(t.getValue().getAsString(), made.get(t.getKey()));
                    }
                }
                tallied(then, row, data); // 如团的人数与成员编号按成员表重数
                pick(then, row); // 如人数到了成团人数的团不再开放
            }
        }
    }

    /** 见类注释 counts */
    private JsonObject count(JsonObject m, JsonObject data) {
        List<JsonObject> rows = select(m, data);
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> c : obj(m, "counts").entrySet()) {
            int n = 0;
            for (JsonObject row : rows) {
                for (Map.Entry<String, JsonElement> f : c.getValue().getAsJsonObject().entrySet()) {
                    if (split(f.getValue().getAsString()).contains(str(row, f.getKey()))) {
                        n++;
                    }
                }
            }
            out.addProperty(c.getKey(), String.valueOf(n));
        }
        return out;
    }

    /** 见类注释 flag：一组记录里只有一条带标记 */
    private String only(JsonObject m, JsonObject data) {
        JsonObject row = first(str(m, "from"), obj(m, "match"), data);
        if (row == null) {
            return reply(1, "记录不存在", null);
        }
        JsonObject flag = obj(m, "flag");
        String group = str(row, str(flag, "among"));
        for (JsonObject other : table(str(m, "from"))) {
            if (str(other, str(flag, "among")).equals(group)) {
                other.addProperty(str(flag, "field"), str(flag, "off"));
            }
        }
        row.addProperty(str(flag, "field"), str(flag, "on"));
        return reply(0, "成功", hide(m, row));
    }

    /** 见类注释 add：金额按十进制相加，保留两边中较多的小数位 */
    private String add(JsonObject m, JsonObject data, JsonObject proof) {
        JsonObject row = first(str(m, "from"), obj(m, "match"), data);
        if (row == null) {
            return reply(1, "记录不存在", null);
        }
        for (Map.Entry<String, JsonElement> w : obj(m, "where").entrySet()) {
            if (!str(row, w.getKey()).equals(w.getValue().getAsString())) {
                return reply(1, str(m, "fail"), null);
            }
        }
        JsonObject given = joined(m, row.deepCopy()); // 参数：请求的，没有时取核对过的记录的、join 并入的字段
        for (String f : row.keySet()) {
            given.remove(f);
        }
        if (proof != null) {
            copy(proof, given);
        }
        copy(data, given);
        Map<String, java.math.BigDecimal> sums = new HashMap<>();
        for (Map.Entry<String, JsonElement> a : obj(m, "add").entrySet()) {
            String param = a.getValue().getAsString();
            boolean minus = param.startsWith("-");
            String name = minus ? param.substring(1) : param;
            String amount = !Double.isNaN(dbl(name)) ? name : str(given, name);
            String have = str(row, a.getKey());
            if (Double.isNaN(dbl(amount)) || (!have.isEmpty() && Double.isNaN(dbl(have)))) {
                return reply(1, "金额不对：" + name, null);
            }
            java.math.BigDecimal by = new java.math.BigDecimal(amount.trim());
            java.math.BigDecimal sum = (have.isEmpty() ? java.math.BigDecimal.ZERO : new java.math.BigDecimal(have.trim()))
                    .add(minus ? by.negate() : by);
            if (sum.signum() < 0) {
                return reply(1, str(m, "fail"), null);
            }
            sums.put(a.getKey(), sum);
        }
        for (Map.Entry<String, java.math.BigDecimal> s : sums.entrySet()) {
            row.addProperty(s.getKey(), s.getValue().toPlainString());
        }
        for (Map.Entry<String, JsonElement> s : obj(m, "set").entrySet()) {
            row.add(s.getKey(), present(s.getValue()));
        }
        JsonObject log = obj(m, "log");
        if (log.size() > 0) {
            JsonObject fields = new JsonObject();
            assign(obj(log, "assign"), given, fields);
            create(log, fields);
        }
        return reply(0, "成功", hide(m, row));
    }

    /** 字符串、字符串数组或对象的键，统一成名字列表（list、unique、join.fields 用） */
    private static List<String> names(JsonElement e) {
        List<String> out = new ArrayList<>();
        if (e == null || e.isJsonNull()) {
            return out;
        }
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(x.getAsString());
            }
        } else if (e.isJsonObject()) {
            out.addAll(e.getAsJsonObject().keySet());
        } else {
            out.addAll(java.util.Arrays.asList(e.getAsString().split(",")));
        }
        return out;
    }

    private static boolean same(JsonObject a, JsonObject b, List<String> fields) {
        for (String f : fields) {
            if (!str(a, f).equals(str(b, f))) {
                return false;
            }
        }
        return true;
    }

    /**
     * on：方法表里写有 "on": 方法名 的条目，在该方法被调用时先用同一份参数执行（如看商品详情时记一条足迹）；
     * 它的 need 不全时跳过，结果不影响原方法的应答；without [参数..] 中有参数不为空时也跳过；
     * give {新记录字段: 参数} 把新记录的字段写进请求参数，按方法表的顺序交给后面的条目与原方法（如不带团号下单时开的新团）；
     * made 为原方法新建或改好的记录（之前为 null），见 runs
     */
    private void triggers(String biz, JsonObject request, JsonObject made) {
        for (JsonObject[] run : runs(biz, request, made)) {
            JsonObject t = run[0];
            JsonObject data = run[1]; // 这一次执行的参数
            JsonObject given = data;
            JsonArray withs = t.has("with") && t.get("with").isJsonArray() ? t.getAsJsonArray("with") : new JsonArray();
            if (t.has("with") && t.get("with").isJsonObject()) {
                withs.add(t.get("with"));
            }
            boolean found = true;
            for (JsonElement w : withs) {
                JsonObject with = w.getAsJsonObject();
                JsonObject record = first(str(with, "from"), obj(with, "match"), given);
                found &= record != null && matches(with, record, new JsonObject()); // 如订单已付过款，不再开团
                if (!found) {
                    break;
                }
                JsonObject more = record.deepCopy();
                copy(given, more); // 请求里（与前一条记录里）有的参数不换
                given = more;
            }
            if (!found) {
                continue;
            }
            boolean ready = true;
            for (JsonElement need : arr(t, "need")) {
                ready &= !str(given, need.getAsString()).isEmpty();
            }
            for (JsonElement none : arr(t, "without")) {
                ready &= str(given, none.getAsString()).isEmpty();
            }
            if (ready && "create".equals(str(t, "kind"))) {
                JsonObject row = create(t, t.has("assign") ? given : new JsonObject()); // 只取 assign 的参数
                for (Map.Entry<String, JsonElement> g : obj(t, "give").entrySet()) {
                    if (row != null && row.has(g.getKey())) {
                        data.add(g.getValue().getAsString(), row.get(g.getKey())); // 交给后面的条目与原方法
                    }
                }
                if (row != null) {
                    if (given != data) {
                        copy(data, given);
                    }
                    then(t, given, row);
                }
            }
        }
    }

    /**
     * 要执行的 on 条目与每次的参数：made 为 null 时取不带 after 的条目，参数就是请求参数；否则取带 after 的，参数为请求参数
     * 加上 made 的字段（请求里有的不换）；带 each 时对该数组参数的每一项各执行一次，项的键盖过同名参数
     */
    private List<JsonObject[]> runs(String biz, JsonObject request, JsonObject made) {
        List<JsonObject[]> runs = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : methods.entrySet()) {
            JsonObject t = e.getValue().getAsJsonObject();
            if (!names(t.get("on")).contains(biz) || t.has("after") != (made != null)) {
                continue;
            }
            JsonObject params = request;
            if (made != null) {
                params = made.deepCopy();
                copy(request, params);
            }
            if (!t.has("each")) {
                runs.add(new JsonObject[]{t, params});
                continue;
            }
            for (JsonElement item : arr(params, str(t, "each"))) {
                JsonObject one = params.deepCopy();
                if (item.isJsonObject()) {
                    copy(item.getAsJsonObject(), one); // 如 @ 的那个人的编号与名字
                }
                runs.add(new JsonObject[]{t, one});
            }
        }
        return runs;
    }

    /** 见类注释 group */
    private JsonObject group(JsonObject m, JsonObject data) {
        JsonObject g = obj(m, "group");
        Map<String, JsonObject> groups = new java.util.LinkedHashMap<>();
        for (JsonObject row : select(m, data)) {
            String key = str(row, str(g, "by"));
            JsonObject head = groups.get(key);
            if (head == null) {
                JsonObject parent = row(str(g, "from"), str(g, "link"), key);
                head = new JsonObject();
                for (JsonElement f : arr(g, "fields")) {
                    String[] as = f.getAsString().split(">"); // "a>b"：把 a 放在 b 下
                    if (parent != null && parent.has(as[0])) {
                        head.add(as[as.length - 1], parent.get(as[0]));
                    }
                }
                if (parent != null && obj(m, "near").size() > 0) {
                    measure(obj(m, "near"), data, parent, head); // 每组的距离按 group.from 那条记录的坐标
                }
                head.add(str(g, "key"), new JsonArray());
                groups.put(key, head);
            }
            head.getAsJsonArray(str(g, "key")).add(joined(m, row));
        }
        JsonArray list = new JsonArray();
        for (JsonObject head : groups.values()) {
            list.add(head);
        }
        JsonObject out = new JsonObject();
        out.addProperty("count", list.size());
        out.add(str(m, "list"), list);
        return out;
    }

    /** 见类注释 charge；不扣时返回 null，扣不了时返回提示 */
    private String charge(JsonObject c, JsonObject data, JsonObject m) {
        boolean applies = false;
        for (JsonElement v : arr(c, "is")) {
            applies |= v.getAsString().equals(str(data, str(c, "when")));
        }
        if (!applies) {
            return null;
        }
        JsonObject account = first(str(c, "from"), obj(c, "match"), data);
        JsonObject mark = obj(c, "mark");
        JsonObject marked = first(str(mark, "from"), obj(mark, "match"), data);
        double amount = !c.has("take") ? dbl(str(data, str(c, "amount")))
                : marked == null ? Double.NaN : dbl(str(marked, str(c, "take")));
        double have = account == null ? Double.NaN : dbl(str(account, str(c, "field")));
        if (account != null && c.has("rate")) {
            amount *= dbl(str(joined(c, account.deepCopy()), str(c, "rate"))); // rate 也可由 join 并入（如牛宝规则表的比率）
        }
        if (Double.isNaN(amount) || Double.isNaN(have) || have < amount) {
            return str(c, "fail");
        }
        account.addProperty(str(c, "field"), String.format(Locale.US, "%.2f", have - amount));
        if (marked != null) {
            copy(obj(mark, "set"), marked);
            pick(m, marked);
        }
        JsonObject log = obj(c, "log");
        if (log.size() > 0) { // 扣款的流水：扣去的数写进 log.amount 字段
            JsonObject given = account.deepCopy(); // 参数：请求的，没有时取扣款记录的同名字段
            copy(data, given);
            JsonObject fields = new JsonObject();
            assign(obj(log, "assign"), given, fields);
            fields.addProperty(str(log, "amount"), new java.math.BigDecimal(String.valueOf(amount)).stripTrailingZeros().toPlainString());
            create(log, fields);
        }
        return null;
    }

    /** 见类注释 pick：第一项 where 全部相等（或没有 where）的，把它的 set 写进记录 */
    private void pick(JsonObject m, JsonObject row) {
        for (JsonElement e : arr(m, "pick")) {
            JsonObject p = e.getAsJsonObject();
            boolean same = true;
            for (Map.Entry<String, JsonElement> f : obj(p, "same").entrySet()) {
                same &= str(row, f.getKey()).equals(str(row, f.getValue().getAsString()));
            }
            if (same && matches(p, row, new JsonObject())) {
                for (Map.Entry<String, JsonElement> f : obj(p, "set").entrySet()) {
                    row.add(f.getKey(), present(f.getValue())); // 时间、取货码模板在此时定下来
                }
                return;
            }
        }
    }

    /** 见类注释 tally、alias：在应答记录上补上另一表的条数或字段 */
    private JsonObject tallied(JsonObject m, JsonObject row, JsonObject data) {
        for (JsonElement t : arr(m, "tally")) {
            JsonObject spec = t.getAsJsonObject();
            String[] links = str(spec, "link").split(",");
            String[] bys = str(spec, "by").split(",");
            int n = 0;
            String taken = "";
            for (JsonObject other : table(str(spec, "from"))) {
                boolean ok = true;
                for (int i = 0; i < links.length; i++) {
                    ok &= str(other, links[i]).equals(str(row, bys[i])); // 几个字段时全部相等才算
                }
                for (Map.Entry<String, JsonElement> w : obj(spec, "where").entrySet()) {
                    ok = ok && str(other, w.getKey()).equals(w.getValue().getAsString());
                }
                for (Map.Entry<String, JsonElement> w : obj(spec, "mine").entrySet()) {
                    ok = ok && str(other, w.getKey()).equals(str(data, w.getValue().getAsString()));
                }
                if (ok) {
                    if (n == 0) {
                        taken = str(other, str(spec, "take"));
                    } else if (spec.has("all")) {
                        taken += "," + str(other, str(spec, "take")); // 全部的该字段以逗号连起
                    }
                    n++;
                }
            }
            if (spec.has("sum")) {
                n += num(row, str(spec, "key"));
            }
            String value = spec.has("take") ? taken : String.valueOf(n);
            JsonObject map = obj(spec, "map");
            row.add(str(spec, "key"), map.has(value) ? map.get(value) : new JsonPrimitive(value));
        }
        return aliased(m, row);
    }

    private static JsonObject aliased(JsonObject m, JsonObject row) {
        for (Map.Entry<String, JsonElement> a : obj(m, "alias").entrySet()) {
            row.addProperty(a.getKey(), str(row, a.getValue().getAsString()));
        }
        return row;
    }

    /** match 的参数都非空且与这条记录的字段相等（参数 "a.b"：请求数组 a 中任一项的 b；字段写成 "字段 like" 时包含参数即可） */
    private static boolean agrees(JsonObject match, JsonObject data, JsonObject row) {
        for (Map.Entry<String, JsonElement> f : match.entrySet()) {
            String[] path = f.getKey().split("\\.");
            Set<String> wants = new HashSet<>();
            if (path.length > 1) {
                for (JsonElement item : arr(data, path[0])) {
                    wants.add(str(item.getAsJsonObject(), path[1]));
                }
            } else {
                wants.add(str(data, f.getKey()));
            }
            wants.remove("");
            String[] spec = f.getValue().getAsString().split(" ");
            String have = str(row, spec[0]);
            boolean ok = false;
            for (String want : wants) {
                ok |= spec.length > 1 && spec[1].equals("like") ? have.contains(want) : want.equals(have);
            }
            if (!ok) {
                return false;
            }
        }
        return true;
    }

    /** 见类注释 within */
    private boolean within(JsonObject m, JsonObject row, JsonObject data) {
        if (!m.has("within")) {
            return true;
        }
        JsonArray any = new JsonArray();
        if (m.get("within").isJsonArray()) {
            any.addAll(m.getAsJsonArray("within"));
        } else {
            any.add(m.get("within"));
        }
        for (JsonElement w : any) {
            JsonObject within = w.getAsJsonObject();
            if (within.has("blank") && str(row, str(within, "field")).isEmpty()) {
                return true;
            }
            for (JsonObject other : table(str(within, "from"))) {
                if (agrees(obj(within, "match"), data, other)
                        && str(other, str(within, "take")).equals(str(row, str(within, "field")))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 见类注释 kind=toggle */
    private JsonObject toggle(JsonObject m, JsonObject data) {
        JsonObject old = first(str(m, "from"), obj(m, "match"), data);
        JsonObject out;
        if (old != null) {
            table(str(m, "from")).remove(old);
            out = old.deepCopy();
            out.addProperty("state", "0");
        } else {
            out = create(m, data).deepCopy();
            out.addProperty("state", "1");
        }
        return out;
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
                if (agrees(match, want, other)) {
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

    /** 见类注释 totals */
    private JsonObject totals(JsonObject m, JsonObject out, JsonObject data) {
        JsonObject spec = new JsonObject();
        spec.add("countof", m.has("totals") ? m.get("totals") : new JsonArray());
        return countOf(spec, out, data);
    }
}
