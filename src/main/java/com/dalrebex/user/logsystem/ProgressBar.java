/*
 * Wraps an inflated progress layout made of a circular spinner, a background panel and a text
 * label, which can be shown and hidden together. The constructor inflates the layout and starts
 * with both views hidden. The show and remove methods use the spinner's visibility as the state
 * for both views. An instance made with the no-argument constructor has no views, so all its
 * methods do nothing.
 */
package com.dalrebex.user.logsystem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ProgressBar {
    private CircularProgressView circularProgressView;
    private Context context;
    private View inflate;
    private RelativeLayout probg;
    private TextView t_content;

    /**
     * Inflates without attaching to a parent; the context argument is not used.
     */
    public ProgressBar(Context context,LayoutInflater layoutInflater) {
        if (inflate == null) {
            inflate = layoutInflater.inflate(R.layout.progress, null,false);
            circularProgressView = (CircularProgressView) inflate.findViewById(R.id.circularProgressView);
            t_content=(TextView)inflate.findViewById(R.id.t_content);

            // The animation is reset before hiding, so it restarts from the beginning when shown.
            circularProgressView.resetAnimation();
            probg=(RelativeLayout)inflate.findViewById(R.id.probg);

            circularProgressView.setVisibility(View.GONE);
            probg.setVisibility(View.GONE);

        }
    }
    /**
     * Leaves every view null, so showProgress and removeProgress return without doing anything.
     */
    public ProgressBar(){

    }

    /**
     * The text is replaced on every call, even when the spinner is already showing; the context
     * argument is not used.
     */
    public void  showProgress(Context context,String str){
        if(circularProgressView!=null){
            // The spinner's visibility decides whether the background is shown too, so the two
            // views always change together.
            if(circularProgressView.getVisibility()!=View.VISIBLE){
                circularProgressView.setVisibility(View.VISIBLE);
                probg.setVisibility(View.VISIBLE);
            }
            t_content.setText(str);
        }
    }

    /**
     * Shows the views but leaves the label's previous text in place.
     */
    public void  showProgress(Context context){
        if(circularProgressView!=null){
            if(circularProgressView.getVisibility()!=View.VISIBLE){
                circularProgressView.setVisibility(View.VISIBLE);
                probg.setVisibility(View.VISIBLE);
            }
        }
    }

    public void removeProgress(){
        if(circularProgressView!=null) {
            // Both views are hidden only if the spinner is currently visible; otherwise nothing
            // changes.
            if (circularProgressView.getVisibility() == View.VISIBLE) {
                circularProgressView.setVisibility(View.GONE);
                probg.setVisibility(View.GONE);
            }
        }
    }
}
