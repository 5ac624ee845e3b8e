/*
 * Model of a rider's delivery track: the order status, the rider's phone and a list of latitude
 * and longitude points.
 */
package com.dalrebex.user.bean;

import java.util.List;

/**
 * 骑手配送轨迹：订单状态、骑手电话和途经坐标。
 */
public class RiderRouteBean {
    private String order_status;
    private String rider_phone;
    private List<RiderRouteModel> rider_route;

    public String getOrder_status() {
        return order_status;
    }

    public String getRider_phone() {
        return rider_phone;
    }

    public List<RiderRouteModel> getRider_route() {
        return rider_route;
    }

    public static class RiderRouteModel {
        /**
         * These are primitive doubles, so a missing coordinate parses as 0.0 and cannot be told
         * apart from a real zero.
         */
        private double rider_lat;
        private double rider_lng;

        public double getRider_lat() {
            return rider_lat;
        }

        public double getRider_lng() {
            return rider_lng;
        }
    }
}
