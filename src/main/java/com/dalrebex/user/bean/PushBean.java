/*
 * Gson target holding the push alias string in a public field; it stays null until parsed.
 */
package com.dalrebex.user.bean;

/**
 * 推送别名（getalias返回）
 */
public class PushBean {
    public String alias;
}
