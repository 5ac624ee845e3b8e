/*
 * Holds the city, temperature, weather text, image and PM2.5 value as strings, set one at a time
 * through setters.
 */
package com.dalrebex.user.bean;

/**
 * 天气信息。
 */
public class WeatherBean {
    private String city;
    private String temp;
    private String weather;
    private String img;
    private String pm2_5;

    public void setCity(String city) {
        this.city = city;
    }

    public void setTemp(String temp) {
        this.temp = temp;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPm2_5(String pm2_5) {
        this.pm2_5 = pm2_5;
    }
}
