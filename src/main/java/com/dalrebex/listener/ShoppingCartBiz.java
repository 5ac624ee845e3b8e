/*
 * Static helpers that act on a list in which each ShoppingCartBean is a shop and its Goods are the
 * items; no state is kept between calls. The selection methods keep each shop's flag in step with
 * its items and report whether every shop is selected, and getShoppingCount totals the selected
 * items with BigDecimal. Quantity changes and deletions are also written to DBHelper, but only
 * once it has been initialised.
 */
package com.dalrebex.listener;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrebex.dao.DBHelper;
import com.dalrebex.entity.ShoppingCartBean;
import com.dalrebex.user.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 购物车的选择、数量和金额计算。列表中每个 ShoppingCartBean 是一家店铺，Goods 是其中的商品。
 */
public class ShoppingCartBiz {

    /**
     * 按选中状态切换勾选图标。
     */
    public static void checkItem(boolean isSelect, ImageView ivCheck) {
        ivCheck.setImageResource(isSelect ? R.drawable.check : R.drawable.unchec);
    }

    /**
     * 切换一件商品的选中状态；店铺内商品全部选中时店铺也选中。
     *
     * @return 是否全部店铺都已选中
     */
    public static boolean selectOne(List<ShoppingCartBean> list, int groupPosition, int childPosition) {
        ShoppingCartBean group = list.get(groupPosition);
        ShoppingCartBean.Goods goods = group.getGoods().get(childPosition);
        goods.setIsChildSelected(!goods.isChildSelected());
        // If the shop has no items the loop never runs, so an empty shop counts as fully selected.
        boolean allChildSelected = true;
        for (ShoppingCartBean.Goods g : group.getGoods()) {
            if (!g.isChildSelected()) {
                allChildSelected = false;
                break;
            }
        }
        group.setIsGroupSelected(allChildSelected);
        return isSelectAllGroup(list);
    }

    /**
     * 切换一家店铺的选中状态，店铺内商品随之全选或全不选。
     *
     * @return 是否全部店铺都已选中
     */
    public static boolean selectGroup(List<ShoppingCartBean> list, int groupPosition) {
        ShoppingCartBean group = list.get(groupPosition);
        boolean select = !group.isGroupSelected();
        group.setIsGroupSelected(select);
        for (ShoppingCartBean.Goods g : group.getGoods()) {
            g.setIsChildSelected(select);
        }
        return isSelectAllGroup(list);
    }

    /**
     * 全选或取消全选所有店铺和商品。
     *
     * @return 切换后的全选状态
     */
    public static boolean selectAll(List<ShoppingCartBean> list, boolean isSelectAll, ImageView ivCheck) {
        // The flag is inverted before use, so the caller passes the current state and must keep
        // the returned value as the new one.
        isSelectAll = !isSelectAll;
        checkItem(isSelectAll, ivCheck);
        for (ShoppingCartBean group : list) {
            group.setIsGroupSelected(isSelectAll);
            for (ShoppingCartBean.Goods g : group.getGoods()) {
                g.setIsChildSelected(isSelectAll);
            }
        }
        return isSelectAll;
    }

    private static boolean isSelectAllGroup(List<ShoppingCartBean> list) {
        for (ShoppingCartBean group : list) {
            if (!group.isGroupSelected()) {
                return false;
            }
        }
        // After every shop has passed the check, an empty list still returns false, so an empty
        // cart never reports all-selected.
        return !list.isEmpty();
    }

    /**
     * 是否已有店铺或商品被选中(此时只能继续在这家店铺内选择)。
     */
    public static boolean isSelectAllGroup_1(List<ShoppingCartBean> list) {
        // Returns on the first selected shop or item, so its result matches hasSelectedGoods
        // except when a shop with no items is marked selected.
        for (ShoppingCartBean group : list) {
            if (group.isGroupSelected()) {
                return true;
            }
            for (ShoppingCartBean.Goods g : group.getGoods()) {
                if (g.isChildSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 是否有选中的商品。
     */
    public static boolean hasSelectedGoods(List<ShoppingCartBean> list) {
        for (ShoppingCartBean group : list) {
            for (ShoppingCartBean.Goods g : group.getGoods()) {
                if (g.isChildSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 统计选中的商品。
     *
     * @return {件数, 商品金额, 服务费}，金额保留两位小数
     */
    public static String[] getShoppingCount(List<ShoppingCartBean> list) {
        int count = 0;
        BigDecimal price = BigDecimal.ZERO;
        BigDecimal service = BigDecimal.ZERO;
        if (list != null) {
            for (ShoppingCartBean group : list) {
                for (ShoppingCartBean.Goods g : group.getGoods()) {
                    if (!g.isChildSelected()) {
                        continue;
                    }
                    // Example: price "3.5", number "2" and an empty service charge add 2 to count,
                    // 7 to price and 0 to service; number "2.7" would add only 2 to count but
                    // multiply the price by 2.7.
                    BigDecimal number = toDecimal(g.getNumber());
                    count += number.intValue();
                    price = price.add(toDecimal(g.getPrice()).multiply(number));
                    service = service.add(toDecimal(g.getSim_service_charge()).multiply(number));
                }
            }
        }
        // Only the sums are rounded, half up to two places, so 1.005 becomes "1.01"; toPlainString
        // keeps the result out of exponent form.
        return new String[]{String.valueOf(count),
                price.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString(),
                service.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()};
    }

    private static BigDecimal toDecimal(String value) {
        // Null, empty and non-numeric text all become zero, so bad values never throw out of the
        // totals; trim lets " 3 " parse as 3.
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * 商品数量加一或减一(最少为 1)，更新显示并记入本地。
     */
    public static void addOrReduceGoodsNum(boolean isPlus, ShoppingCartBean.Goods goods, TextView tvNum) {
        // Decrements only above 1, so "1" stays 1 and a 0 parsed from empty text stays 0; there is
        // no upper limit, and the value is not checked against sim_favorite_count.
        int number = toDecimal(goods.getNumber()).intValue();
        if (isPlus) {
            number++;
        } else if (number > 1) {
            number--;
        }
        goods.setNumber(String.valueOf(number));
        tvNum.setText(String.valueOf(number));
        // The item's number and the text view are already updated; the local save is skipped when
        // DBHelper has not been initialised or the product id is null.
        DBHelper db = DBHelper.getInstance();
        if (db != null && goods.getProductID() != null) {
            db.saveNumber(goods.getProductID(), number);
        }
    }

    /**
     * 从本地记录中删除商品。
     */
    public static void delGood(String productID) {
        DBHelper db = DBHelper.getInstance();
        if (db != null && productID != null) {
            db.delete(productID);
        }
    }

    /**
     * 本地记录的商品总件数。
     */
    public static int getGoodsCount() {
        DBHelper db = DBHelper.getInstance();
        // Returns 0 before DBHelper.init has run, the same as an empty table.
        return db == null ? 0 : db.getGoodsCount();
    }
}
