/*
 * Parses a JSON object text in two stages: the constructor reads the "count" value into context
 * and keeps the "item" array in optJSONArray, and setNewItem later turns each element of that
 * array into a FindDetailsHotBean. The two public fields are the only state the steps share, so
 * setNewItem must run after construction and only once optJSONArray is non-null.
 */
package com.dalrebex.user.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewItemJson {

	private String json;
	public String context;
	public JSONArray optJSONArray ;
	/**
	 * 从 json 字符串中读取 count 和 item
	 * @param json
	 */
	public NewItemJson(String json) {
		// Malformed input is caught and only printed, so the object is still built, with context
		// and optJSONArray left null; callers must check optJSONArray before calling setNewItem.
		try {
			JSONObject jsonObject = new JSONObject(json);
			context=jsonObject.optString("count");
			// optJSONArray yields null rather than throwing when "item" is absent or is not an
			// array.
			optJSONArray = jsonObject.optJSONArray("item");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 将json 数据解析成list集合，解析失败时返回 null
	 * @return List<FindDetailsHotBean> 
	 */
	public List<FindDetailsHotBean >  setNewItem() {
		List<FindDetailsHotBean >  list = new ArrayList<FindDetailsHotBean >();
		// Each element is copied key by key with optString, so a missing key gives an empty string
		// rather than an exception; for example an element without "cpr_sex" yields a bean whose
		// sex is "".
		for (int i = 0; i < optJSONArray.length(); i++) {
			FindDetailsHotBean newItem = new FindDetailsHotBean();
			JSONObject jsonObject;
			try {
				jsonObject = optJSONArray.getJSONObject(i);
				newItem.setCpr_city_name(jsonObject.optString("cpr_city_name"));
				newItem.setCpr_content2(jsonObject.optString("cpr_content2"));
				newItem.setCpr_touser_id(jsonObject.optString("cpr_touser_id"));
				newItem.setCpr_touser_id2(jsonObject.optString("cpr_touser_id2"));
				newItem.setCpr_user_name2(jsonObject.optString("cpr_user_name2"));
				newItem.setCpr_user_name(jsonObject.optString("cpr_user_name"));
				newItem.setCpr_sex(jsonObject.optString("cpr_sex"));
				newItem.setCpr_city(jsonObject.optString("cpr_city"));
				newItem.setCpr_good_count(jsonObject.optString("cpr_good_count"));
				newItem.setCpr_user_id(jsonObject.optString("cpr_user_id"));
				newItem.setCpr_province(jsonObject.optString("cpr_province"));
				newItem.setSpace_time(jsonObject.optString("space_time"));
				newItem.setCpr_reply_pic2(jsonObject.optString("cpr_reply_pic2"));
				newItem.setCpr_level(jsonObject.optString("cpr_level"));
				newItem.setCpr_stt(jsonObject.optString("cpr_stt"));
				newItem.setCpr_post_id(jsonObject.optString("cpr_post_id"));
				newItem.setCpr_id(jsonObject.optString("cpr_id"));
				newItem.setCpr_content(jsonObject.optString("cpr_content"));
				newItem.setCpr_user_id2(jsonObject.optString("cpr_user_id2"));
				newItem.setPl_is_good(jsonObject.optString("pl_is_good"));
				newItem.setCpr_province_name(jsonObject.optString("cpr_province_name"));
				newItem.setCpr_create_time(jsonObject.optString("cpr_create_time"));
				newItem.setCpr_touser_name2(jsonObject.optString("cpr_touser_name2"));
				newItem.setCpr_reply_id(jsonObject.optString("cpr_reply_id"));
				newItem.setCpr_touser_name(jsonObject.optString("cpr_touser_name"));
				newItem.setCpr_reply_pic(jsonObject.optString("cpr_reply_pic"));
				list.add(newItem);
			} catch (JSONException e) {
				e.printStackTrace();
				// If any element is not a JSON object, the whole result is discarded: the list
				// built so far is replaced by null and the loop stops, so callers get either every
				// element or null.
				list=null;
				break;
			}
		}
		return list;
	}
	
	
	
	
	

}
