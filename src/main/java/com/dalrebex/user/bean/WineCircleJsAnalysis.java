/*
 * Parses a JSON string once, in the constructor, then maps parts of it into beans: the "postInfo"
 * object into a PostInfo, and the "hotitem" and "newitem" arrays into lists of FindDetailsHotBean.
 * Despite their set prefixes, the three mapping methods only read the parsed object and return new
 * results, so they can be called in any order and more than once. Each value is copied as a string
 * with optString, so a missing key becomes an empty string rather than an error.
 */
package com.dalrebex.user.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WineCircleJsAnalysis {

	/**
	 * Null when the constructor's parse failed. Every mapping method dereferences it without a
	 * check, so they all require a string that parsed as a JSON object.
	 */
	private JSONObject jsonObject;
	private String jsonstring;

	/**
	 * 初始化并且布局转化为JSONObject对象
	 * */
	public WineCircleJsAnalysis(String jsonstring) {
		super();
		this.jsonstring = jsonstring;
		try {
			// A JSONException is only printed, not rethrown. A bad string therefore still yields
			// an instance, and its later calls fail with NullPointerException.
			jsonObject = new JSONObject(jsonstring);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public PostInfo setAnalysisPostinfo() {
		PostInfo postinfo = new PostInfo();
		// optJSONObject gives null when the key is absent or is not an object, and the next line
		// then throws NullPointerException. So the input must contain a postInfo object.
		JSONObject postObject = jsonObject.optJSONObject("postInfo");
		postinfo.setCcp_good_count(postObject.optString("ccp_good_count"));
		postinfo.setCcp_user_name(postObject.optString("ccp_user_name"));
		postinfo.setCcp_bad_count(postObject.optString("ccp_bad_count"));
		postinfo.setCcu_follow_status(postObject.optString("ccu_follow_status"));
		postinfo.setCount(postObject.optString("count"));
		postinfo.setCcp_post_pic(postObject.optString("ccp_post_pic"));
		postinfo.setCcp_stt(postObject.optString("ccp_stt"));
		postinfo.setCcp_reprint_count(postObject.optString("ccp_reprint_count"));
		postinfo.setSpace_time(postObject.optString("space_time"));
		postinfo.setCpp_path(postObject.optString("cpp_path"));
		postinfo.setAt_user_id(postObject.optString("at_user_id"));
		postinfo.setAt_user_name(postObject.optString("at_user_name"));
		postinfo.setCcp_comment_count(postObject.optString("ccp_comment_count"));
		postinfo.setCcp_content(postObject.optString("ccp_content"));
		postinfo.setCcp_province_name(postObject
				.optString("ccp_province_name"));
		postinfo.setCcp_sex(postObject.optString("ccp_sex"));
		postinfo.setCcp_city_name(postObject.optString("ccp_city_name"));
		postinfo.setPl_is_good(postObject.optString("pl_is_good"));
		postinfo.setCcp_create_time(postObject.optString("ccp_create_time"));
		postinfo.setCcp_id(postObject.optString("ccp_id"));
		postinfo.setCcp_user_id(postObject.optString("ccp_user_id"));
		return postinfo;
	}

	/** 方法返回热门评论数据数组 */
	public List<FindDetailsHotBean> setHotItem() {
		List<FindDetailsHotBean> list = new ArrayList<FindDetailsHotBean>();
		// optJSONArray gives null when "hotitem" is missing or is not an array, which makes the
		// loop condition throw. An empty array yields an empty list.
		JSONArray Array = jsonObject.optJSONArray("hotitem");
		for (int j = 0; j < Array.length(); j++) {
			FindDetailsHotBean wcda = new FindDetailsHotBean();
			try {
				// getJSONObject throws JSONException when element j is not an object, which sends
				// control to the catch below.
				JSONObject personinfo = Array.getJSONObject(j);
				wcda.setCpr_city_name(personinfo.optString("cpr_city_name"));
				// Only hot items are tagged: hottypr is set to "hot" and position to j, the index
				// in the array, so the second element gets position 1. setNewItem sets neither.
				wcda.setHottypr("hot");
				wcda.setPosition(j);
				wcda.setCpr_content2(personinfo.optString("cpr_content2"));
				wcda.setCpr_touser_id(personinfo.optString("cpr_touser_id"));
				wcda.setCpr_touser_id2(personinfo.optString("cpr_touser_id2"));
				wcda.setCpr_user_name2(personinfo.optString("cpr_user_name2"));
				wcda.setCpr_user_name(personinfo.optString("cpr_user_name"));
				wcda.setCpr_sex(personinfo.optString("cpr_sex"));
				wcda.setCpr_city(personinfo.optString("cpr_city"));
				wcda.setCpr_good_count(personinfo.optString("cpr_good_count"));
				wcda.setCpr_user_id(personinfo.optString("cpr_user_id"));
				wcda.setCpr_province(personinfo.optString("cpr_province"));
				wcda.setSpace_time(personinfo.optString("space_time"));
				wcda.setCpr_reply_pic2(personinfo.optString("cpr_reply_pic2"));
				wcda.setCpr_level(personinfo.optString("cpr_level"));
				wcda.setCpr_stt(personinfo.optString("cpr_stt"));
				wcda.setCpr_post_id(personinfo.optString("cpr_post_id"));
				wcda.setCpr_id(personinfo.optString("cpr_id"));
				wcda.setCpr_content(personinfo.optString("cpr_content"));
				wcda.setCpr_user_id2(personinfo.optString("cpr_user_id2"));
				wcda.setPl_is_good(personinfo.optString("pl_is_good"));
				wcda.setCpr_province_name(personinfo
						.optString("cpr_province_name"));
				wcda.setCpr_create_time(personinfo
						.optString("cpr_create_time"));
				wcda.setCpr_touser_name2(personinfo
						.optString("cpr_touser_name2"));
				wcda.setCpr_reply_id(personinfo.optString("cpr_reply_id"));
				wcda.setCpr_touser_name(personinfo.optString("cpr_touser_name"));
				wcda.setCpr_reply_pic(personinfo.optString("cpr_reply_pic"));
				list.add(wcda);
			} catch (JSONException e) {
				e.printStackTrace();
				// Discards every bean already added and stops. For example, an array whose third
				// element is a plain string returns null, not a two-item list, so callers must
				// handle a null result.
				list = null;
				break;
			}
		}
		return list;
	}

	/** 方法返回最新评论数据数组 */
	public List<FindDetailsHotBean> setNewItem() {
		List<FindDetailsHotBean> list = new ArrayList<FindDetailsHotBean>();
		JSONArray Array = jsonObject.optJSONArray("newitem");
		for (int j = 0; j < Array.length(); j++) {
			FindDetailsHotBean wcda = new FindDetailsHotBean();
			try {
				JSONObject personinfo = Array.getJSONObject(j);
				wcda.setCpr_city_name(personinfo.optString("cpr_city_name"));
				wcda.setCpr_content2(personinfo.optString("cpr_content2"));
				wcda.setCpr_touser_id(personinfo.optString("cpr_touser_id"));
				wcda.setCpr_touser_id2(personinfo.optString("cpr_touser_id2"));
				wcda.setCpr_user_name2(personinfo.optString("cpr_user_name2"));
				wcda.setCpr_user_name(personinfo.optString("cpr_user_name"));
				wcda.setCpr_sex(personinfo.optString("cpr_sex"));
				wcda.setCpr_city(personinfo.optString("cpr_city"));
				wcda.setCpr_good_count(personinfo.optString("cpr_good_count"));
				wcda.setCpr_user_id(personinfo.optString("cpr_user_id"));
				wcda.setCpr_province(personinfo.optString("cpr_province"));
				wcda.setSpace_time(personinfo.optString("space_time"));
				wcda.setCpr_reply_pic2(personinfo.optString("cpr_reply_pic2"));
				wcda.setCpr_level(personinfo.optString("cpr_level"));
				wcda.setCpr_stt(personinfo.optString("cpr_stt"));
				wcda.setCpr_post_id(personinfo.optString("cpr_post_id"));
				wcda.setCpr_id(personinfo.optString("cpr_id"));
				wcda.setCpr_content(personinfo.optString("cpr_content"));
				wcda.setCpr_user_id2(personinfo.optString("cpr_user_id2"));
				wcda.setPl_is_good(personinfo.optString("pl_is_good"));
				wcda.setCpr_province_name(personinfo
						.optString("cpr_province_name"));
				wcda.setCpr_create_time(personinfo
						.optString("cpr_create_time"));
				wcda.setCpr_touser_name2(personinfo
						.optString("cpr_touser_name2"));
				wcda.setCpr_reply_id(personinfo.optString("cpr_reply_id"));
				wcda.setCpr_touser_name(personinfo.optString("cpr_touser_name"));
				wcda.setCpr_reply_pic(personinfo.optString("cpr_reply_pic"));
				list.add(wcda);
			} catch (JSONException e) {
				e.printStackTrace();
				list = null;
				break;
			}
		}
		return list;
	}

}
