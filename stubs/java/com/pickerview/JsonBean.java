// Stand-in for Android-PickerView's demo JsonBean (renamed copy, not served by any registry): only the members this app calls.
package com.pickerview;

import java.util.List;

/** One province of province.json: {"name": "...", "city": [{"name": "...", "area": ["...", ...]}, ...]}. */
public class JsonBean implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
