/*
 * Span click handler that opens a user's page for a tapped name. The current user's own id opens
 * UpdatesActivity. Any other id opens FriendNewxdActivity, with the id passed as the user_id
 * extra.
 */
package com.dalrebex.user.view;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;

import com.dalrebex.user.MyApplication;
import com.dalrebex.user.activity.FriendNewxdActivity;
import com.dalrebex.user.activity.UpdatesActivity;
import com.dalrebex.user.callback.ISpanClick;
import com.dalrebex.user.util.UserCenter;

public class NameClickListener implements ISpanClick {

	private SpannableString userName;
	private String userId;
	private Context mcontext;

	public NameClickListener(SpannableString userName, String userId,
			Context context) {
		this.userName = userName;
		this.userId = userId;
		this.mcontext = context;

	}

	@Override
	public void onClick(int position) {
		// Compares with the id held by UserCenter; equals is called on userId, so userId must be
		// non-null.
		if (userId.equals(UserCenter.getCcr_id())) {
			mcontext.startActivity(new Intent(mcontext,
					UpdatesActivity.class));
		} else {
			Intent intent = new Intent(MyApplication.getContext(),
					FriendNewxdActivity.class);
			intent.putExtra("user_id", userId);
			mcontext.startActivity(intent);
		}
	}

}
