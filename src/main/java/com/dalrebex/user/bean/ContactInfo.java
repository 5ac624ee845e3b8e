/*
 * Plain holder for a contact's name, phone and id, all public strings.
 */
package com.dalrebex.user.bean;

public class ContactInfo {
    public String name;//姓名
    public String phone;
    public String id;
}
