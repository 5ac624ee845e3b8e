/*
 * Parses a weather JSON response into a WeatherBean: the text given to the constructor is read by
 * setWeather, which takes city, temp, weather and img from "result" and pm2_5 from "result.aqi".
 */
package com.dalrebex.user.util;

import com.dalrebex.user.bean.WeatherBean;

import org.json.JSONObject;

public class WeatherJson {

    private String jsonString;

    public WeatherJson() {
    }

    public WeatherJson( String jsonString) {
        this.jsonString = jsonString;
    }

    /**
     * Returns null when "msg" is not "ok" or when parsing throws; a missing "result" or "aqi"
     * object makes optJSONObject return null, and the following call's exception is caught here
     * and also yields null.
     */
    public WeatherBean setWeather() {
        WeatherBean weatherBean = null;
        JSONObject jsonObject;
        JSONObject jsonObject2;
        JSONObject jsonObject3;
        try {
            jsonObject = new JSONObject(jsonString);
            String msg = jsonObject.optString("msg");
            if(jsonObject.equals("") || !msg.equals("ok")) {
                return weatherBean;
            }
            jsonObject2 = jsonObject.optJSONObject("result");
            weatherBean = new WeatherBean();
            weatherBean.setCity(jsonObject2.optString("city"));
            weatherBean.setTemp(jsonObject2.optString("temp"));
            weatherBean.setWeather(jsonObject2.optString("weather"));
            weatherBean.setImg(jsonObject2.optString("img"));
            jsonObject3 = jsonObject2.optJSONObject("aqi");
            weatherBean.setPm2_5(jsonObject3.optString("pm2_5"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        return weatherBean;
    }
}
