/*
 * Plain holder pairing a type and message string with an integer position.
 */
package com.dalrebex.user.order.bean;

/*
 * 传递参数
 * */
public class OrderMessage {
    public String type;
    public String mesg;
    public int position;
}
