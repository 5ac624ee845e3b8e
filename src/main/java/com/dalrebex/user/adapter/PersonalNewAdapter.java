/*
 * Builds a fixed four-row grid of personal-center shortcut entries and routes each tap to a
 * screen. getItem fills one shared PersonalBean with the label and icon arrays for a row. getView
 * lays those out in up to four cells and tags each cell with its label, and onClick switches on
 * that tag to pick the target. Most targets go through setJump, which sends a logged-out user to
 * LoginActivity instead. setCartCount supplies the badge number shown on the cart cell the next
 * time rows are bound.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dtr.zxing.activity.CaptureActivity;
import com.dalrebex.user.CouponShow;
import com.dalrebex.user.FootprintsActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.AddressSelectionNewActivity;
import com.dalrebex.user.activity.FeedbackActivity;
import com.dalrebex.user.activity.FriendsinviteActivity;
import com.dalrebex.user.activity.MyPingListActivity;
import com.dalrebex.user.activity.MyQRCodeActivity;
import com.dalrebex.user.activity.MySettingActivity;
import com.dalrebex.user.activity.OnActivity;
import com.dalrebex.user.activity.SaveActivity;
import com.dalrebex.user.activity.ShowActivity;
import com.dalrebex.user.activity.WalletActivity;
import com.dalrebex.user.activity.shopCarActivity;
import com.dalrebex.user.bean.PersonalBean;
import com.dalrebex.user.invoice.InvoiceActivity;
import com.dalrebex.user.logsystem.ui.DailyTaskActivity;
import com.dalrebex.user.logsystem.ui.LoginActivity;
import com.dalrebex.user.pay.WineWalletActivity;
import com.dalrebex.user.selfmedia.ui.InfoAttentionActivity;
import com.dalrebex.user.selfmedia.ui.MeadiaFootprintActivity;
import com.dalrebex.user.selfmedia.ui.MeadiaLovewListActivity;
import com.dalrebex.user.selfmedia.ui.MeaiaCommListActivity;
import com.dalrebex.user.share.ShareSort;
import com.dalrebex.user.util.StringUtil;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.view.BadgeView;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts both as the list adapter and as the single click listener for every cell, so routing
 * depends solely on the String tag set in getView.
 */
public class PersonalNewAdapter extends BaseAdapter implements View.OnClickListener {
    private final LayoutInflater inflater;
    /**
     * A single instance is reused by every getItem call. Each call overwrites its title and
     * arrays, so a returned item is only valid until the next getItem.
     */
    private PersonalBean personalBean = new PersonalBean();
    private Context context;
    private ShareSort shareSort;
    /**
     * The cart count is kept as text. A null or empty value, or "0", hides the badge (see
     * getView).
     */
    private String count;

    /**
     * Only stores the value. Rows pick it up the next time getView runs, so the caller has to
     * refresh the list for a new count to appear.
     */
    public void setCartCount(String count) {
        this.count = count;
    }

    /**
     * The context is kept both for inflating rows and for starting each target screen.
     */
    public PersonalNewAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The row count is fixed at four, matching the four branches in getItem. Any other
        // position would return the bean still holding the previous row's arrays.
        return 4;
    }

    @Override
    public PersonalBean getItem(int position) {
        // Each row maps to a pair of parallel StringUtil arrays, with labels in arr and drawable
        // ids in brr, index for index. The title is cleared on every branch.
        if (position == 0) {
            personalBean.setTitle("");
            personalBean.setArr(StringUtil.personOne);
            personalBean.setBrr(StringUtil.personIvOne);
        } else if (position == 1) {
            personalBean.setTitle("");
            personalBean.setArr(StringUtil.personnewtwo);
            personalBean.setBrr(StringUtil.personnewIvTwo);
        } else if (position == 2) {
            personalBean.setTitle("");
            personalBean.setArr(StringUtil.personnewThree);
            personalBean.setBrr(StringUtil.personnewIvThree);
        } else if (position == 3) {
            personalBean.setTitle("");
            personalBean.setArr(StringUtil.personnewFour);
            personalBean.setBrr(StringUtil.personnewIvFour);
        }
        return personalBean;
    }

    @Override
    public long getItemId(int position) {
        // Ids are not used to tell rows apart; every row reports 0.
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Uses the holder pattern: a new row is inflated and its views looked up once, and a
        // recycled row reuses the holder stored in its tag.
        ViewHoleder holeder;
        if (view == null) {
            holeder = new ViewHoleder();
            // Inflating with a null parent means the row root's layout params are not resolved
            // against the list.
            view = inflater.inflate(R.layout.item_personal_entry, null);
            holeder.viewtop = view.findViewById(R.id.viewtop);
            holeder.viewbootom = view.findViewById(R.id.viewbootom);
            holeder.lin_all = view.findViewById(R.id.lin_all);
            holeder.lin_one = view.findViewById(R.id.lin_one);
            holeder.lin_two = view.findViewById(R.id.lin_two);
            holeder.lin_three = view.findViewById(R.id.lin_three);
            holeder.lin_four = view.findViewById(R.id.lin_four);
            holeder.iv_entryicon = (ImageView) view.findViewById(R.id.iv_entryicon);
            holeder.iv_entryicon_two = (ImageView) view.findViewById(R.id.iv_entryicon_two);
            holeder.iv_entryicon_three = (ImageView) view.findViewById(R.id.iv_entryicon_three);
            holeder.iv_entryicon_four = (ImageView) view.findViewById(R.id.iv_entryicon_four);
            holeder.tv_entryname = (TextView) view.findViewById(R.id.tv_entryname);
            holeder.tv_entryname_two = (TextView) view.findViewById(R.id.tv_entryname_two);
            holeder.tv_entryname_three = (TextView) view.findViewById(R.id.tv_entryname_three);
            holeder.tv_entryname_four = (TextView) view.findViewById(R.id.tv_entryname_four);
            holeder.tv_description_two = (TextView) view.findViewById(R.id.tv_description_two);
            holeder.tv_description_three = (TextView) view.findViewById(R.id.tv_description_three);
            holeder.tv_description_four = (TextView) view.findViewById(R.id.tv_description_four);
            holeder.tv_description = (TextView) view.findViewById(R.id.tv_description);
            holeder.baview_tv = (BadgeView) view.findViewById(R.id.baview_tv);
            view.setTag(holeder);
        } else {
            holeder = (ViewHoleder) view.getTag();
        }
        // Row 0 shows only the top spacer with the item_top_personal background, and row 1 only
        // the bottom spacer with item_bootom_personal. Rows 2 and 3 show both spacers with
        // item_allpersonal_shape. Both visibilities are set in every branch because recycled rows
        // keep earlier values.
        if (position == 0) {
            holeder.viewtop.setVisibility(View.VISIBLE);
            holeder.viewbootom.setVisibility(View.GONE);
            holeder.lin_all.setBackgroundResource(R.drawable.item_top_personal);
        } else if (position == 1) {
            holeder.viewbootom.setVisibility(View.VISIBLE);
            holeder.viewtop.setVisibility(View.GONE);
            holeder.lin_all.setBackgroundResource(R.drawable.item_bootom_personal);
        } else {
            holeder.viewbootom.setVisibility(View.VISIBLE);
            holeder.viewtop.setVisibility(View.VISIBLE);
            holeder.lin_all.setBackgroundResource(R.drawable.item_allpersonal_shape);
        }
        // Read arr and brr right away, because the shared bean changes on the next getItem call.
        PersonalBean item = getItem(position);
        String[] arr = item.getArr();
        int[] brr = item.getBrr();
        // The fourth cell is filled only when both arrays have exactly four entries. Otherwise it
        // is made INVISIBLE, so it keeps its layout space but shows nothing.
        if (arr.length == 4 && brr.length == 4) {
            holeder.lin_four.setVisibility(View.VISIBLE);
            holeder.tv_entryname_four.setText(arr[arr.length - 1]);
            holeder.iv_entryicon_four.setImageResource(brr[brr.length - 1]);
        } else {
            holeder.lin_four.setVisibility(View.INVISIBLE);
        }
        // The badge appears only on a row whose first label is the cart entry, and only when count
        // is non-empty and not "0". For example, count "3" shows 3 and count "0" hides it. The
        // else branch matters because a recycled row may still show an earlier badge.
        if (arr[0].equals("购物车") && !TextUtils.isEmpty(count) && !count.equals("0")) {
            holeder.baview_tv.setText(count);
            holeder.baview_tv.setVisibility(View.VISIBLE);
        } else {
            holeder.baview_tv.setVisibility(View.GONE);
        }
        // Cells one to three are filled unconditionally, so every label and icon array must hold
        // at least three entries or indexing throws.
        holeder.tv_entryname.setText(arr[0]);
        holeder.tv_entryname_two.setText(arr[1]);
        holeder.tv_entryname_three.setText(arr[2]);
        holeder.iv_entryicon.setImageResource(brr[0]);
        holeder.iv_entryicon_two.setImageResource(brr[1]);
        holeder.iv_entryicon_three.setImageResource(brr[2]);
        if (position == 2) {
            holeder.tv_description_three.setVisibility(View.GONE);
        } else {
            holeder.tv_description_three.setVisibility(View.GONE);
        }
        if (position == 3) {
            holeder.tv_description.setVisibility(View.GONE);
            holeder.tv_description_two.setVisibility(View.GONE);
        } else {
            holeder.tv_description.setVisibility(View.GONE);
            holeder.tv_description_two.setVisibility(View.GONE);
        }

        // Each cell's tag is its label, which onClick matches against its cases. When arr has only
        // three entries, the fourth cell gets a tag that matches no case.
        holeder.lin_one.setTag(arr[0]);
        holeder.lin_two.setTag(arr[1]);
        holeder.lin_three.setTag(arr[2]);
        holeder.lin_four.setTag(arr.length > 3 ? arr[3] : "");
        // The adapter itself is the listener, so setting it again on recycled rows has no further
        // effect.
        holeder.lin_one.setOnClickListener(this);
        holeder.lin_two.setOnClickListener(this);
        holeder.lin_three.setOnClickListener(this);
        holeder.lin_four.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        Map<String, String> map;
        Intent intent;
        // Casting the tag and switching on it relies on getView having tagged the view with a
        // non-null String. A label with no matching case falls through and nothing happens.
        switch ((String) view.getTag()) {
            case "登录":
                setJump(new Intent(context, MySettingActivity.class));
                break;
            case "每日任务":
                setJump(new Intent(context, DailyTaskActivity.class));
                break;
            // 每日任务 and 签到 both open DailyTaskActivity.
            case "签到":
                setJump(new Intent(context, DailyTaskActivity.class));
                break;
            case "购物车":
                setJump(new Intent(context, shopCarActivity.class));
                break;
            case "收货地址":
                setJump(new Intent(context, AddressSelectionNewActivity.class));
                break;
            case "我的收藏":
                setJump(new Intent(context, SaveActivity.class));
                break;
            case "我的评价":
                setJump(new Intent(context, MyPingListActivity.class));
                break;
            case "足迹":
                setJump(new Intent(context, FootprintsActivity.class));
                break;
            case "我的钱包":
                setJump(new Intent().setClass(context, WalletActivity.class));
                break;
            case "牛宝":
                setJump(new Intent(context, WineWalletActivity.class));
                break;
            case "喜欢内容":
                setJump(new Intent(context, MeadiaLovewListActivity.class));
                break;
            case "我的关注":
                setJump(new Intent(context, InfoAttentionActivity.class));
                break;
            case "我的评论":
                setJump(new Intent(context, MeaiaCommListActivity.class));
                break;
            case "优惠券":
                setJump(new Intent(context, CouponShow.class));
                break;
            case "领券中心":
                // Builds a web page address from the stored latitude and longitude through
                // StringUtil.setWebWeiwUrlSupp, then opens it in ShowActivity with the label as
                // the data extra. Unlike most cases, this one starts without a login check.
                map = new HashMap<>();
                map.put("latitude", UserCenter.getLatitude());
                map.put("longitude", UserCenter.getLongitude());
                String url_ = StringUtil.setWebWeiwUrlSupp("htl2/v2/voucherCenter.html", map);
                intent = new Intent(context, ShowActivity.class);
                intent.putExtra("url", url_);
                intent.putExtra("data", "领券中心");
                context.startActivity(intent);
                break;
            case "扫一扫":
                setJump(new Intent(context, CaptureActivity.class));
                break;
            case "浏览历史":
                setJump(new Intent(context, MeadiaFootprintActivity.class));
                break;
            case "抽奖订单":
                // Follows the same web-page route as above, with user_type "0" as the only
                // parameter, but this one goes through the login gate.
                map = new HashMap<>();
                map.put("user_type", "0");
                String url = StringUtil.setWebWeiwUrlSupp("/active/luckydraw/html/orders.html", map);
                intent = new Intent(context, ShowActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("data", "抽奖订单");
                setJump(intent);
                break;
            case "发票助手":
                setJump(new Intent(context, InvoiceActivity.class));
                break;
            case "用户反馈":
                setJump(new Intent(context, FeedbackActivity.class));
                break;
            case "邀请好友":
                // Repeats the setJump login check inline.
                if (!UserCenter.isLogin()) {
                    context.startActivity(new Intent(context, LoginActivity.class));
                } else {
                    context.startActivity(new Intent(context, FriendsinviteActivity.class));
                }
                break;
            case "FAQ":
                // Opens a fixed address in ShowActivity without requiring login.
                intent = new Intent(context, ShowActivity.class);
                intent.putExtra("url", "https://faq.example/");
                intent.putExtra("data", "FAQ");
                context.startActivity(intent);
                break;
            case "关于":
                setJump(new Intent(context, OnActivity.class));
                break;
            case "二维码":
                setJump(new Intent(context, MyQRCodeActivity.class));
                break;
        }

    }

    /**
     * Login gate for most entries: a logged-out user gets LoginActivity, and the requested intent
     * is dropped rather than kept for after login.
     */
    private void setJump(Intent intent) {
        if (!UserCenter.isLogin()) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Caches one row's looked-up views. It is stored in the row's tag so findViewById runs only
     * when a row is first inflated.
     */
    static class ViewHoleder {
        TextView tv_entryname;
        TextView tv_entryname_two;
        TextView tv_entryname_three;
        TextView tv_entryname_four;
        ImageView iv_entryicon;
        ImageView iv_entryicon_two;
        ImageView iv_entryicon_three;
        ImageView iv_entryicon_four;
        TextView tv_description;
        TextView tv_description_two;
        TextView tv_description_three;
        TextView tv_description_four;
        View viewtop;
        View viewbootom;
        LinearLayout lin_all;
        LinearLayout lin_one;
        LinearLayout lin_two;
        LinearLayout lin_three;
        LinearLayout lin_four;


        /**
         * Badge for the cart count, shown on the first cell.
         */
        BadgeView baview_tv;

    }
}
