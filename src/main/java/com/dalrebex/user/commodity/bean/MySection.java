/*
 * Product entry for a sectioned list adapter. Beyond the raw fields, three getters add fallbacks:
 * the photo falls back to the first gallery image, the target price falls back to price, and the
 * coupon flag becomes an int, defaulting to 0.
 */
package com.dalrebex.user.commodity.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;

public class MySection extends SectionEntity<String> {
    public String sim_shop_id;
    public String sim_sale_count;
    public String sim_create_time;
    public String sim_name;
    public String sim_id;
    public String sim_product_count;
    private String sim_photo;

    /**
     * Returns sim_photo if it is non-empty, otherwise the first entry of sim_photo_items. If that
     * list is null or empty, it returns "".
     */
    public String getSim_photo() {
        if (!TextUtils.isEmpty(sim_photo)) {
            return sim_photo;
        }
        if (sim_photo_items == null || sim_photo_items.size() <= 0) {
            return "";
        }
        return sim_photo_items.get(0);
    }

    public String sim_stt;
    private String sim_target_price;

    /**
     * Returns sim_target_price, otherwise price, otherwise "", so callers never receive null.
     */
    public String getSim_target_price() {
        if (!TextUtils.isEmpty(sim_target_price)) {
            return sim_target_price;
        }
        if (!TextUtils.isEmpty(price)) {
            return price;
        }

        return "";
    }

    public String hascoupon;

    /**
     * Writes "0" into the field when it is empty, so later reads see "0"; "2" gives 2.
     */
    public int getHascoupon() {
        if(TextUtils.isEmpty(hascoupon)){
            hascoupon="0";
        }
        // Integer.valueOf throws NumberFormatException for non-numeric text such as "yes".
        return Integer.valueOf(hascoupon);
    }


    public String sim_source_price;
    public String price;
    public String old_price;

    public String coment_count;
    public String good_coment_count;

    public ArrayList<String> sim_photo_items;



    private boolean isMore;
    public String title;

    public String sim_type_id;
    public String sim_modify_time;
    public String sim_isup;
    public String sim_barcode;
    public String sim_service_charge;
    public String sim_product_id;
    public String sim_child_type;
    public String sim_distributor_percent;
    public String sim_json;

    /**
     * Both constructors only delegate to SectionEntity; the header flag and header text are kept
     * there, not here.
     */
    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public MySection(String header) {
        super(header);
    }


}
