/*
 * Carries an untyped payload plus int codes; the constants fall in separate 1000 and 2000 ranges.
 */
package com.dalrebex.user.commodity.bean;

public class CommTagBean {

    public static final int PRODUCT_HOME = 1001;
    public static final int PRODUCT_LIST = 1002;

    public static final int COLLECTION_CALLBACK = 2001;

    public Object data;

    public int whereGo;
    public int operating;

    public boolean collectiom;

}
