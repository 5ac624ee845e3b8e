/*
 * Only forwards the context to CommomDialogN; all behaviour comes from that parent.
 */
package com.dalrebex.user.view.dialognew;

import android.content.Context;

/**
 * 版本更新等场景用的确认框，与 CommomDialogN 同一套链式接口和布局。
 */
public class CommomDialog extends CommomDialogN {

	public CommomDialog(Context context) {
		super(context);
	}
}
