/*
 * Renders a vertical list of reply lines and rebuilds it from scratch on each setDatas call. Each
 * CirclePItemBean becomes one TextView whose text is built with a SpannableStringBuilder, with
 * colour applied only to the names. Each row's click listener captures its index and reads the
 * listener field at click time, so setting the listener after setDatas still works.
 */
package com.dalrebex.user.selfmedia;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.user.selfmedia.bean.CirclePItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评论下面的回复列表：每条回复一行，“名字：内容”，回复某人时为“名字 回复 对方：内容”，名字用蓝灰色。
 * 点一行回调 onItemClick(该行下标)。
 */
public class CommentListView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(int commentPosition);
    }

    private static final int NAME_COLOR = 0xFF8290AF;
    /**
     * Never null, because setDatas replaces null with an empty list.
     */
    private List<CirclePItemBean> mDatas = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public CommentListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setDatas(List<CirclePItemBean> datas) {
        // The list is kept by reference; later edits to it do not update the views until setDatas
        // runs again.
        mDatas = datas == null ? new ArrayList<CirclePItemBean>() : datas;
        // Existing rows are dropped first, so repeated calls do not stack duplicates.
        removeAllViews();
        for (int i = 0; i < mDatas.size(); i++) {
            addView(itemView(i, mDatas.get(i)), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View itemView(final int position, CirclePItemBean bean) {
        TextView tv = new TextView(getContext());
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(0xFF333333);
        // 3dp converted to pixels; at density 2.0 that is 6px above and below.
        int p = (int) (3 * getResources().getDisplayMetrics().density);
        tv.setPadding(0, p, 0, p);
        SpannableStringBuilder sb = new SpannableStringBuilder();
        appendName(sb, bean.getCpr_user_name());
        if (!TextUtils.isEmpty(bean.getCpr_touser_name())) {
            sb.append(" 回复 ");
            appendName(sb, bean.getCpr_touser_name());
        }
        sb.append("：");
        // A null content leaves the line ending at the colon.
        sb.append(bean.getCpr_content() == null ? "" : bean.getCpr_content());
        tv.setText(sb);
        tv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(position);
                }
            }
        });
        return tv;
    }

    private static void appendName(SpannableStringBuilder sb, String name) {
        String text = name == null ? "" : name;
        // The span covers only the text just appended, so the surrounding text keeps the default
        // colour; a null name appends nothing and gives an empty span.
        int start = sb.length();
        sb.append(text);
        sb.setSpan(new ForegroundColorSpan(NAME_COLOR), start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
