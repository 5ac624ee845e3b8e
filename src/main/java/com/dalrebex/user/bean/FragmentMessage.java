/*
 * Mutable message that a fragment passes to its host: a string tag in msg and an untyped payload
 * in obj1, which the receiver casts to the type it expects.
 */
package com.dalrebex.user.bean;

/**
 * Fragment回调给宿主的消息
 */
public class FragmentMessage {
    private String msg;
    private Object obj1;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getObj1() {
        return obj1;
    }

    public void setObj1(Object obj1) {
        this.obj1 = obj1;
    }
}
