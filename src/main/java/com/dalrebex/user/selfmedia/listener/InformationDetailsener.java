/*
 * Declares six void callbacks for a detail screen: edit box visibility with a CommentConfig,
 * keyboard text, a scroll position, collection and attention flags, and a MeaiaDataBean.
 */
package com.dalrebex.user.selfmedia.listener;

import com.dalrebex.user.selfmedia.CommentConfig;
import com.dalrebex.user.selfmedia.bean.MeaiaDataBean;

/**
 * @function 资讯详情界面
 */

public interface InformationDetailsener {

    void showEditTextBody(int visibility, CommentConfig config);
    void showkeyboard(String text);
    void viewScView(int position);
    void showIsCollection(boolean isCollection);
    void modifyAttention(boolean isAttention);
    void showWEBData(MeaiaDataBean meaiaDataBean);
}
