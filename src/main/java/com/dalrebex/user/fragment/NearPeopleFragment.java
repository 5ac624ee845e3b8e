/*
 * Shows nearby users as a swipeable card stack, loaded page by page through the
 * "com.api.circle.nearBy" request. On creation two rotating images start spinning and a handler
 * message requests page 1. Each response is appended to dataList. For page 1 a delayed message
 * stops the animations, hides the searching layout and attaches cardAdapter; later pages only
 * refresh the adapter. The card listener asks for the next page once the shown card is two thirds
 * of the way through the loaded list. A "like" swipe or button sends a follow request unless the
 * user is already followed.
 */
package com.dalrebex.user.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.R;
import com.dalrebex.user.activity.UpdatesActivity;
import com.dalrebex.user.bean.CardDataItem;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.AnimationUtil;
import com.dalrebex.user.util.ImageLoadUitl;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dalrebex.user.view.CardAdapter;
import com.dalrebex.user.view.CardSlidePanel;
import com.dalrebex.user.view.RoundImageView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近的人
 */
public class NearPeopleFragment extends BaseHttpFragment implements View.OnClickListener{

    private CardSlidePanel slidePanel;
    private RelativeLayout rl_new;
    private ImageView iv_sdhw, iv_seh, img_back, iv_nopepoles, img_right_l;
    /**
     * Message codes handled by handler below; every network result and page step is routed through
     * them so UI changes run on the handler's thread.
     */
    private final int MSG_SHOW_CARDS = 100;//首次显示
    private final int MSG_REQUEST_FIRST_PAGE = 200;//请求第一页
    private final int MSG_RESERVED_300 = 300;//预留 300
    private final int MSG_LOCATION_FAILED = 400;//定位失败
    private final int MSG_NEXT_PAGE = 500;//加载更多
    private final int MSG_LOAD_MORE = 600;// 开始加载更多

    //处理方法
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHOW_CARDS://显示卡片
                    iv_seh.clearAnimation();
                    iv_sdhw.clearAnimation();
                    rl_new.setVisibility(View.GONE);
                    // Slides the searching layout out while it is hidden.
                    rl_new.setAnimation(AnimationUtil.moveToViewBottom());
                    img_back.setVisibility(View.VISIBLE);
                    // Back and the right icon stay unclickable from initView until this point, so
                    // they cannot be used during the search animation.
                    img_back.setClickable(true);
                    img_right_l.setClickable(true);
                    slidePanel.setAdapter(cardAdapter);
                    // After page 1 is shown, page becomes 2, which MSG_LOAD_MORE will request
                    // next.
                    page++;
                    // An empty first page shows the no-people image instead of cards.
                    if (dataList.size() < 1) {
                        initMiddleTitle("附近的人");
                        img_back.setImageResource(R.drawable.nopeh_close);
                        iv_nopepoles.setAnimation(AnimationUtil.staAnimation());
                        iv_nopepoles.setVisibility(View.VISIBLE);
                    }
                    break;
                case MSG_REQUEST_FIRST_PAGE:
                    NearBy(1);//请求第一页
                    break;
                case MSG_RESERVED_300:
                    break;
                case MSG_LOCATION_FAILED:
                    // The fragment may already be detached, in which case getActivity() returns
                    // null.
                    if (getActivity() == null) return;
                    ToastUtils.showToast(getActivity(), "定位失败");
                    getActivity().finish();
                    break;
                case MSG_NEXT_PAGE:
                    // Example: page is 2 when page 2 arrives, so the next load-more asks for page
                    // 3.
                    page++;
                    // dataList was already extended in onSuccess; this only tells the panel to
                    // rebind.
                    slidePanel.getAdapter().notifyDataSetChanged();
                    break;
                case MSG_LOAD_MORE:
                    NearBy(page);//继续请求更多数据
                    break;
            }
        }
    };
    /**
     * Single list backing the adapter; pages are only appended, never replaced, so card indexes
     * stay stable.
     */
    private List<CardDataItem.CardBeanItem> dataList = new ArrayList<>();

    private int page = 1;
    /**
     * True while a nearBy request is in flight; NearBy ignores calls until onSuccess or onFailed
     * clears it, so repeated load-more messages do not send duplicate requests.
     */
    private boolean is_Request = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置布局文件
        setLayoutId(R.layout.nearpeople_fragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //设置沉浸式
        setImmerseLayout(true, R.color.translate);
        RelativeLayout title_bar = (RelativeLayout) view.findViewById(R.id.title_bar);
        title_bar.setBackgroundColor(getResources().getColor(R.color.translate));
        initMiddleTitle("附近的人",1);

        //初始化布局
        initView(view);
        // These spin until MSG_SHOW_CARDS clears their animations.
        startRotateAnimations(iv_seh, iv_sdhw);
        //初始化定位方式
        setPositioningMethod();
        return view;
    }

    //请求附近的人
    private void NearBy(int pg) {
        // The whole request is skipped while another list request is pending.
        if (!is_Request) {
            is_Request = true;
            RequestParams params = new RequestParams("com.api.circle.nearBy");
            params.addData("usr_id", UserCenter.getCcr_id());
            params.addData("dsp_longitude", UserCenter.getLongitude());
            params.addData("dsp_latitude", UserCenter.getLatitude());
            params.addData("city_id", UserCenter.getSelectCityFromDb(UserCenter.getCityString()));
            params.addData("limit", "30");
            params.addData("page", pg + "");
            // The page number is also stored on the params so onSuccess can tell the first page
            // from later ones.
            params.setPage(pg);
            httpReq(true, params);
        }
    }

    //关注人
    private void Follow(String user_id) {
        RequestParams params = new RequestParams("com.api.circle.follow");
        params.addData("user_id", UserCenter.getCcr_id());
        params.addData("follow_user_id", user_id);
        // The followed id is kept on the params object as well.
        params.setString(user_id);
        httpReq(true, params);
    }

    /**
     * Total number of users the server reports; onShow stops triggering load-more once dataList
     * reaches it.
     */
    private Integer count;

    @Override
    public void onSuccess(RequestParams params, ResultBody resultBody) {
        super.onSuccess(params, resultBody);
        if (params.getBiz().equals("com.api.circle.nearBy")) {
            is_Request = false;
            String data = resultBody.getData().toString();
            CardDataItem cardData = new Gson().fromJson(data, CardDataItem.class);
            // Integer.valueOf throws if the count string is not a whole number.
            count = Integer.valueOf(cardData.getCount());
            List<CardDataItem.CardBeanItem> cardList = cardData.getItem();
            dataList.addAll(cardList);
            if (params.getPage() == 1) {
                // The 2000 ms delay keeps the search animation on screen for at least two seconds
                // before the cards appear.
                handler.sendEmptyMessageDelayed(MSG_SHOW_CARDS, 2000);
            } else {
                handler.sendEmptyMessage(MSG_NEXT_PAGE);
            }
        } else if (params.getBiz().equals("com.api.circle.follow")) {
            ToastUtils.showToast(getActivity(), "关注成功");
        }
    }

    @Override
    public void onFailed(RequestParams params, ResultBody resultBody) {
        super.onFailed(params, resultBody);
        if (params.getBiz().equals("com.api.circle.nearBy")) {
            // Cleared on failure too, otherwise no later list request could start.
            is_Request = false;
            // Any failure of the list request shows the location-failed toast and closes the
            // activity.
            handler.sendEmptyMessage(MSG_LOCATION_FAILED);
        }
    }

    //对卡片切换监听
    private CardSlidePanel.CardSwitchListener cardSwitchListener;

    //初始化定位方式
    private void setPositioningMethod() {
        // Requests page 1 through the handler instead of calling NearBy directly.
        handler.sendEmptyMessage(MSG_REQUEST_FIRST_PAGE);
    }

    private void initView(View view) {
        iv_nopepoles = (ImageView) view.findViewById(R.id.iv_nopepoles);
        RoundImageView img_fen = (RoundImageView) view.findViewById(R.id.img_fien);
        String ccr_avatar = UserCenter.getCcr_avatar();
        // Without an avatar URL the image view is left as the layout defines it.
        if (ccr_avatar != null && !ccr_avatar.equals("")) {
            ImageLoadUitl.bind(img_fen, ccr_avatar, R.drawable.emptypicture);
        }

        //隐藏底部条
        View view_tar_bar = view.findViewById(R.id.view_tar_bar);
        view_tar_bar.setVisibility(View.GONE);

        iv_sdhw = (ImageView) view.findViewById(R.id.iv_sdhw);
        iv_seh = (ImageView) view.findViewById(R.id.iv_seh);
        rl_new = (RelativeLayout) view.findViewById(R.id.rl_new);
        img_back = (ImageView) view.findViewById(R.id.img_back);
        // Made clickable again in MSG_SHOW_CARDS once cards are shown.
        img_back.setClickable(false);
        img_back.setImageResource(R.drawable.close_bneary);

        img_right_l = (ImageView) view.findViewById(R.id.img_right_l);  //查看我附近相关的信息
        img_right_l.setClickable(false);
        img_right_l.setVisibility(View.VISIBLE);
        img_right_l.setImageResource(R.drawable.find_pesonal);
        img_right_l.setOnClickListener(this);

        img_back.setOnClickListener(this);
        ImageView iv_bui = (ImageView) view.findViewById(R.id.iv_bui);//不喜欢按钮
        ImageView iv_bui2 = (ImageView) view.findViewById(R.id.iv_bui2);//喜欢按钮
        iv_bui.setOnClickListener(this);
        iv_bui2.setOnClickListener(this);
        slidePanel = (CardSlidePanel) view.findViewById(R.id.image_slide_panel);
        cardSwitchListener = new CardSlidePanel.CardSwitchListener() {

            @Override
            public void onShow(int index) {
                Log.d("Card", "正在显示-" + dataList.get(index).getCcr_name() + "===" + index);
                // Load-more is only considered while fewer users are loaded than the server count.
                if (dataList.size() < count) {
                    // Trigger point is two thirds through the loaded list: with 30 cards it fires
                    // at index 30 - 10 = 20, with 60 cards at 40.
                    if (index == dataList.size() - dataList.size() / 3) {
                        handler.sendEmptyMessage(MSG_LOAD_MORE);
                    }
                }
            }

            @Override
            public void onCardVanish(int index, int type) {
                // type is the swipe direction code; 1 means like and may send a follow request.
                setWhetherAttention(type, index);
                // When the last loaded card leaves, the empty-state image and close icon are
                // shown.
                if (index >= dataList.size() - 1) {
                    initMiddleTitle("附近的人");
                    img_back.setImageResource(R.drawable.nopeh_close);
                    iv_nopepoles.setAnimation(AnimationUtil.staAnimation());
                    iv_nopepoles.setVisibility(View.VISIBLE);
                }
                Log.d("Card", "正在消失-" + dataList.get(index).getCcr_name() + " 消失type=" + type + "===" + index + "===" + dataList.size());
            }
        };
        slidePanel.setCardSwitchListener(cardSwitchListener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                getActivity().finish();
                break;
            case R.id.iv_bui://不喜欢
                // Arguments 0 and 1 match the type codes that setWhetherAttention compares
                // against: 0 dislike, 1 like.
                slidePanel.vanishOnBtnClick(0,0);
                break;
            case R.id.iv_bui2://喜欢
                slidePanel.vanishOnBtnClick(1,1);
                break;
            case R.id.img_right_l://查看我的关注
                // Viewing follows requires a logged-in user; otherwise only a toast is shown.
                if(!UserCenter.isLogin()){
                    ToastUtils.showToast(getActivity(), "请先登录。。");
                    return;
                }
                startActivity(new Intent(getActivity(), UpdatesActivity.class));
                break;
        }
    }
    /**
     * Holds the card's child views so findViewById runs once per card view; bindView caches it in
     * the view tag.
     */
    class ViewHolder {
        ImageView imageView;
        View maskView;
        TextView userNameTv;
        TextView imageNumTv;
        TextView tv_buy;
        TextView gendertv;
        public ViewHolder(View view) {
            imageView = (ImageView) view.findViewById(R.id.card_image_view);
            maskView = view.findViewById(R.id.maskView);
            userNameTv = (TextView) view.findViewById(R.id.card_user_name);
            tv_buy = (TextView) view.findViewById(R.id.tv_buy);
            gendertv = (TextView) view.findViewById(R.id.card_other_description);
        }

        public void bindData(CardDataItem.CardBeanItem data) {
            // Skips binding when the fragment is detached, since Glide needs the activity here.
            if (getActivity() == null) return;
            //显示图片
            Glide.with(getActivity()).load(data.getCcr_avatar()).placeholder(R.drawable.peonh).error(R.drawable.peonh).into(imageView);
            //显示姓名
            userNameTv.setText(data.getCcr_name());
            // A null or empty distance shows the no-location text instead.
            if (data.getMile() != null && !data.getMile().equals("")) {
                String mile = data.getMile();
                gendertv.setText(mile);
            } else {
                gendertv.setText("暂无定位信息");
            }

            String order_item = data.getOrder_item();
            if (!TextUtils.isEmpty(order_item))
                tv_buy.setText("最近消费:" + order_item);
            else {
                tv_buy.setText("");
            }

            // Any gender value other than "男" gets the girl icon; a null gender gets the boy icon.
            if (data.getCcr_gender() != null && !data.getCcr_gender().equals("男")) {
                setPraiSestepMap(gendertv, R.drawable.girl_ap);
            } else {
                setPraiSestepMap(gendertv, R.drawable.boy_nan);
            }
        }
    }

    /**
     * Adapter reading straight from dataList; its count grows as pages are appended.
     */
    private CardAdapter cardAdapter = new CardAdapter() {

        @Override
        public int getLayoutId() {
            return R.layout.card_item;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public void bindView(View view, int index) {
            // Reuses the holder stored on a previously bound view instead of creating a new one.
            Object tag = view.getTag();

            ViewHolder viewHolder;
            if (tag != null) {
                viewHolder = (ViewHolder) tag;
            } else {
                viewHolder = new ViewHolder(view);
                view.setTag(viewHolder);
            }
            viewHolder.bindData(dataList.get(index));
        }

        @Override
        public Rect obtainDraggableArea(View view) {
            //使用这种方式指定可拖动区域
            View targetView = view.findViewById(R.id.card_item_content);
            // The draggable rectangle is the card bounds inset by the content and top layout
            // paddings; for example left 0 with paddings 10 and 5 gives left 15.
            int left = view.getLeft() + targetView.getPaddingLeft() + view.findViewById(R.id.card_top_layout).getPaddingLeft();
            int right = view.getRight() - targetView.getPaddingRight() - view.findViewById(R.id.card_top_layout).getPaddingRight();
            int top = view.getTop() + targetView.getPaddingTop() + view.findViewById(R.id.card_top_layout).getPaddingTop();
            // The bottom edge uses the bottom layout's padding instead of the top layout's.
            int bottom = view.getBottom() - targetView.getPaddingBottom() - view.findViewById(R.id.card_bottom_layout).getPaddingBottom();
            return new Rect(left, top, right, bottom);
        }
    };

    private void startRotateAnimations(ImageView iv_round, final ImageView iv_round2) {
        // Two animation resources drive the two rings, sharing one linear interpolator for a
        // constant rotation speed.
        final Animation rotateAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_round_rotate);
        LinearInterpolator lir = new LinearInterpolator();
        rotateAnimation.setInterpolator(lir);
        if (rotateAnimation != null) {
            iv_round.startAnimation(rotateAnimation);
        }
        final Animation rotateAnimation2 = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_round_rotatw);
        rotateAnimation2.setInterpolator(lir);
        if (rotateAnimation2 != null) {
            iv_round2.startAnimation(rotateAnimation2);
        }
    }

    /**
     * 设置图标在TextView左侧
     */
    public void setPraiSestepMap(TextView view, int id) {
        Drawable drawable_1 = getActivity().getResources().getDrawable(id);
        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first.
        drawable_1.setBounds(0, 0, drawable_1.getMinimumWidth(), drawable_1.getMinimumHeight());
        view.setCompoundDrawables(drawable_1, null, null, null);
    }

    /**
     * Sends a follow request for a liked card unless its follow_status is "1" (following) or "2"
     * (mutual).
     */
    protected void setWhetherAttention(int type, int index) { //关注类型
        CardDataItem.CardBeanItem item = dataList.get(index);
        String ccr_id = item.getCcr_id();
        String follow_status = item.getFollow_status();
        // A null status is treated as empty, so a liked card with no status is followed.
        if (follow_status == null) follow_status = "";
        if (type == 1) {//type=1（喜欢）0=不喜欢
            //1.关注 2.相互关注
            if (!follow_status.equals("1") && !follow_status.equals("2")) {
                Follow(ccr_id);//去关注
            }
        }
    }
}
