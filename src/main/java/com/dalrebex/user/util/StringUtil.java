/*
 * Static helpers for an Android app: format checks for phone and ID numbers, number, distance and
 * time text for display, random numbers, and query URLs for sharing and in-app web pages, plus
 * fixed UI text and menu tables. The URL builders read the signed-in user's id from UserCenter,
 * and some also read the saved invite code through SPUtils, so they give useful results only once
 * those hold values. Most builders that take a Map add their fixed keys into the caller's map
 * before joining it, so the caller sees the change. Query order follows the map's iteration order.
 */
package com.dalrebex.user.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.dalrebex.user.HttpURL;
import com.dalrebex.user.MyApplication;
import com.dalrebex.user.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	private static String minConvertDayHourMin;
/**
 * Returns false for null or empty input, then accepts only strings made entirely of ASCII digits,
 * e.g. "0123" passes and "12.5" or "-3" fail.
 */
public static boolean isNumeric(String str) {  
    if (TextUtils.isEmpty(str)) {  
        return false;  
    }  
    Pattern pattern = Pattern.compile("[0-9]*");  
    return pattern.matcher(str).matches();    
 }
public static boolean isMobileNO(String mobiles){
	 // Accepts exactly 11 digits starting with 13, 15 (third digit any digit but 4, since the
	 // class excludes 4, the comma and non-digits) or 18 followed by 0 or 5-9; unlike isMobile
	 // there is no empty check before matching.
	 Pattern p = Pattern.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");

   Matcher m = p.matcher(mobiles);
   return m.matches();
}


public static boolean validateIdCard(String idCard18){
	   
    // Two alternatives: a 15-digit form (non-zero digit, seven digits, month field, day field,
    // three digits) and an 18-digit form (six digits, a four-digit year starting non-zero, month,
    // day, then four digits or three digits plus X or x); the month and day groups only constrain
    // leading digits, not calendar validity.
    Pattern p = Pattern.compile("^(^[1-9]\\d{7}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{3}$)|(^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])((\\d{4})|\\d{3}[Xx])$)$");
    Matcher m = p.matcher(idCard18);
    return m.matches();
}

public static boolean isMobile(String str){
    if (TextUtils.isEmpty(str)) {
        return false;
    }
    // Wider than isMobileNO: accepts 17x and every 18x prefix, still 11 digits in total.
    Pattern p = Pattern
            .compile("^((13[0-9])|(15[^4,\\D])|(17[0-9])|(18[0-9]))\\d{8}$");
    Matcher m = p.matcher(str);
    return m.matches();
}
	//手机号 电话号码脱敏
	public static String setPhoneData(String phone){
		// Input that fails isMobile, including null, is returned unchanged; since a match is
		// always 11 characters the length test always passes for matched input.
		String phones = phone;
		if(phones !=null && isMobile(phones)) {
			if(!TextUtils.isEmpty(phones)&&phones.length()>6){
				StringBuilder stringBuilder = new StringBuilder();
				for (int i = 0; i < phones.length(); i++) {
					char c = phones.charAt(i);
					// Replaces the four characters at indices 3 to 6, so "13812345678" becomes
					// "138****5678".
					if (i>=3 && i<=6) {
						stringBuilder.append('*');
					} else {
						stringBuilder.append(c);
					}
				}
				phones =  stringBuilder.toString();
		    }
		}
		return phones;
	}
	
	/*
	 *  取前三位并乘以100
	 */
	public static String setNumber(String data){
		// Null or empty input is returned as is.
		String number = data;
		if(number !=null && !number.equals("")){
			if(number.length()>3){
				// Keeps only the first three characters before scaling, so "12345" becomes "123"
				// and then "12300.0"; a cut that leaves non-numeric text makes setDouble throw
				// NumberFormatException.
				number = number.substring(0, 3);
				number = setDouble(number);
			}else{
				number = setDouble(number);
			}
		}
		return number;
	}
	/*
	 * 数值乘以100
	 */
	public static String setDouble(String data){
		String datas = data;
		if(datas !=null && !datas.equals("")){
			 // The result is Double's string form, so it always carries a decimal part, e.g. "1.5"
			 // gives "150.0".
			 return datas = ""+(Double.valueOf(datas)*100);
		}
		return datas;
	}
	/*
	 *  地址中文转成URL
	 */
	public static String setURLbian(String text){
		try {
			// Null or empty text skips encoding and is returned unchanged; otherwise URLEncoder
			// turns spaces into "+" and multibyte characters into UTF-8 percent escapes.
			if(text !=null && !text.equals("")){
				return URLEncoder.encode(text,"Utf-8");
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return text;
	}
	/*
	 * 从分钟 换 成 天 小时 分
	 */
	public static String minConvertDayHourMin(Double minute) {
		// Exactly zero minutes gives the fixed "just now" text; null falls to the else branch
		// below.
		if(minute != null && minute == 0) {
			return "刚刚";
		}
		String result = "";
		if (minute != null) {
			Integer day = 0, hour = 0, min = 0, month = 0;
			// Example with 125 minutes: day 0, hour 2, min 5, so the hour branch gives "2小时前";
			// with 3000 minutes day is 2 and the day branch wins.
			day = (int) (minute / 1440);
			hour = (int) (minute / 60 - day * 24);
			min = (int) (minute - hour * 60 - day * 24 * 60);
			// Months count as 30 days, so 45000 minutes gives day 31 and month 1; for any day of
			// 30 or more month is at least 1, and the day branch is skipped.
			month = day/30;
			if(day>0&&day<30) {
				// The "," flag groups thousands, which only shows for very large counts.
				result = String.format("%1$,d天前", day);
			}else if(month>0){
				result = String.format("%1$,d月前", month);
			}else if(hour>0){
				result = String.format("%1$,d小时前", hour);
			}else{
				result = String.format("%1$,d分钟前", min);
			}
		} else {
			result = "0" + "分";
		}

		return result;
	}
	
    /*
     * 设置点赞图标
     */
	public static void setPraiSestepMap(Context context, TextView textView, int drawableRes){
		// setCompoundDrawables draws with the drawable's own bounds, so they must be set first or
		// the icon has zero size and does not show; here it is placed to the right of the text.
		Drawable drawable=context.getResources().getDrawable(drawableRes);
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		textView.setCompoundDrawables(null, null, drawable, null);
	}
    
    /*
     *  惊不惊喜，烈不烈 判断
     */
	public static String setJudgmentPoint(String data){
		String datas = data;
		// Returns "0" for any non-empty value other than "0" and "2"; null, empty, "0" and "2" all
		// give "1".
		if(datas !=null && !datas.equals("")&&!datas.equals("0")&&!datas.equals("2")){
			return "0";
		}
		return "1";
	}
    /*
     *  商家商品：限时惊喜或 折上折 判断
     */
	public static String setJudgmentOnly(String data){
		String datas = data;
		// Same shape as setJudgmentPoint but the exempt values are "0" and "1", and the fallback
		// is "2".
		if(datas !=null && !datas.equals("")&&!datas.equals("0")&&!datas.equals("1")){
			return "0";
		}
		return "2";
	}
	/*
	 * 空气指数判断
	 */
	public static String setAirIndex(String datas){
		// Integer.valueOf throws NumberFormatException for null or non-integer text such as
		// "55.5".
		Integer dataIn = Integer.valueOf(datas);
		// Bands are half-open on the left: 50 falls in the first band, 51 in the second; 0,
		// negatives and anything above 500 reach the default text.
		if(dataIn>0 && dataIn<=50) {
			return "空气优良";
		}else if(dataIn>50 && dataIn<=100){
			return "空气良好";
		}else if(dataIn>100 && dataIn<=150){
			return "轻度污染";
		}else if(dataIn>150 && dataIn<=200){
			return "中度污染";
		}else if(dataIn>200 && dataIn<=300){
			return "重度污染";
		}else if(dataIn>300 && dataIn<=500){
			return "严重污染";
		}
		return "空气还好";
	}
	/*
     * 空气指数判断 切换天气图片
     */
	public static int setHhshFe(String datas){
		// Uses the same bands as setAirIndex but maps them to three images, two bands per image;
		// out-of-band values get the first image.
		Integer dataIn = Integer.valueOf(datas);
		if(dataIn>0 && dataIn<=50) {
			return R.drawable.weather_fine;
		}else if(dataIn>50 && dataIn<=100){
			return R.drawable.weather_fine;
		}else if(dataIn>100 && dataIn<=150){
			return R.drawable.weather_mild;
		}else if(dataIn>150 && dataIn<=200){
			 return R.drawable.weather_mild;
		}else if(dataIn>200 && dataIn<=300){
			return R.drawable.weather_severe;
		}else if(dataIn>300 && dataIn<=500){
			return R.drawable.weather_severe;
		}
		return R.drawable.weather_fine;
	}
    /*
     * 过滤<A >或<a >
     */
	public static String setDataContext(String data,String replace,String replaced){
		String datas = data;
		// Null input becomes an empty string, so the result is never null.
		if(datas ==null) {
			datas = "";
		}
		// The removal steps run only when both replace and replaced are non-null and non-empty.
		if(replaced!=null && replace!=null && !replaced.equals("")&&!replace.equals("")){
			datas = datas.replace("<[aA]", "");
			datas = datas.replace("[aA]>", "");
		}
		return datas;
	}
	/*
	 * 保留分
	 */
		public static String typeConversion(String datas){
			String type = datas;
			// An empty string becomes "0.00"; other input must parse as a double.
			if(type.equals("")) {
				type = "0.00";
			}else{
				// The "#.00" pattern prints no leading zero, so 0.5 formats as ".50"; the branch
				// below then prefixes "0" to give "0.50", while 12.5 gives "12.50" directly.
				DecimalFormat df = new DecimalFormat("#.00");
				Double amount = Double.valueOf(type);
				type = df.format(amount);
				if(amount<1) {
					type = "0" + df.format(amount);
				}else if(amount==0){
					type = "0.00";
				}
			}
			return type;
		}
		/*
		 * 获取随机数
		 */
		public static int intData(int n){
			// Random.nextInt(n) requires n greater than zero; its result is already below n, so
			// the modulo by n+1 and the added zeros leave it unchanged and the return is in 0 to
			// n-1.
			Random rand=new Random();
		return ((0+rand.nextInt(n))%(n-0+1) + 0);
		}
		/**
		 * 产生M到N范围内的K个随机数
		 */
		public static int[] randomCommon(int m, int n, int K){
			// len is one less than the count of values in the inclusive range m..n; asking for
			// more distinct values than that count, or a reversed range, returns null.
			int len = n - m;
			if(K > len + 1 || n < m){
				return null;
			}
			int[] result = new int[K];
			int count = 0;
			while(count < K){
				// 在范围内随机取一个数，未出现过才放入结果
				int num = (int) (Math.random() * (len + 1)) + m;
				boolean flag = true;
				for (int j = 0; j < count; j++) {
					if(num == result[j]){
						flag = false;
						break;
					}
				}
				if(flag){
					result[count] = num;
					count++;
				}
		}
		return result;
	}

/*
 * 设置分享链接
 */
	public static String setWXShop(String shop_id){
		String webURL="";
		// The shop id and stored invite code are concatenated without URL encoding, so they must
		// already be safe in a query string.
		MyApplication application = MyApplication.getIns();
		webURL = "http://admin.shop.example/htl2/v2/shopDetail.html?shop_id="+shop_id+"&from=singlemessage&isappinstalled=1&cp_user_id="+UserCenter.getCcr_id()+"&inviteCode="+SPUtils.get(application,"ccr_reg_code","")+"&origin=adr";
			  return webURL;
	}
	public static String setDetailsConnection(Bundle bundle){
		// HttpURL.rootweb is prefixed, so it must end with a path separator for the relative page
		// path to join correctly.
		String urls = HttpURL.rootweb+"htl2/v2/classification.html?";
		// Bundle.getString returns null for a missing key, and string concatenation then writes
		// "null" into the URL for that parameter.
		String ccr_id = bundle.getString("ccr_id");
		String shop_id = bundle.getString("shop_id");
		String latitude= bundle.getString("latitude");
		String longitude = bundle.getString("longitude");
		String cty_id = bundle.getString("cty_id");
		urls +="ccr_id="+ccr_id+"&"+"shop_id="+shop_id+"&"+"latitude="+latitude+"&"+"longitude="+longitude+"&"+"cty_id="+cty_id+"&"+"origin=adr&Ver="+1;
		return urls;
	}
	/*
	 * 拼接首页热门搜索关键字
	 */
	public static String setHomeDrink(String first,String last){
		String firstStr = first;
		String lastStr = last;
    	// Joins both parts behind "#" signs, e.g. ("a","b") gives "#a#b".
    	return lastStr ="#"+firstStr+"#"+lastStr;
	}
   /*
    * 距离转换的公里单位
    */
	public static String setDistance(String str){
		String stringDt = str;
		// Null or empty input gives "0"; otherwise the value is divided by 1000 with no unit
		// appended, e.g. "1500" gives "1.5".
		if(TextUtils.isEmpty(stringDt)) {
			stringDt = "0";
		}else{
			stringDt = stringDt = Double.valueOf(stringDt)/1000+"";
		}
		return stringDt;
	}
	
	/*
	 * web 通用(map集合顺序判断) 
	 */
	public static String setWebWeiwUrl(String activityUrl,Map<String, String> parmas, String extral){
		Map<String, String> parms = parmas;
		String webUrlWl = activityUrl;
		// These puts overwrite any caller values under the same keys and stay in the caller's map
		// after return.
		parms.put("origin", "adr");
		parms.put("from", "app");
		parms.put("userId", UserCenter.getCcr_id());
		parms.put("usr_id", UserCenter.getCcr_id());
		webUrlWl = webUrlWl+"?";
		for (Map.Entry<String, String> entry : parms.entrySet()) {
			// The first entry is detected by the URL still equalling activityUrl plus "?", so it
			// gets no leading "&"; with a HashMap the parameter order is unspecified, and a
			// LinkedHashMap keeps insertion order.
			if(webUrlWl.equals(activityUrl+"?")){
				webUrlWl = webUrlWl+entry.getKey() + "=" + entry.getValue();
			}else{
				webUrlWl = webUrlWl +"&"+ entry.getKey() + "=" + entry.getValue();
			}
		}
		return webUrlWl;
	}
	
	/*
	 * web 通用(map集合顺序判断) 
	 */
	public static String setWeChatUrl(String activityUrl,Map<String, Object> parmas){
		Map<String, Object> parms = parmas;
		String webUrlWl = activityUrl;
		try {
			// Unlike the other builders no "?" is added and every entry, including the first, is
			// prefixed with "&", so activityUrl must already carry the query start.
			parms.put("origin", "adr");
			parms.put("from", "app");
			parms.put("userId", UserCenter.getCcr_id());
			parms.put("uid", UserCenter.getCcr_id());
			parms.put("ccr_id", UserCenter.getCcr_id());
			parms.put("usr_id", UserCenter.getCcr_id());
			// Only the address value is URL-encoded; the encoding failure path returns an empty
			// string rather than a partial URL.
			parms.put("address", URLEncoder.encode(UserCenter.getDataAddress(),"UTF-8"));
			for (Map.Entry<String, Object> entry : parms.entrySet()) {
				webUrlWl = webUrlWl +"&"+ entry.getKey() + "=" + entry.getValue();
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "";
		}
		return webUrlWl;
	}
	
	/*
	 * web 通用(map集合顺序判断) 
	 */
	public static String setWebWeiwUrl(String activityUrl,Map<String, String> parmas){
		Map<String, String> parms = parmas;
		String webUrlWl = activityUrl;
		parms.put("origin", "adr");
		parms.put("from", "app");
		parms.put("userId", UserCenter.getCcr_id());
		parms.put("uid", UserCenter.getCcr_id());
		parms.put("ccr_id", UserCenter.getCcr_id());
		parms.put("usr_id", UserCenter.getCcr_id());
		for (Map.Entry<String, String> entry : parms.entrySet()) {
			// No "?" is added here, so the first entry is appended straight after activityUrl,
			// which must therefore end with "?" or another query start, e.g. "page.html?" gives
			// "page.html?origin=adr&...".
			if(webUrlWl.equals(activityUrl)){
				webUrlWl = webUrlWl+entry.getKey() + "=" + entry.getValue();
			}else{
				webUrlWl = webUrlWl +"&"+ entry.getKey() + "=" + entry.getValue();
			}
		}
		return webUrlWl;
	}
	
	/*
	 * web 通用(map集合顺序判断) 
	 */
	public static String setWebWeiwUrlSupp(String activityUrl,Map<String, String> parmas){
		Map<String, String> parms = parmas;
		String webUrlWl = activityUrl;
		parms.put("origin", "adr");
		parms.put("from", "app");
		parms.put("userId", UserCenter.getCcr_id());
		parms.put("uid", UserCenter.getCcr_id());
		parms.put("ccr_id", UserCenter.getCcr_id());
		parms.put("usr_id", UserCenter.getCcr_id());
		// Replaces the starting value with rootweb plus the relative path plus "?", and the
		// first-entry check below compares against that same prefixed string.
		webUrlWl = HttpURL.rootweb +activityUrl+"?";
		for (Map.Entry<String, String> entry : parms.entrySet()) {
			if(webUrlWl.equals(HttpURL.rootweb+activityUrl+"?")){
				webUrlWl = webUrlWl+entry.getKey() + "=" + entry.getValue();
			}else{
				webUrlWl = webUrlWl +"&"+ entry.getKey() + "=" + entry.getValue();
			}
		}
		return webUrlWl;
	}
	
	/**
	  * map----url 通用 
	  */
	public static String setUrlShop(String activityUrl,Map<String, Object> parmas){
		Map<String, Object> parms = parmas;
		String webUrlWl = activityUrl;
		parms.put("origin", "adr");
		parms.put("from", "app");
		parms.put("userId", UserCenter.getCcr_id());
		parms.put("uid", UserCenter.getCcr_id());
		parms.put("ccr_id", UserCenter.getCcr_id());
		parms.put("usr_id", UserCenter.getCcr_id());
		for (Map.Entry<String, Object> entry : parms.entrySet()) {
			// Each entry, the first included, is prefixed with "&" and values are written through
			// their toString form.
			webUrlWl = webUrlWl +"&"+ entry.getKey() + "=" + entry.getValue();
		}
		return webUrlWl;
	}
	//商品分享链接拼接
	public static String getCommShareUrl(String item_id){
		String item_idStr = item_id;
		MyApplication application = MyApplication.getIns();
		// Follows the same pattern as setWXShop: user id, stored invite code under "ccr_reg_code"
		// (empty when unset), and origin=adr, none of them encoded.
		item_idStr ="http://w.shop.example/shopitemdetial.html?item_id="+item_idStr+"&from=singlemessage"+"&isappinstalled=1"+"&cp_user_id="+UserCenter.getCcr_id()+"&inviteCode="
				+ SPUtils.get(application,"ccr_reg_code", "") + "&origin=adr";
		return item_idStr;
	}
	
	/**
	  * 资讯分享链接拼接
	 */
	public static String getMeadiaUrl(String news_id){
		String contion = "";
		// The news id sits after the "#", in the fragment, which browsers do not send to the
		// server, so the page itself must read it.
		contion = "https://news.shop.example/?share_usr_id="+UserCenter.getCcr_id()+"&origin=h5#/news?id="+news_id;
		return contion;
	}
	
	/**
	  * 资讯用户主页链接拼接
	 */
	public static String getMeadiaUserUrl(String publisherId){
		String contion = "";
		contion = "https://news.shop.example/?share_usr_id="+UserCenter.getCcr_id()+"&origin=h5#/owner?ipr_id="+publisherId;
		return contion;
	}
	
	/*
	 * 热点抽奖链接
	 */
	public static String getHotDrawUrl(String actity,Map<String, Object> map){
		// As with the other builders the fixed keys are added to the caller's map, and entries are
		// appended to actity with "&" before each one.
		Map<String, Object> parms = map;
		String webUrlWl = actity;
		parms.put("origin", "adr");
		parms.put("from", "app");
		parms.put("userId", UserCenter.getCcr_id());
		parms.put("uid", UserCenter.getCcr_id());
		parms.put("ccr_id", UserCenter.getCcr_id());
		parms.put("usr_id", UserCenter.getCcr_id());
		String rootUrl = HttpURL.rootweb +actity+"?";
		for (Map.Entry<String, Object> entry : parms.entrySet()) {
				webUrlWl = webUrlWl +"&"+ entry.getKey() + "=" + entry.getValue();
		}
		return webUrlWl;
	}
	
	/*
	 * 游戏链接
	 */
	public static String getGameUrl(){
		String activityUrl = "";
		// A new local map is used, so no caller state changes; the base URL ends in "?" and each
		// entry adds "&", giving "index?&key=value...".
		Map<String, Object> parms = new HashMap<String, Object>();
		parms.put("origin", "adr");
		parms.put("from", "app");
		parms.put("usr_id", UserCenter.getCcr_id());
		parms.put("userId", UserCenter.getCcr_id());
		parms.put("uid", UserCenter.getCcr_id());
		parms.put("ccr_id", UserCenter.getCcr_id());
		activityUrl = "http://game.shop.example/diablo/game.php/home/index/index?";
		for (Map.Entry<String, Object> entry : parms.entrySet()) {
					activityUrl = activityUrl +"&"+ entry.getKey() + "=" + entry.getValue();
		}
		return activityUrl;
	}
	
	/**
	  * 图片小程序 链接
	 */
	public static String  getAppletsShareurl(String sharePage,String shareFun){
		// Builds a path relative to the mini program rather than a full URL; both arguments are
		// inserted unencoded.
		String mapUrl = "/pages/login/login?";
		mapUrl = mapUrl+"sharePage="+sharePage+"&shareFun="+shareFun+"&cp_user_id="+UserCenter.getCcr_id()+"&shareCode="+ UserCenter.getccr_reg_code();
		return mapUrl;
	}
	
	/*
	     * 天时分转换成分钟
	     */
	    public static int  dayHourMinConvertMin(int day,int hour,int mint) {
		// Example: 1 day, 2 hours, 3 minutes gives 1440 + 120 + 3 = 1563; int arithmetic overflows
		// for day counts above about 1.49 million.
		return ((day*24*60)+(hour*60)+mint);
	    }

	/**
	 * 注意事项
	 */
	public static final String yongjinData = "注意事项:\n" +
				"1.单个账户每日限定提现一次；\n" +
				"2.提现申请将在1-3小时审批到账；如遇高峰期，可能延迟到账，烦请耐心等待；\n" +
				"3.提现到账查询:微信->我->钱包->零钱->零钱明细 或支付宝->我的->账单。\n";

	/**
	 * 注意事项
	 */
	public static final String drawDataEnd = "如果名称为“醇悦汇提现成功”的数据，即提现成功到账!";

	/**
	 * Ends at the label of item 3 with nothing after it, so any text shown after it must be
	 * appended by the caller.
	 */
	public static final String drawData = "注意事项:\n" +
			"1、提现申请将在1-3小时内审批到账；如遇高峰期，可能延迟到账，烦请耐心等待。\n" +
			"2、请及时关注‘我的-牛宝-明细’查看提现记录状态。\n"+
			"3、提现到账查询：";
	/**
	 * 提现记录
	 */
	public static final String drawDataWall = "（选中醇悦汇钱包时）我的->我的钱包->明细;";
	/*
	 * 微信
	 */
	public static final String drawDataWechat = "（选中微信时）微信->我->钱包->零钱->零钱明细;";
	/*
	* 支付宝
	*/
	public static final String drawDataAilpay = "（选中支付宝时）支付宝->我的->账单;";

	/**
	  * 支付宝验证码标题
	 */
	public static final String titlebank = "查看支付宝验证码";

	/**
	 * Evaluated once at class load from HttpURL.rootweb; it ends with "url=" so a target value is
	 * appended after it.
	 */
	public static final String shareViewUrl = HttpURL.rootweb+"backend?biz=com.backend.invite.validate&url=";

	/**
	  * 小程序
	 */
	public static final String Appletsconnection = "http://www.shop.example/consume.html";
	/**
	  * 下载页
	 */
	public static final String Download = "http://www.shop.example/download.html";

	public static final String lokkas = "http://admin.shop.example/zfb_explain.html";

	public static final String  BUSURL = "http://admin.shop.example/";

public static final String ShareTitleShop ="醇悦汇";
	public static final String shareDesc ="放心买酒、超值品酒、畅心论酒，就用专业酒类销售平台--醇悦汇APP";
	/*
	 * 分享图片地址
	 */
	public static final String shareImagUrl = "http://h.hiphotos.baidu.com/image/pic/item/ac4bd11373f082028dc9b2a749fbfbedaa641bca.jpg";
	public static final String  ShareShoptext = "互联网创业,从一间网店开始。醇悦汇一个零风险加盟的酒类电商平台,让您轻松开店,放心投资。独家 供应渠道为您提供品质好酒,价格优惠,品牌众多;专业保险公司为您承担投资风险,品质保障,值得信赖。加入醇悦汇名酒商城,拥有属于自己的网上酒铺,买卖好酒,抢占商机,收获财富。还等什么,赶快加入我们的美 酒创业项目吧!";
	/**
	 * 分享app活动内容
	 */
	public static final String  smsString = "遇见不一样的酒友，品酒拼酒，约part，你想要的，醇悦汇APP全都有，快来加入我们寻找与你有缘的酒友吧！";
	public static final String  numberPhone = "我们都在用醇悦汇，喜欢喝酒的人都在这里了，你也一起来吧；搜索“醇悦汇”关注微信公众账户或者下载App，一起来和两杯。App下载地址:http://admin.shop.example/download.html";

	public final static String NewProduct = "新品推荐";
	public final static String RecommendForMe ="为我推荐";
	public final static String NearTheWine = "附近的酒";
	public final static String NearTheBusiness ="附近的商家";
	public final static String shaertrile= "发现动态";
	public final static String shaerFa = "http://wxshop.shop.example/find/detail.html?ccp_id=";
	public final static String CommText = "你能想到的好酒,都在醇悦汇。醇悦汇作为专业的酒类销售平台,汇聚名品好酒,特供自营美酒,为用户 提供品类丰富的美酒佳酿。专享各大酒厂、酒企业直供货源,独创品牌白酒——醇悦·酱香白酒;澳洲自营酒庄大师 酿造,独创品牌红酒——醇悦·西拉葡萄酒。醇悦汇让美酒无国界,让名酒跨地域,满足所有消费者的品酒需求";
	public final static String InvShortage ="库存不足。。。";
	public final static String hduw ="请您输入评论信息";
	public final static String PostDeleted ="该帖子已删除。。。";
	public final static String jwdewa ="醇悦汇用户";
	public final static String addressBook= "未关注联系人";
	public final static String address= "暂未有你想找的联系人";
	public final static String tipoff = "谢谢您的举报我们会尽快处理";
	public final static String phonetoast = "电话不正确。。。";

	//首页菜单活动名称
	public static final String icon_group_draw ="拼团抽奖";
	//首页菜单活动名称
	public static final String icon_hot_draw ="火爆抽奖";
	//首页菜单活动名称
	public static final String icon_group_activity ="拼团活动";


	/**
	 * Each int[] of drawables pairs by index with the String[] on the next line, e.g.
	 * personIvOne[1] goes with personOne[1]; the two must stay the same length when items are
	 * added or removed.
	 */
	public static final int[] personIvOne = {R.drawable.personal_centercart,R.drawable.pesonal_centercollectio,R.drawable.peronal_center_comment,R.drawable.pyyecen_center};
	public static final String[] personOne = {"签到","我的收藏","我的评价","足迹"};
	public static final int[] personIvTwo = {R.drawable.pesonal_cenwallet,R.drawable.icon_personal_gold,R.drawable.personal_center_othertools,R.drawable.icon_mycenter_barw};
	public static final String[] personTwo = {"我的钱包","牛宝","优惠券","领券中心"};

	public static final int[] personnewIvTwo = {R.drawable.personal_center_othertools,R.drawable.icon_address_personal,R.drawable.icon_personal_inc,R.drawable.icon_personal_group};
	public static final String[] personnewtwo = {"优惠券","收货地址","发票助手","抽奖订单"};

	public static final int[] personIvThree = {R.drawable.icon_personal_sweep,R.drawable.icon_personal_group,R.drawable.icon_personal_inc,R.drawable.icon_personal_feed};
	public static final String[] personThree = {"扫一扫","抽奖订单","发票助手","用户反馈"};


	public static final int[] personnewIvThree = {R.drawable.icon_love,R.drawable.iocn_attention_my,R.drawable.icon_my_comment,R.drawable.icon_browsing_history};
	public static final String[] personnewThree = {"喜欢内容","我的关注","我的评论","浏览历史"};

	/**
	 * Three entries here, not four, and the first two labels share one icon.
	 */
	public static final int[] personIvFour = {R.drawable.icon_groupal_good,R.drawable.icon_groupal_good,R.drawable.icon_personal_on};
	public static final String[] personFour = {"每日任务","邀请好友","关于醇悦汇"};

	public static final int[] personnewIvFour = {R.drawable.icon_invite_friends,R.drawable.icon_customer_feedback,R.drawable.icon_faq,R.drawable.icon_my_on};
	public static final String[] personnewFour = {"邀请好友","用户反馈","FAQ","关于"};



	public final static String ShoppingCart = "加入购物车成功";


	public final static String shibai = "操作失败";


}
