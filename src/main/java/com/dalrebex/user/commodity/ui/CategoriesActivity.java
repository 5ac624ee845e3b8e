/*
 * Shows a two-column grid of categories for the type named by the launching intent. A
 * CategoriesPer is built with this activity as both arguments, since the activity is also its
 * CategoriesListnener. initdata runs first, passing the intent's id and name to it and attaching
 * the adapter it supplies. Only then does initview ask it to load via getTopLevel.
 */
package com.dalrebex.user.commodity.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dalrebex.user.BaseActivity;
import com.dalrebex.user.R;
import com.dalrebex.user.commodity.adapter.CategoriesAdapter;
import com.dalrebex.user.commodity.listener.CategoriesListnener;
import com.dalrebex.user.commodity.per.CategoriesPer;

public class CategoriesActivity extends BaseActivity implements CategoriesListnener {

    private CategoriesPer categoriesPer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLayoutId(R.layout.activity_categories);
        super.onCreate(savedInstanceState);
        categoriesPer = new CategoriesPer(this, this);
        initdata();
        initview();
    }

    private void initdata() {
        initMiddleTitle("商家分类");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent, so id and t_name may be null here
        // and are passed on as-is.
        String id = intent.getStringExtra("id");
        String t_name = intent.getStringExtra("name");

        categoriesPer.setTypeId(id, t_name);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // The grid shows whatever CategoriesPer fills into this adapter; the activity never edits
        // the list itself.
        CategoriesAdapter catgorAdapte = categoriesPer.getCatgorAdapte();
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(catgorAdapte);
    }

    private void initview() {
        categoriesPer.getTopLevel();
    }


}
