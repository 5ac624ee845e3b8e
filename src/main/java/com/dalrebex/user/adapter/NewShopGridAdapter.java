/*
 * Shows SonitemBean entries as fixed-width text tiles in a grid with a single selection: stype "1"
 * marks the chosen tile and "0" or null the others. Tapping a tile marks it in the data and
 * reports its ste_id and position to the GrideCallbark set through setonGrid. The tile width is
 * computed once in the constructor and applied to each newly inflated tile.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.SonitemBean;
import com.dalrebex.user.util.UiUtils;

import java.util.ArrayList;

public class NewShopGridAdapter extends BaseAdapter {
    private ArrayList<SonitemBean> item=new ArrayList<>();
    private LayoutInflater mInflater;
    private Context mcontext;
    private GrideCallbark grideCallbark;
    private int tileWidth;
    public NewShopGridAdapter(Context mcontext) {
        this.mcontext=mcontext;
        mInflater=(LayoutInflater)mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Computed once here; each newly inflated tile gets this width, and reused tiles keep it.
        tileWidth= UiUtils.setHandoe(mcontext,50,4);
    }
    @Override
    public int getCount() {
        return item==null?0:item.size();
    }

    @Override
    public Object getItem(int position) {
        return item.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GribViewHolder gripview=null;
        View inflate;
        if (convertView==null){
            gripview=new GribViewHolder();
            inflate=mInflater.inflate(R.layout.homeshopgriv_item, parent, false);
            gripview.radio_textview=(TextView)inflate.findViewById(R.id.radio_textview);
            // The cast requires radio_textview's parent in homeshopgriv_item to be a LinearLayout;
            // only the width is forced, the height wraps the text.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)gripview.radio_textview.getLayoutParams();
            layoutParams.width=tileWidth;
            layoutParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
            gripview.radio_textview.setLayoutParams(layoutParams);
            gripview.rla_gire=(LinearLayout)inflate.findViewById(R.id.rla_gire);
            inflate.setTag(gripview);
        }else {
            inflate=convertView;
            gripview=(GribViewHolder)inflate.getTag();
        }
        SonitemBean sonitemBean = item.get(position);
        String stype = sonitemBean.getStype();
        // Background follows stype on every bind, so a reused tile never keeps another tile's
        // selected look.
        if (stype==null || stype.equals("0")){
            gripview.radio_textview.setBackgroundResource(R.drawable.newhometile_item);
        }else {
            gripview.radio_textview.setBackgroundResource(R.drawable.newhometile_itemonc);
        }
        final String ste_id = sonitemBean.getSte_id();
        gripview.radio_textview.setText(sonitemBean.getSte_name());
        gripview.rla_gire.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setData(ste_id,position);
            }
        });
        return inflate;
    }

    /**
     * Example: with three tiles and a tap on position 1 the stypes become "0", "1", "0". Only the
     * data changes, since nothing here calls notifyDataSetChanged; grideCallbark must be set
     * before the first tap, or this throws NullPointerException.
     */
    protected void setData(String ste_id,int possion){
        for (int index=0;index<item.size();index++){
            if (possion==index){
                item.get(index).setStype("1");
            }else {
                item.get(index).setStype("0");
            }
        }
        grideCallbark.setOnnew(ste_id,possion);
    }
    static class GribViewHolder{
        TextView radio_textview;
        LinearLayout rla_gire;
    }

    public void setonGrid(GrideCallbark grideCallbark){
        this.grideCallbark=grideCallbark;
    }
    /**
     * Keeps the caller's list without redrawing; a null list gives a count of 0.
     */
    public void setarrlist(ArrayList<SonitemBean> item){
        this.item=item;
    }
    public ArrayList<SonitemBean> getarrlist(){
        return item;
    }
    public interface GrideCallbark{
        void setOnnew(String ste_id,int position);
    }
}
