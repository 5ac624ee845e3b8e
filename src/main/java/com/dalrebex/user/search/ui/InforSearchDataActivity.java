/*
 * Shows a search screen whose keyword goes to an InforSearchDataPer, which also supplies the
 * adapter that the result list displays. The presenter is created in onCreate before the views are
 * wired, because initview asks it for that adapter. A search starts either from the keyboard's
 * search action or from the t_right view. Both paths hide the soft keyboard and pass the trimmed
 * text to searchDataShow.
 */
package com.dalrebex.user.search.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.search.per.InforSearchDataPer;
import com.dalrebex.user.util.CommonUtils;

public class InforSearchDataActivity extends BaseActivity implements View.OnClickListener {

    private EditText t_search;
    private InforSearchDataPer inforSearchDataPer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_infor_search_data);
        super.onCreate(savedInstanceState);
        inforSearchDataPer=new InforSearchDataPer(this);
        initview();
    }

    private void initview() {
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView t_right=(TextView)findViewById(R.id.t_right);
         t_search = (EditText) findViewById(R.id.t_search);
         t_search.setHint("搜索资讯...");
        t_right.setOnClickListener(this);
        RecyclerView rel_info_list=(RecyclerView)findViewById(R.id.rel_info_list);
        rel_info_list.setLayoutManager(new LinearLayoutManager(this));
        rel_info_list.setAdapter(inforSearchDataPer.getSearchDataAdapter());
        // Only the IME search action is consumed; returning false for other actions leaves them to
        // the default handling. An empty keyword still hides the keyboard and consumes the action,
        // but no search is sent.
        t_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    CommonUtils.hideSoftInput(t_search.getContext(),t_search);
                    String searchKeyWord = t_search.getText().toString().trim();
                    if (!TextUtils.isEmpty(searchKeyWord)) {
                        inforSearchDataPer.searchDataShow(searchKeyWord);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.t_right:
                // Unlike the keyboard path, this passes the trimmed text without checking whether
                // it is empty, and it searches before hiding the keyboard.
                inforSearchDataPer.searchDataShow(t_search.getText().toString().trim());
                CommonUtils.hideSoftInput(t_search.getContext(),t_search);
                break;
        }
    }
}
