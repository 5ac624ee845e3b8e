/*
 * Shows a list of pictures as a grid of equal squares inside a FlowLayout taken from an inflated
 * layout. The constructors inflate the layout and keep the context and container. setPingPictures
 * then sizes the container for the number of rows and adds one square item per picture, each bound
 * to its URL. Row width is the screen width less this view's padding, so the view must be built
 * from an Activity context.
 */
package com.dalrebex.user.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.c.util.SystemUtil;
import com.dalrebex.user.R;
import com.dalrebex.user.bean.PingPicture;
import com.dalrebex.user.util.ImageLoadUitl;

import java.util.ArrayList;

public class ShowPictureView extends RelativeLayout {

    Context context;
    FlowLayout bg_contain;
    /**
     * Pictures per row; must be positive, since setPingPictures divides by it.
     */
    int clomeCount = 5;// 每行显示的图片数量
    int line = 0;
    ArrayList<PingPicture> PingPictures = new ArrayList<PingPicture>();

    public ShowPictureView(Context context) {
        super(context);
        init();
        View view = LayoutInflater.from(context).inflate(
                R.layout.four, null, false);
        initview(context, view);
        addView(view);
    }


    public ShowPictureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        View view = LayoutInflater.from(context).inflate(
                R.layout.four, null, false);
        initview(context, view);
        addView(view);
    }

    public int getMax() {
        return clomeCount;
    }

    /**
     * Only affects the next setPingPictures call; pictures already shown keep their layout.
     */
    public void setMax(int max) {
        this.clomeCount = max;
    }

    public ArrayList<PingPicture> getPingPictures() {
        return PingPictures;
    }

    public void init() {
    }

    /**
     * Stores the caller's list itself and rebuilds the grid from it; a null list throws. Rows are
     * the count divided by clomeCount, rounded up: 7 pictures at 5 per row give 1 full row plus a
     * remainder of 2, so 2 rows.
     */
    public void setPingPictures(ArrayList<PingPicture> PingPictures) {
        this.PingPictures = PingPictures;
        // 根据图片的数量,判断显示行数
        if (PingPictures.size() != 0) {
            int lineCount = this.PingPictures.size() / clomeCount;
            line = this.PingPictures.size() % clomeCount == 0 ? lineCount
                    : lineCount + 1;
        } else {
            line = 0;
        }
        int leftR = this.getPaddingLeft() + this.getPaddingRight();
        int gap = getResources().getDimensionPixelOffset(R.dimen.size_5dp);
        // The cast throws ClassCastException unless the context given to the constructor is an
        // Activity.
        int windowWidth = SystemUtil.getWindowWidth((Activity) context)
                - leftR;

        // Height is one square per row plus a gap above, between and below the rows: width 1080
        // px, 5 per row, a 10 px gap and 2 rows give 216 × 2 + 10 × 3 = 462 px.
        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, (int) (windowWidth * 1.0 / clomeCount
                * line + gap * 1.0 * (line + 1)));
        bg_contain.setLayoutParams(layoutParams);
        // Clearing first keeps items from an earlier call out of the new grid.
        bg_contain.removeAllViews();
        {
            for (PingPicture pingPicture : PingPictures) {

                // Square side uses integer division, so 1082 px at 5 per row gives 216 px.
                addItem(context, pingPicture, windowWidth / (clomeCount ));
            }
        }
    }

    private void initview(Context context, View view) {
        this.context = context;
        bg_contain = (FlowLayout) view.findViewById(R.id.bg_contian);
    }

    private View addItem(Context context, PingPicture ping, int w) {

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w,w);
        View view = LayoutInflater.from(context).inflate(
                R.layout.fouritem, null, false);

        ImageLoadUitl.bind((ImageView) view.findViewById(R.id.bg_img1),ping.getUrl(),R.drawable.lusuo);

        view.setLayoutParams(layoutParams);
        bg_contain.addView(view);
        return view;
    }

}
