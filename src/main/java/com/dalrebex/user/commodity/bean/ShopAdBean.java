/*
 * Ad list with a count; getShopAd pulls out the photo of each ad.
 */
package com.dalrebex.user.commodity.bean;

import java.util.ArrayList;

public class ShopAdBean {
    public ArrayList<ShopAdItemBean> item;
    public int count;

    /**
     * Always returns a new list, empty when item is null. Index i holds item i's adr_photo, and a
     * null photo is added as null.
     */
    public ArrayList<String> getShopAd(){
        ArrayList<String> strings=new ArrayList<>();
        if(item!=null){
            for(int i=0;i<item.size();i++){
                strings.add(item.get(i).adr_photo);
            }
        }
        return strings;
    }

    public class ShopAdItemBean{
        public String adr_channel;
        public String adr_city;
        public String adr_create_time;
        public String adr_desc;

        public String adr_id;
        public String adr_modify_time;
        public String adr_photo;
        public String adr_product_id;
        public String adr_stt;
        public String adr_url;

        public String adr_way;

    }
}
