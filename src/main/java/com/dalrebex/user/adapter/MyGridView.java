/*
 * A GridView that measures to the full height of its rows instead of scrolling, so it can sit
 * inside a scrolling parent.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
  
    public MyGridView(Context context, AttributeSet attrs) {   
        super(context, attrs);   
    }   
    
    public MyGridView(Context context) {   
        super(context);   
    }   
    
    public MyGridView(Context context, AttributeSet attrs, int defStyle) {   
        super(context, attrs, defStyle);   
    }   
    
    @Override   
    /**  
     *  
     * 设置不滚动  
     */  
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {   
    	// Integer.MAX_VALUE >> 2 is the largest size that fits MeasureSpec's size bits; with
    	// AT_MOST the grid may take as much height as its rows need.
    	int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST); 
    	
        super.onMeasure(widthMeasureSpec, expandSpec);   
           
    }  
}
