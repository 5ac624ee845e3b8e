/*
 * Wraps one public list of ShopCartModel entries, which is null until assigned.
 */
package com.dalrebex.entity;

import java.io.Serializable;
import java.util.List;

public class ResultModel implements Serializable {
    public List<ShopCartModel> items;
}
