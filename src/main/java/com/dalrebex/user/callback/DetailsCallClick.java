/*
 * Callback for actions taken on a detail view, keyed by the id strings passed in. Like and step
 * also pass a state string, comment replies pass content and a position, and the avatar action
 * passes an image URL.
 */
package com.dalrebex.user.callback;

public interface DetailsCallClick {
    void setReport(String droppedId);
    void setStep(String droppedId, String drop_state);
    void setLike(String droppedId, String drop_state);
    void setProfile(String droppedId);
    void setReplyPraise(String droppedId);
    void setTwoComments(String droppedId, String drpl_id, String drp_content, int position);
    void setAComment(String droppedId, String drpl_id, String drp_content, int position);
    void setAvatar(String imgUrl);
    void setAttention();
}
