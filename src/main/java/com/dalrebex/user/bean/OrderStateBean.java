/*
 * Model of an order's status history: a list of status and time pairs plus the order time, all
 * kept as read-only strings.
 */
package com.dalrebex.user.bean;

import java.util.ArrayList;

/**
 * 订单状态流水：order_status 按时间先后排列，最后一项为当前状态；order_time 为下单时间 (yyyy-MM-dd HH:mm:ss)。
 */
public class OrderStateBean {
    /**
     * Null when the response lacks it; check for null and for an empty list before reading the
     * last entry.
     */
    private ArrayList<OrderStateModel> order_status;
    private String order_time;

    public ArrayList<OrderStateModel> getOrder_status() {
        return order_status;
    }

    public String getOrder_time() {
        return order_time;
    }

    public static class OrderStateModel {
        private String status;
        private String time;

        public String getStatus() {
            return status;
        }

        public String getTime() {
            return time;
        }
    }
}
