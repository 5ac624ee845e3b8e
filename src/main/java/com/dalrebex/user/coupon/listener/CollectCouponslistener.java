/*
 * Declares no methods; the coupon activity and fragment implement it as a tag.
 */
package com.dalrebex.user.coupon.listener;

public interface CollectCouponslistener {
}
