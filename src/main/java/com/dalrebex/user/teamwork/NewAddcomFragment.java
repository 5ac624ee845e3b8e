/*
 * Provides a fragment form of the review screen. It inflates its layout through the base class,
 * sets the title and a back button, and creates a NewAddcomPer bound to itself as the listener. It
 * implements the same NewAddcomlister and SelectPhotoCall callbacks as the activity, but in this
 * fragment those callbacks do nothing.
 */
package com.dalrebex.user.teamwork;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dalrebex.user.R;
import com.dalrebex.user.fragment.BaseCutPictureFragmentNew;
import com.dalrebex.user.teamwork.listener.NewAddcomlister;
import com.dalrebex.user.teamwork.persenter.NewAddcomPer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewAddcomFragment extends BaseCutPictureFragmentNew implements NewAddcomlister, NewAddCommView.SelectPhotoCall {

    private NewAddcomPer newAddcomPer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The layout id is set before super.onCreateView, which returns the view used below.
        setLayoutId(R.layout.newaddcom_fragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The presenter takes the host activity as its context.
        newAddcomPer = new NewAddcomPer(this.getActivity(), this);
        initview(view);

        return view;
    }

    private void initview(View view) {

        initMiddleTitle("订单评价");

        ListView listView = (ListView) view.findViewById(R.id.commit_list);
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not just this fragment.
                getActivity().finish();
            }
        });


    }


    @Override
    public void onDestroy() {
        super.onDestroy();

        if (newAddcomPer != null) {
            newAddcomPer = null;
        }


    }

    @Override
    public void filshs() {

    }

    @Override
    public void dislog() {

    }

    @Override
    public void setSelectphoto(ArrayList<String> list, int poson) {

    }

    @Override
    public void getBitmap(List<String> mSelectPath) {

    }

    @Override
    public void setSelectphoto(JSONObject jsonObject, int poson, boolean res) {

    }

    @Override
    public void setGroup(JSONArray array, int poson, String s, String s1, String s2, String s3, boolean res) {

    }

    @Override
    public void commplay(String type) {

    }
}
