/*
 * Reads province.json on a new thread, parses it with Gson into province beans, and flattens them
 * into the three nested lists an OptionsPickerView expects. It then posts those lists as a
 * CityBean on EventBus. Subscribers such as BusinessInvoiceActivity receive the result, and the
 * caller gets no return value. Each instance starts its thread at most once.
 */
package com.dalrebex.user.invoice;

import android.content.Context;

import com.google.gson.Gson;
import com.pickerview.GetJsonDataUtil;
import com.pickerview.JsonBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class CityJsonAnalysis {
    private boolean isLoaded = false;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;
    private Thread thread;
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * GetJsonDataUtil needs this to read the asset; the no-argument constructor leaves it unset.
     */
    private Context context;
    private CityBean cityBean;

    public CityJsonAnalysis() {
    }

    public CityJsonAnalysis(Context context) {
        this.context = context;
    }

    /**
     * 解析数据
     */
    public void JsonStat() {
        // A second call on the same instance does nothing, so the lists are built only once per
        // instance.
        if (thread == null) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    initJsonData();
                }
            });
            thread.start();
        }
    }

    private void initJsonData() {
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(context, "province.json");
        ArrayList<JsonBean> jsonBeans = parseData(JsonData);
        options1Items = jsonBeans;
        // Example: a province with city A (areas a, b) and city B (no areas) adds [A, B] to
        // options2Items and [[a, b], [an empty string]] to options3Items. This keeps both lists
        // aligned with options1Items by index.
        for (int j = 0; j < jsonBeans.size(); j++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）
            for (int c = 0; c < jsonBeans.get(j).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBeans.get(j).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市
                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表
                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBeans.get(j).getCityList().get(c).getArea() == null
                        || jsonBeans.get(j).getCityList().get(c).getArea().size() == 0) {
                    City_AreaList.add("");
                } else {
                    for (int d = 0; d < jsonBeans.get(j).getCityList().get(c).getArea().size(); d++) {//该城市对应地区所有数据
                        String AreaName = jsonBeans.get(j).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);//添加该城市所有地区数据
                    }
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        cityBean = new CityBean();
        cityBean.setOptions1Items(options1Items);
        cityBean.setOptions2Items(options2Items);
        cityBean.setOptions3Items(options3Items);
        // Posted from the worker thread, so each subscriber chooses its own delivery thread.
        EventBus.getDefault().post(cityBean);
    }

    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // Each array element is turned back into text and parsed on its own into a
                // JsonBean.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.getDefault().post(cityBean);
        }
        return detail;
    }

}
