/*
 * Callback through which CommomDialogN passes itself and confirm=true when its submit button is
 * clicked.
 */
package com.dalrebex.user.view.dialognew;

import android.app.Dialog;

public interface OnCloseListener{
	void onClick(Dialog dialog, boolean confirm);
}
