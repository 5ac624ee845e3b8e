/*
 * Stores a category menu entry as a row in the xUtils table "TypeMenu", keyed by an int id column,
 * with item id, name, photo and a hasdata flag. The class is also Serializable and carries a child
 * list of entries and a position that exist only in memory.
 */
package com.dalrebex.user.bean;

import java.io.Serializable;
import java.util.ArrayList;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "TypeMenu")
public class TypeMenu implements Serializable {
    @Column(name = "hasdata")

    boolean hasdata;
    @Column(name = "ite_id")

    String ite_id;
    @Column(name = "ite_name")
    String ite_name;
    @Column(name = "ite_photo")
    String ite_photo;
    /**
     * isId marks this column as the table's primary key.
     */
    @Column(isId = true, name = "id")
    private int id;
    ArrayList<TypeMenu> arrayList = new ArrayList<TypeMenu>();
    int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getIte_id() {
        return ite_id;
    }

    public void setIte_id(String ite_id) {
        this.ite_id = ite_id;
    }

    public String getIte_name() {
        return ite_name;
    }

    public void setIte_name(String ite_name) {
        this.ite_name = ite_name;
    }

    public String getIte_photo() {
        return ite_photo;
    }

    public void setIte_photo(String ite_photo) {
        this.ite_photo = ite_photo;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isHasdata() {
        return hasdata;
    }

    public void setHasdata(boolean hasdata) {
        this.hasdata = hasdata;
    }

    public ArrayList<TypeMenu> getArrayList() {
        return arrayList;
    }

    public void setArrayList(ArrayList<TypeMenu> arrayList) {
        this.arrayList = arrayList;
    }
}
