/*
 * Mutable holder whose public fields the caller fills in before a comment or reply is sent.
 */
package com.dalrebex.user.selfmedia;

/**
 * 发表评论时的上下文：评论的是哪条资讯/评论（circlePosition 为列表行号，commentPosition 为回复列表里的下标），
 * 是直接评论（PUBLIC）还是回复某条评论（REPLY），以及回复对象。
 */
public class CommentConfig {

    public enum Type {
        PUBLIC, REPLY
    }

    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    /** 评论等级：1 一级评论，2 回复 */
    public String cpr_level;
    public String cpr_post_id;
    public String cpr_touser_name;
    public String cpr_touser_id;
    public String cpr_reply_id;
}
