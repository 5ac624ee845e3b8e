package com.dalrebex.user.bean;

/**
 * 消息列表中的一条，由 ParseUtil.paseMsgs 解析。
 */
public class MsgBean {
}
