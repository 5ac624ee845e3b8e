/*
 * Event object that carries a message text, a type string and an openID. The three-argument
 * constructor sets all three fields. The no-argument constructor leaves them null until the
 * setters run.
 */
package com.dalrebex.user.logsystem.bean;

public class MessageEvent {

    private String mesg;

    public String getOpenID() {
        return openID;
    }

    public void setOpenID(String openID) {
        this.openID = openID;
    }

    private String typr;

    private String openID;

    public MessageEvent(String message, String typr, String openID) {
        this.mesg = message;
        this.typr = typr;
        this.openID = openID;
    }

    public String getTypr() {
        return typr;
    }

    public void setTypr(String typr) {
        this.typr = typr;
    }

    public MessageEvent(){}

    public String getMesg() {
        return mesg;
    }

    public void setMesg(String mesg) {
        this.mesg = mesg;
    }


}
