package com.dalrebex.user.bean;

import java.io.Serializable;

/**
 * 订单商品的图片项(orderitem.pho_items)。orderitem 可序列化，所以这里也要可序列化。
 */
public class pho implements Serializable {
}
