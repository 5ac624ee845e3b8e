/*
 * Maps a city row to a database table through xUtils annotations, with id as the key column and
 * the other fields as text columns. The field pinyi is stored under the column name pinyin, so
 * queries must use the column name. The two-argument constructor fills only the name and pinyi,
 * leaving id at 0 and the id and province fields null. The empty constructor lets the library
 * build objects from rows.
 */
package com.dorvivia;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 城市，经 xUtils 存入表 City(全部城市列表由接口下载后整表替换)。
 * Activity1 的分组标题行也用它表示：此时 pinyi 为 "0"~"4" 这样的标记，而不是拼音。
 */
@Table(name = "City")
public class City {

    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "cty_id")
    private String cty_id;
    @Column(name = "cty_name")
    private String cty_name;
    @Column(name = "pvc_id")
    private String pvc_id;
    @Column(name = "pvc_name")
    private String pvc_name;
    @Column(name = "pinyin")
    private String pinyi;

    public City() {
    }

    public City(String cty_name, String pinyi) {
        this.cty_name = cty_name;
        this.pinyi = pinyi;
    }

    public String getCty_id() {
        return cty_id;
    }

    public void setCty_id(String cty_id) {
        this.cty_id = cty_id;
    }

    public String getCty_name() {
        return cty_name;
    }

    public void setCty_name(String cty_name) {
        this.cty_name = cty_name;
    }

    public String getPvc_id() {
        return pvc_id;
    }

    public void setPvc_id(String pvc_id) {
        this.pvc_id = pvc_id;
    }

    public String getPvc_name() {
        return pvc_name;
    }

    public void setPvc_name(String pvc_name) {
        this.pvc_name = pvc_name;
    }

    public String getPinyi() {
        return pinyi;
    }

    public void setPinyi(String pinyi) {
        this.pinyi = pinyi;
    }
}
