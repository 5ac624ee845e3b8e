/*
 * Builds the rows of a post detail list: one post header row, then, when comments exist, a title
 * row and comment rows for the hot list and for the newest list. Callers pass in the post and the
 * two comment lists through the setters and then call setJudgment. setJudgment caches whether each
 * list has items, and those two flags decide getCount, getItemViewType and which list getView
 * reads a comment from. Each row inflates one shared wrapper layout and fills its ViewStub with
 * the title, post or comment layout. Taps are forwarded to the DetailsCallClick given to
 * setDetailClick, while image taps open ImagePagerActivity directly.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.FindDetailsHotBean;
import com.dalrebex.user.bean.PostInfo;
import com.dalrebex.user.big.ImagePagerActivity;
import com.dalrebex.user.callback.DetailsCallClick;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.CircleMovementMethod;
import com.dalrebex.user.view.MultiImageView;
import com.dalrebex.user.view.NameClickListener;
import com.dalrebex.user.view.NameClickable;
import com.dalrebex.user.view.NameUserClickListener;
import com.dalrebex.user.view.RoundImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the lists it is given by reference, so the caller and the adapter share them; no copy is
 * made by the setters.
 */
public class FindDetailsAdapter extends BaseAdapter {


    /**
     * Both lists start empty, so the constructor's setJudgment call sets both flags to false and
     * getCount returns 1, the post row alone, until real lists are set.
     */
    List<FindDetailsHotBean> setHotItem = new ArrayList<>();
    List<FindDetailsHotBean> setNewItem = new ArrayList<>();
    private Context mcontext;
    /**
     * Follow-status values in setentionfind: "1" means following, "2"
     * means mutual follow.
     */
    private static final String FOLLOW_STATUS_FOLLOWING = "1";
    private static final String FOLLOW_STATUS_MUTUAL = "2";
    private static final int ITEM_VIEW_TYPE_TITLE = 0;//标题栏条目
    private static final int ITEM_VIEW_TYPE_NEW = 1;//帖子详情条目
    private static final int ITEM_VIEW_TYPE_HOT = 2;//评论条目

    /**
     * These flags reflect the lists only as of the last setJudgment call; the list setters do not
     * refresh them, so row counts and positions stay stale until setJudgment runs again.
     */
    private boolean listNewStatus;
    private boolean listHotStatus;
    /**
     * Kept as passed in; when null, the post row is inflated but none of its views are filled or
     * given listeners.
     */
    private PostInfo setAnalysisPostinfo;//帖子详情
    private static final int ITEM_TYPE_HOT = 4;
    /**
     * Every click listener in getView calls this without a null check, so setDetailClick must be
     * called before the user can tap a row.
     */
    private DetailsCallClick detailsCallClick;


    /**
     * Because the lists are still empty here, a new adapter shows only the post row; setHotTtem,
     * setNewTem and then setJudgment are needed to add comment rows.
     */
    public FindDetailsAdapter(Context mcontext, PostInfo setAnalysisPostinfo) {
        this.mcontext = mcontext;
        this.setAnalysisPostinfo = setAnalysisPostinfo;
        setJudgment();
    }

    /**
     * Counts one post row, plus one title row for each non-empty list, plus that list's items.
     */
    @Override
    public int getCount() {

        // Three extra rows are the post, the hot title and the new title; for example, 2 hot and 3
        // new comments give 2 + 3 + 3 = 8 rows.
        if (listHotStatus && listNewStatus) {
            return setHotItem.size() + setNewItem.size() + 3;
        } else if (listHotStatus && listNewStatus == false) {
            return setHotItem.size() + 2;
        } else if (listHotStatus == false && listNewStatus) {
            return setNewItem.size() + 2;
        } else if (listNewStatus == false && listHotStatus == false) {
            return 1;
        }
        return 1;
    }

    /**
     * Rows are bound by position inside getView, so getItem and getItemId carry no data and
     * callers cannot fetch a bean through them.
     */
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    /**
     * ListView requires every value from getItemViewType to be below this count; only the types 0,
     * 1 and 2 are returned.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Position 0 is always the post row; the second title sits right after the hot items, at
     * setHotItem.size() + 2. With 2 hot comments, titles are at 1 and 4 and positions 2–3 and 5
     * onward are comments.
     */
    @Override
    public int getItemViewType(int position) {
        if (listHotStatus && listNewStatus) {
            if (position == 0) {
                return ITEM_VIEW_TYPE_NEW;
            } else if (position == 1 || position == (setHotItem.size() + 2)) {
                return ITEM_VIEW_TYPE_TITLE;
            } else {
                return ITEM_VIEW_TYPE_HOT;
            }
        } else if (listHotStatus && listNewStatus == false) {
            if (position == 0) {
                return ITEM_VIEW_TYPE_NEW;
            } else if (position == 1) {
                return ITEM_VIEW_TYPE_TITLE;
            } else {
                return ITEM_VIEW_TYPE_HOT;
            }
        } else if (listHotStatus == false && listNewStatus) {
            if (position == 0) {
                return ITEM_VIEW_TYPE_NEW;
            } else if (position == 1) {
                return ITEM_VIEW_TYPE_TITLE;
            } else {
                return ITEM_VIEW_TYPE_HOT;
            }
        } else if (listNewStatus == false && listHotStatus == false) {
            // Only position 0 can be asked for here, because getCount returns 1 when both lists
            // are empty.
            if (position == 0) {
                return ITEM_VIEW_TYPE_NEW;
            } else return ITEM_VIEW_TYPE_HOT;
        }
        return ITEM_VIEW_TYPE_HOT;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View mview = null;
        FindDetailsHotBean mfindDetailsHotBean = null;
        int type = getItemViewType(position);
        FindViewHolder holder;
        // A ViewStub can be inflated only once, so a row view keeps the layout of the type it was
        // created for; reuse relies on ListView handing back a convertView of the same view type.
        if (convertView == null) {
            holder = new FindViewHolder();
            // Every row shares the wrapper finddetsid_bigitem, and only the stub's layout differs,
            // so the holder fields filled depend on the type and the rest stay null.
            mview = View.inflate(mcontext, R.layout.finddetsid_bigitem, null);
            ViewStub viewStub = (ViewStub) mview.findViewById(R.id.viewstubnew);
            switch (type) {
                case ITEM_VIEW_TYPE_TITLE:
                    viewStub.setLayoutResource(R.layout.finddeta_title);
                    viewStub.inflate();
                    holder.tv_title = (TextView) mview.findViewById(R.id.tv_title);
                    break;
                case ITEM_VIEW_TYPE_NEW:
                    viewStub.setLayoutResource(R.layout.findetails_hander);
                    viewStub.inflate();
                    holder.ll_nanoey = (LinearLayout) mview.findViewById(R.id.ll_nanoey);
                    holder.img_fienfind = (RoundImageView) mview.findViewById(R.id.img_fienfind);
                    holder.tv_finenamefind = (TextView) mview.findViewById(R.id.tv_finenamefind);
                    holder.tv_addressfinefind = (TextView) mview.findViewById(R.id.tv_addressfinefind);
                    holder.tv_attentionfind = (TextView) mview.findViewById(R.id.tv_attentionfind);
                    holder.tv_contextfind = (TextView) mview.findViewById(R.id.tv_contextfind);
                    holder.tv_likefind = (TextView) mview.findViewById(R.id.tv_likefind);
                    holder.tv_steponfind = (TextView) mview.findViewById(R.id.tv_steponfind);
                    holder.tv_commentfind = (TextView) mview.findViewById(R.id.tv_commentfind);
                    holder.iv_reportfind = (ImageView) mview.findViewById(R.id.iv_reportfind);
                    holder.multiImagViewfina = (MultiImageView) mview.findViewById(R.id.multiImagViewfina);
                    holder.iv_nocomment = (ImageView) mview.findViewById(R.id.iv_nocomment);
                    break;
                case ITEM_VIEW_TYPE_HOT:
                    viewStub.setLayoutResource(R.layout.dynamic_item1);
                    viewStub.inflate();
                    holder.img_fienitem = (RoundImageView) mview.findViewById(R.id.img_fienitem);
                    holder.tv_wonderfulname = (TextView) mview.findViewById(R.id.tv_wonderfulname);
                    holder.tv_dytime = (TextView) mview.findViewById(R.id.tv_dytime);
                    holder.tv_wonderfulconntex = (TextView) mview.findViewById(R.id.tv_wonderfulconntex);
                    holder.tv_contextnew = (TextView) mview.findViewById(R.id.tv_contextnew);
                    holder.tv_prity = (TextView) mview.findViewById(R.id.tv_prity);
                    break;
            }
            // The holder is stored on the view so a recycled row skips the findViewById calls.
            mview.setTag(holder);
        } else {
            mview = convertView;
            holder = (FindViewHolder) mview.getTag();
        }
        switch (type) {
            case ITEM_VIEW_TYPE_TITLE:
                // With both lists, position 1 is the hot title and the later title is the new one;
                // with one list, the single title follows which flag is set.
                if (listHotStatus && listNewStatus) {
                    if (position == 1) {
                        holder.tv_title.setText("精彩评论");
                    } else {
                        holder.tv_title.setText("最新评论");
                    }
                } else if (listHotStatus && listNewStatus == false) {
                    holder.tv_title.setText("精彩评论");
                } else {
                    holder.tv_title.setText("最新评论");
                }
                break;
            case ITEM_VIEW_TYPE_NEW://帖子详情
                if (setAnalysisPostinfo != null) {
                    holder.tv_finenamefind.setText(StringUtil.setPhoneData(setAnalysisPostinfo.getCcp_user_name()));
                    setDataTime(setAnalysisPostinfo.getCcp_province_name(), setAnalysisPostinfo.getCcp_city_name(), setAnalysisPostinfo.getSpace_time(), holder.tv_addressfinefind);
                    setCountData(setAnalysisPostinfo.getCcp_content(), holder.tv_contextfind, setAnalysisPostinfo.getAt_user_name(), setAnalysisPostinfo.getAt_user_id());
                    holder.tv_likefind.setText(setAnalysisPostinfo.getCcp_good_count());
                    holder.tv_steponfind.setText(setAnalysisPostinfo.getCcp_bad_count());
                    holder.tv_commentfind.setText(setAnalysisPostinfo.getCcp_comment_count());
                    setentionfind(holder.tv_attentionfind, setAnalysisPostinfo.getCcu_follow_status());
                    // The follow button is hidden when the id from UserCenter equals the post
                    // author's id, since a user does not follow their own post.
                    if (UserCenter.getCcr_id().equals(setAnalysisPostinfo.getCcp_user_id())) {
                        holder.tv_attentionfind.setVisibility(View.GONE);
                    } else {
                        holder.tv_attentionfind.setVisibility(View.VISIBLE);
                    }
                    // The parsed URL list is captured by the grid's click listener below, so the
                    // pager opens exactly the images shown, starting at the tapped index.
                    final List<String> setArrlistPhth = setArrlistPhth(setAnalysisPostinfo.getCpp_path());
                    if (setArrlistPhth != null) {
                        holder.multiImagViewfina.setVisibility(View.VISIBLE);
                        holder.multiImagViewfina.setList(setArrlistPhth);
                    } else {
                        holder.multiImagViewfina.setVisibility(View.GONE);
                    }
                    String ImageAdress = setAnalysisPostinfo.getCcp_post_pic();
                    // With no avatar URL the image view is left untouched, keeping whatever it
                    // showed before.
                    if (ImageAdress != null && !ImageAdress.equals("")) {
                        ImageLoadUitl.bind(holder.img_fienfind, ImageAdress, R.drawable.emptypicture);
                    }
                    holder.img_fienfind.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            detailsCallClick.setAvatar("132");
                        }
                    });
                    holder.multiImagViewfina.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            if (setArrlistPhth != null) {
                                Intent intent = new Intent(mcontext,
                                        ImagePagerActivity.class);
                                intent.putExtra("image_urls", (Serializable) setArrlistPhth);
                                intent.putExtra("image_index", position);
                                mcontext.startActivity(intent);
                            }
                        }
                    });
                    holder.ll_nanoey.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });
                    // These values are captured at bind time, so after a like or step the row has
                    // to be bound again for the callbacks to receive the new state.
                    final String ccp_id = setAnalysisPostinfo.getCcp_id();
                    final String pl_is_good = setAnalysisPostinfo.getPl_is_good();
                    // Sets the like and step icons from pl_is_good before the listeners are
                    // attached; both icons go on the left.
                    judgment(pl_is_good, holder.tv_likefind, holder.tv_steponfind);
                    holder.tv_likefind.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            detailsCallClick.setLike(ccp_id, pl_is_good);
                        }
                    });
                    holder.tv_steponfind.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            detailsCallClick.setStep(ccp_id, pl_is_good);
                        }
                    });
                    holder.iv_reportfind.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            detailsCallClick.setReport("123");
                        }
                    });
                    holder.tv_attentionfind.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            detailsCallClick.setAttention();
                        }
                    });

                    // The no-comment image appears only when both comment lists were empty at the
                    // last setJudgment.
                    if (listNewStatus || listHotStatus) {
                        holder.iv_nocomment.setVisibility(View.GONE);
                    } else {
                        holder.iv_nocomment.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case ITEM_VIEW_TYPE_HOT:
                // Maps the list position to a bean. With 2 hot comments, positions 2–3 read
                // setHotItem[0..1], and position 5 reads setNewItem[5 - (2 + 3)] = setNewItem[0].
                if (listHotStatus && listNewStatus) {
                    if (position < (setHotItem.size() + 2)) {
                        mfindDetailsHotBean = setHotItem.get(position - 2);
                    } else {
                        mfindDetailsHotBean = setNewItem.get(position - (setHotItem.size() + 3));
                    }
                } else if (listHotStatus == false && listNewStatus) {
                    mfindDetailsHotBean = setNewItem.get(position - 2);
                } else if (listNewStatus == false && listHotStatus) {
                    mfindDetailsHotBean = setHotItem.get(position - 2);
                }
                holder.tv_wonderfulname.setText(mfindDetailsHotBean.getCpr_user_name());
                setDrawable(holder.tv_wonderfulname, mfindDetailsHotBean.getCpr_sex());
                String cpr_province_name = mfindDetailsHotBean.getCpr_province_name();
                String cpr_city_name = mfindDetailsHotBean.getCpr_city_name();
                String space_time = mfindDetailsHotBean.getSpace_time();
                // Double.valueOf in setTimeData throws NumberFormatException on an empty string,
                // so null and empty are turned into "0" first.
                if (space_time == null || space_time.equals("")) {
                    space_time = "0";
                }
                setTimeData(holder.tv_dytime, cpr_province_name, cpr_city_name, space_time);
                holder.tv_wonderfulconntex.setText(mfindDetailsHotBean.getCpr_good_count());
                String cpr_content2 = mfindDetailsHotBean.getCpr_content2();
                String cpr_reply_pic = mfindDetailsHotBean.getCpr_reply_pic();
                // The placeholder is set explicitly in the else branch so a recycled row does not
                // keep the previous commenter's avatar.
                if (cpr_reply_pic != null && !cpr_reply_pic.equals("")) {
                    ImageLoadUitl.bind(holder.img_fienitem, cpr_reply_pic, R.drawable.emptypicture);
                } else {
                    holder.img_fienitem.setImageResource(R.drawable.emptypicture);
                }
                String cpr_level = mfindDetailsHotBean.getCpr_level();
                final String cpr_user_id = mfindDetailsHotBean.getCpr_user_id();
                final String cpr_user_name = mfindDetailsHotBean.getCpr_user_name();
                final String cpr_touser_id = mfindDetailsHotBean.getCpr_touser_id();
                final String cpr_touser_name = mfindDetailsHotBean.getCpr_touser_name();
                final String cpr_id = mfindDetailsHotBean.getCpr_id();
                final String cpr_reply_id = mfindDetailsHotBean.getCpr_reply_id();
                String cpr_user_id2 = mfindDetailsHotBean.getCpr_user_id2();
                String cpr_user_name2 = mfindDetailsHotBean.getCpr_user_name2();
                // Level "1" is a plain comment: its text is shown as is, the quoted block is
                // hidden, and tapping the text replies to that comment.
                if (cpr_level.equals("1")) {
                    holder.tv_contextnew.setText(mfindDetailsHotBean.getCpr_content());
                    holder.tv_prity.setVisibility(View.GONE);
                    holder.tv_contextnew.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            detailsCallClick.setAComment(cpr_user_id, cpr_user_name, cpr_id, position);
                        }
                    });
                } else if (cpr_level.equals("2")) {
                    // Level "2" is a reply. For a target named abc, the text becomes "回复 @abc:  "
                    // plus the content, and the quoted block shows "@abc: " plus cpr_content2,
                    // with @abc clickable in both.
                    CircleMovementMethod circleMovementMethod = new CircleMovementMethod(R.color.name_selector_color);
                    holder.tv_contextnew.setMovementMethod(circleMovementMethod);
                    SpannableStringBuilder sb = new SpannableStringBuilder();
                    SpannableString ss = setClickableSpan("@" + cpr_touser_name, 1, cpr_touser_id);
                    sb.append("回复 ");
                    sb.append(ss);
                    sb.append(":" + "  " + mfindDetailsHotBean.getCpr_content());
                    holder.tv_contextnew.setText(sb);
                    holder.tv_prity.setVisibility(View.VISIBLE);
                    SpannableStringBuilder sb3 = new SpannableStringBuilder();
                    sb3.append(ss);
                    sb3.append(":" + " " + cpr_content2);
                    CircleMovementMethod circleMovementMethod2 = new CircleMovementMethod(R.color.name_selector_color, R.drawable.dynamic);
                    holder.tv_prity.setMovementMethod(circleMovementMethod2);
                    holder.tv_prity.setText(sb3);
                    holder.tv_prity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The reply-to-reply callback fires only when this row's movement
                            // method reports isPassToTv() after the touch; otherwise the tap is
                            // not forwarded.
                            if (circleMovementMethod2.isPassToTv()) {
                                detailsCallClick.setTwoComments(cpr_touser_id, cpr_touser_name, cpr_reply_id, position);
                            }
                        }
                    });
                    holder.tv_contextnew.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The same isPassToTv() gate decides whether a tap on the reply text
                            // opens a reply to the comment itself.
                            if (circleMovementMethod.isPassToTv()) {
                                detailsCallClick.setAComment(cpr_user_id, cpr_user_name, cpr_id, position);
                            }
                        }
                    });
                }
                String pl_is_good = mfindDetailsHotBean.getPl_is_good();
                // Picks the right-hand icon on the comment's like count; only "1" shows the liked
                // icon.
                setsdwe(pl_is_good, holder.tv_wonderfulconntex);
                holder.img_fienitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Avatar taps send the commenter's id, while taps on the like count send
                        // the comment id.
                        detailsCallClick.setProfile(cpr_user_id);
                    }
                });
                holder.tv_wonderfulconntex.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        detailsCallClick.setReplyPraise(cpr_id);
                    }
                });
                break;
        }
        return mview;
    }


    /**
     * Province and city that are null or the literal "null" become empty. For example, province
     * "A", city null and space_time "90" give "A " + " " + minConvertDayHourMin(90.0), keeping
     * both separating spaces.
     */
    private void setTimeData(TextView tv_dytime, String cpr_province_name, String cpr_city_name, String space_time) {
        if (cpr_province_name == null || cpr_province_name.equals("null")) {
            cpr_province_name = "";
        }
        if (cpr_city_name == null || cpr_city_name.equals("null")) {
            cpr_city_name = "";
        }
        String dateTime = cpr_province_name + " " + cpr_city_name + " " + StringUtil.minConvertDayHourMin(Double.valueOf(space_time));
        tv_dytime.setText(dateTime);

    }

    /**
     * 设置帖子的地区和时间
     */
    private void setDataTime(String province_name, String city_name, String space_time, TextView view) {
        // Unlike setTimeData, this also treats an empty province or city as blank; the two spaces
        // are always inserted, even when both parts are empty.
        String provinceName;
        String cityName;
        if (province_name == null || province_name.equals("") || province_name.equals("null")) {
            provinceName = "";
        } else {
            provinceName = province_name;
        }
        if (city_name == null || city_name.equals("") || city_name.equals("null")) {
            cityName = "";
        } else {
            cityName = city_name;
        }
        // A null space_time is parsed as 0 so Double.valueOf receives a number string.
        if (space_time == null) {
            space_time = "0";
        }
        String date_time = StringUtil.minConvertDayHourMin(Double.valueOf(space_time));
        view.setText(provinceName + " " + cityName + " " + date_time);

    }

    /**
     * Content that is null or the literal "null" hides the text view; otherwise the view is shown,
     * either as plain text or with @ mentions.
     */
    private void setCountData(String ccp_content, TextView view, String at_user_name, String at_user_id) {


        if (ccp_content == null) {
            ccp_content = "";
        }
        if (ccp_content.equals("null")) {
            ccp_content = "";
        }
        if (ccp_content != null && !ccp_content.equals("")) {
            // Mentions are linked only when both the name list and the id list are non-empty.
            if (at_user_name != null && !at_user_name.equals("") && at_user_id != null && !at_user_id.equals("")) {
                setAtPeople(ccp_content, view, at_user_name, at_user_id);
            } else {
                view.setText(ccp_content);
            }

            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


    /**
     * 设置@人 的名字
     */


    private void setAtPeople(String ccp_content, TextView con_content, String at_user_name, String at_user_id) {
        con_content.setMovementMethod(new CircleMovementMethod());
        // Names and ids are paired by index after splitting on commas, so both must hold the same
        // number of entries in the same order; more names than ids throws
        // ArrayIndexOutOfBoundsException.
        String names[] = at_user_name.split(",");
        String ids[] = at_user_id.split(",");

        String atString = ccp_content;
        for (int i = 0; i < names.length; i++) {
            atString = atString.replace("<[aA]@" + names[i] + "[aA]>", "@" + names[i]);
        }
        SpannableString spannableString = new SpannableString(atString);
        for (int i = 0; i < names.length; i++) {
            String atPeopleName = "@" + names[i];
            // Only the first occurrence of each "@name" gets a span; a name missing from the text
            // is skipped. For names "a,b" and ids "7,9", "@a" links to 7 and "@b" to 9.
            int indexOf = atString.indexOf(atPeopleName);
            if (indexOf != -1) {
                spannableString.setSpan(new NameClickable(new NameUserClickListener(atPeopleName, ids[i], mcontext), 0), indexOf, indexOf + atPeopleName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        con_content.setText(spannableString);

    }

    /**
     * 关注状态码
     */
    private void setentionfind(TextView view, String ccu_follow_status) {

        // Null and the literal "null" are both treated as "not following" so the switch below has
        // a case for them.
        if (ccu_follow_status == null) {
            ccu_follow_status = "";
        }
        if (ccu_follow_status.equals("null")) {
            ccu_follow_status = "";
        }

        // Any status other than "1", "2" or empty matches no case and leaves the text, color and
        // icon as they were.
        switch (ccu_follow_status) {
            case FOLLOW_STATUS_FOLLOWING: //已关注
                view.setText("已关注");
                view.setTextColor(mcontext.getResources().getColor(R.color.textbwd));
                setPraiSestepMap(view, R.drawable.following);
                break;
            case FOLLOW_STATUS_MUTUAL://相互关注
                view.setText("相互关注");
                view.setTextColor(mcontext.getResources().getColor(R.color.textbwd));
                setPraiSestepMap(view, R.drawable.foollswech);
                break;
            case "": //关注
                view.setText("关注");
                view.setTextColor(mcontext.getResources().getColor(R.color.textvewi));
                setPraiSestepMap(view, R.drawable.safiwa);
                break;
        }

    }


    /**
     * The icon goes on the right of the comment's like count, while the post's like and step icons
     * in setPraiSestepMap go on the left; a null pl_is_good is not handled here.
     */
    private void setsdwe(String pl_is_good, TextView view) {
        if (pl_is_good.equals("1")) {
            Drawable drawable = mcontext.getResources().getDrawable(R.drawable.comment_fabul);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = mcontext.getResources().getDrawable(R.drawable.like_newfien);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(null, null, drawable, null);
        }


    }

    /**
     * Null, empty and "男" all show the male icon; any other value shows the female icon, on the
     * right of the name.
     */
    private void setDrawable(TextView tv_wonderfulname, String cpr_sex) {
        if (cpr_sex == null || cpr_sex.equals("男") || cpr_sex.equals("")) {
            Drawable drawable = mcontext.getResources().getDrawable(R.drawable.boynew);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_wonderfulname.setCompoundDrawables(null, null, drawable, null);
        } else {
            Drawable drawable = mcontext.getResources().getDrawable(R.drawable.girlw);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_wonderfulname.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * 获取图片集合数据
     */
    private List<String> setArrlistPhth(String cpp_path) {
        // Null, empty or "null" return null rather than an empty list, which getView uses to hide
        // the image grid.
        List<String> arrlist = null;
        if (cpp_path == null || cpp_path.equals("") || cpp_path.equals("null")) {
            return null;
        }
        // String.split drops trailing empty strings, so "u1,u2," gives [u1, u2], while an empty
        // middle entry such as "u1,,u2" is kept as "".
        String[] category = cpp_path.split(",");
        arrlist = new ArrayList<>();
        for (int i = 0; i < category.length; i++) {
            arrlist.add(category[i]);
        }
        return arrlist;
    }


    /**
     * Must be called after the lists change and before the list is redrawn, since getCount,
     * getItemViewType and getView all read these flags; a null list counts as empty.
     */
    public void setJudgment() {
        if (setNewItem != null && setNewItem.size() > 0) {
            listNewStatus = true;
        } else {
            listNewStatus = false;
        }
        if (setHotItem != null && setHotItem.size() > 0) {
            listHotStatus = true;
        } else {
            listHotStatus = false;
        }
    }

    /**
     * Only replaces the post; the list still has to be redrawn, for example with
     * notifyDataSetChanged, for the header row to change.
     */
    public void setPostinfo(PostInfo mposteInfo) {
        this.setAnalysisPostinfo = mposteInfo;
    }

    /**
     * Stores the reference without recomputing listHotStatus; call setJudgment afterwards.
     */
    public void setHotTtem(List<FindDetailsHotBean> setHot) {
        this.setHotItem = setHot;
    }

    /**
     * Stores the reference without recomputing listNewStatus; call setJudgment afterwards.
     */
    public void setNewTem(List<FindDetailsHotBean> setNew) {
        this.setNewItem = setNew;
    }

    /**
     * Returns the same list instance the adapter reads, so changes made through it show up on the
     * next redraw once setJudgment has run.
     */
    public List<FindDetailsHotBean> getNewitem() {
        return this.setNewItem;
    }

    /**
     * 设置点击事件
     */
    private SpannableString setClickableSpan(String name, int type, String touser_id) {
        // The span covers the whole string and is exclusive at both ends, so text appended after
        // it in a builder does not become part of the clickable name.
        SpannableString spBuder1 = new SpannableString(name);
        spBuder1.setSpan(new NameClickable(new NameClickListener(spBuder1, touser_id, mcontext), type), 0, spBuder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spBuder1;
    }

    /**
     * Needed before any tap, since all row listeners call this callback directly.
     */
    public void setDetailClick(DetailsCallClick call) {
        this.detailsCallClick = call;
    }

    /**
     * 得到帖子信息
     */
    public PostInfo getPostinfo() {
        // Returns the post last passed to the constructor or setPostinfo, or null if none was
        // given.
        return this.setAnalysisPostinfo;
    }

    /**
     * 帖子设置 判断是否点过赞或踩
     */
    public void judgment(String pl_is_good, TextView red_like, TextView red_step) {
        // Null, "0", empty and unknown values all show both icons unselected; "1" marks like, and
        // "2" marks step.
        if (pl_is_good == null || pl_is_good.equals("0") || pl_is_good.equals("")) {
            setPraiSestepMap(red_like, R.drawable.like_newfien);
            setPraiSestepMap(red_step, R.drawable.shop_newfimnew);
        } else if (pl_is_good.equals("1")) {
            setPraiSestepMap(red_like, R.drawable.comment_fabul);
            setPraiSestepMap(red_step, R.drawable.shop_newfimnew);
        } else if (pl_is_good.equals("2")) {
            setPraiSestepMap(red_like, R.drawable.like_newfien);
            setPraiSestepMap(red_step, R.drawable.commit_step);
        } else {
            setPraiSestepMap(red_like, R.drawable.like_newfien);
            setPraiSestepMap(red_step, R.drawable.shop_newfimnew);
        }
    }

    /**
     * 设置赞 踩 图片的位置
     */
    public void setPraiSestepMap(TextView textView, int drawable1) {
        // setCompoundDrawables uses the drawable's current bounds, so they are set to its minimum
        // size first; without bounds the icon would have zero size and not appear.
        Drawable drawable_list = mcontext.getResources().getDrawable(drawable1);
        drawable_list.setBounds(0, 0, drawable_list.getMinimumWidth(), drawable_list.getMinimumHeight());
        textView.setCompoundDrawables(drawable_list, null, null, null);
    }


    /**
     * Caches the child views of one row; only the fields of that row's type are set, and the rest
     * stay null.
     */
    static class FindViewHolder {
        TextView tv_contextfind;
        TextView tv_title;
        TextView tv_likefind;
        TextView tv_steponfind;
        TextView tv_commentfind;
        ImageView iv_reportfind;
        MultiImageView multiImagViewfina;
        LinearLayout ll_nanoey;
        RoundImageView img_fienfind;
        ImageView iv_nocomment;
        TextView tv_attentionfind;
        TextView tv_finenamefind;
        TextView tv_addressfinefind;
        RoundImageView img_fienitem;
        TextView tv_wonderfulname;
        TextView tv_dytime;
        TextView tv_wonderfulconntex;
        TextView tv_contextnew;
        TextView tv_prity;


    }
}
