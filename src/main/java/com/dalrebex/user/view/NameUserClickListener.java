/*
 * Routes a name tap the same way as NameClickListener but takes the name as a plain String. The
 * current user's id opens UpdatesActivity; any other id opens FriendNewxdActivity with a user_id
 * extra.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.content.Intent;

import com.dalrebex.user.MyApplication;
import com.dalrebex.user.activity.FriendNewxdActivity;
import com.dalrebex.user.activity.UpdatesActivity;
import com.dalrebex.user.callback.ISpanClick;
import com.dalrebex.user.util.UserCenter;

public class NameUserClickListener implements ISpanClick {

	private String userName;
	private String userId;
	private Context mcontext;

	public NameUserClickListener(String userName, String userId, Context context) {
		this.userName = userName;
		this.userId = userId;
		this.mcontext = context;

	}

	@Override
	public void onClick(int position) {
		if (userId.equals(UserCenter.getCcr_id())) {
			mcontext.startActivity(new Intent(mcontext,
					UpdatesActivity.class));
		} else {
			// The Intent is built from the application context but started through the context
			// given to the constructor.
			Intent intent = new Intent(MyApplication.getContext(),
					FriendNewxdActivity.class);
			intent.putExtra("user_id", userId);
			mcontext.startActivity(intent);
		}
	}

}
