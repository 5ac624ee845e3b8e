package com.dalrebex.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseListViewFragment extends BaseHttpFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View _content = super.onCreateView(inflater, container, savedInstanceState);

        return _content;
    }

}
