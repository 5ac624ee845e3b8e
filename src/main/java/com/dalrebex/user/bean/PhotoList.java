/*
 * Wraps a list of PhotoItem and pulls out either the spo photos or the ipo photos as a list of
 * strings, keeping the item order.
 */
package com.dalrebex.user.bean;

import java.util.ArrayList;

public class PhotoList {

    ArrayList<PhotoItem>items;

    /**
     * Collects spo photos, as getipoArr collects ipo photos. A null items list makes both
     * throw NullPointerException.
     */
    public ArrayList<String> getSpoArr() {
        ArrayList<String> sipoArr=new ArrayList<>();
        for(PhotoItem ip:items){
            sipoArr.add(ip.getSpo_photo());
        }
        return sipoArr;
    }


    public ArrayList<String> getipoArr() {
        ArrayList<String> ipoArr=new ArrayList<>();
        for(PhotoItem ip:items){
            ipoArr.add(ip.getIpo_photo());
        }
        return ipoArr;
    }

    /**
     * Starts with an empty list, so both collectors return empty lists until setItems supplies
     * items. A null photo in an item is added as a null entry.
     */
    public PhotoList(){
        items=new ArrayList<>();
    }
    public ArrayList<PhotoItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<PhotoItem> items) {
        this.items = items;
    }
}
