/*
 * Carries a notification's type, message and code as public string fields.
 */
package com.dalrebex.user.logsystem.bean;

/**
 * 通知中心
 */
 public class InformaMessageEvent {

    public String type ;

    public String message ;

    public String code ;



}
