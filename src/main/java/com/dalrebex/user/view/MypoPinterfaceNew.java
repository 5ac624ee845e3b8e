/*
 * PopupWindow subclass that only keeps the Context it was built with in a public field.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.widget.PopupWindow;

public class MypoPinterfaceNew extends PopupWindow {

	public Context context;

	public MypoPinterfaceNew(Context context) {
		this.context = context;
	}
}
