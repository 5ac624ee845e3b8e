/*
 * Defines integer codes for a request's success, failure and in-progress states.
 */
package com.dalrebex.user.logsystem.bean;

public class Constant {
    
    public final static int ONSUCCESS = 100;//  请求成功
    public final static int ONERROR = 200;//   请求失败
    public final static int ONPROGRESS = 300;// 请求中

}
