/*
 * Abstract subclass of BaseHttpFragment whose onCreateView only defers to the inherited inflation
 * of layoutId.
 */
package com.dalrebex.user;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseListViewFragment extends BaseHttpFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}
