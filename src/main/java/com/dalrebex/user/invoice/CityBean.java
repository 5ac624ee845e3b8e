/*
 * Holds the three levels of a province, city and district picker as parallel lists.
 * options2Items.get(i) lists the cities of options1Items.get(i), and options3Items.get(i).get(j)
 * lists the districts of city j in province i.
 */
package com.dalrebex.user.invoice;

import com.pickerview.JsonBean;

import java.util.ArrayList;

/**
 * CityJsonAnalysis 解析 province.json 的结果：省、市、区三级列表（下标对齐），通过 EventBus 发给开票页面
 */
public class CityBean {
    private ArrayList<JsonBean> options1Items;
    private ArrayList<ArrayList<String>> options2Items;
    /**
     * Indexed first by province, then by city, and each inner list holds district names.
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;

    public ArrayList<JsonBean> getOptions1Items() {
        return options1Items;
    }

    public void setOptions1Items(ArrayList<JsonBean> options1Items) {
        this.options1Items = options1Items;
    }

    public ArrayList<ArrayList<String>> getOptions2Items() {
        return options2Items;
    }

    public void setOptions2Items(ArrayList<ArrayList<String>> options2Items) {
        this.options2Items = options2Items;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getOptions3Items() {
        return options3Items;
    }

    public void setOptions3Items(ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        this.options3Items = options3Items;
    }
}
