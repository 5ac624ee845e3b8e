/*
 * Two-column picker: the left ListView lists parent TypeMenu entries and the right one lists the
 * children of the chosen parent. A setAllList overload stores the data and builds both
 * TextAdapters through one of two init variants, inflating the layout on the first call and
 * reusing it later. Clicking a parent swaps the child adapter's data and records the parent id in
 * gropid. Clicking a child reports gropid, the child id and its name to OnSelectListener. The
 * one-argument setAllList first folds every later parent's children into the first parent's list.
 */
package com.renrera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dalrebex.user.R;
import com.dalrebex.user.adapter.TextAdapter;
import com.dalrebex.user.bean.TypeMenu;

import java.util.ArrayList;

public class ViewTwo extends LinearLayout implements ViewBaseAction {
    private ListView parentListview;
    private ListView chilistview;

    private TextAdapter parantListViewAdapter;
    private TextAdapter childListViewAdapter;
    private ArrayList<TypeMenu> allList = new ArrayList();

    /**
     * Rows that each init highlights and scrolls to; nothing here assigns them, so both stay 0.
     */
    private int tEaraPosition = 0;
    private int tBlockPosition = 0;

    private OnSelectListener mOnSelectListener;

    private String showString = "";

    public ViewTwo(Context context) {
        super(context);
        mContext = context;
    }

    public ViewTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public interface OnSelectListener {
        void getValue(String groupId, String childId, String showString);
    }

    public ArrayList<TypeMenu> getAllList() {
        return allList;
    }

    /**
     * Mutates the first parent in place: with parents A(a1), B(b1, b2), C(c1), A's children become
     * a1, b1, b2, c1, so the first row lists every child. A null child list on the first parent is
     * first replaced by an empty one.
     */
    public void setAllList(ArrayList<TypeMenu> allList) {
        this.allList = allList;
        // Cleared so a parent id chosen before the data change is not reported for the new data.
        gropid = "";
        if (allList != null && allList.size() > 0) {
            if (allList.get(0).getArrayList() == null) {
                allList.get(0).setArrayList(new ArrayList<TypeMenu>());
            }
            for (int i = 1; i < allList.size(); i++) {
                allList.get(0).getArrayList().addAll(allList.get(i).getArrayList());
            }
        }
        init(mContext);
    }


    /**
     * j is not read; this path skips the merge and uses the init variant whose parent clicks never
     * call the listener.
     */
    public void setAllList(ArrayList<TypeMenu> allList, int j) {
        this.allList = allList;
        gropid = "";
        init(mContext, 1);
    }

    Context mContext;

    /**
     * Differs from init(Context) only in the two click handlers; j is not read.
     */
    private void init(Context context, int j) {
        LayoutInflater minflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // parentListview is null only before the first init, so view_region is inflated once and
        // later calls rebind the same ListViews.
        if (parentListview == null) {
            minflater.inflate(R.layout.view_region,
                    this, true);
        }
        parentListview = (ListView) findViewById(R.id.listView);
        chilistview = (ListView) findViewById(R.id.listView2);
        parantListViewAdapter = new TextAdapter(context, allList,
                R.drawable.choose_item_selected, R.drawable.choose_eara_item_selector);
        parantListViewAdapter.setTextSize(getResources().getDimensionPixelOffset(R.dimen.size_5sp));
        parantListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
        parentListview.setAdapter(parantListViewAdapter);
        parantListViewAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Reuses the child adapter, replacing its rows and clearing its selected text, so
                // the right column follows the clicked parent.
                childListViewAdapter.setmListData(allList.get(position).getArrayList());
                childListViewAdapter.setSelectedText("");
                childListViewAdapter.notifyDataSetChanged();
                gropid = allList.get(position).getIte_id();
            }
        });
        ArrayList<TypeMenu> list;
        // get(tEaraPosition) would throw on an empty list, so the child column then starts empty.
        if (allList.size() == 0) {
            list = new ArrayList<TypeMenu>();
        } else {
            list = allList.get(tEaraPosition).getArrayList();
        }
        childListViewAdapter = new TextAdapter(context, list,
                R.drawable.choose_item_right, R.drawable.choose_plate_item_selector);
        childListViewAdapter.setTextSize(getResources().getDimensionPixelOffset(R.dimen.size_5sp));
        childListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
        chilistview.setAdapter(childListViewAdapter);
        childListViewAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Set before the listener check, so getShowText returns the last clicked child's
                // name even with no listener.
                showString = childListViewAdapter.getmListData().get(position).getIte_name();
                if (mOnSelectListener != null) {
                    // gropid stays empty until a parent row is clicked. Until then the id comes
                    // from the parent whose children are shown.
                    if (gropid.equals("")) {
                        gropid = allList.get(tEaraPosition).getIte_id();
                    }
                    mOnSelectListener.getValue(gropid,
                            childListViewAdapter.getmListData().get(position).getIte_id(),
                            showString);
                }
            }
        });
        setDefaultSelect();
    }

    String gropid = "";

    private void init(Context context) {
        LayoutInflater minflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (parentListview == null) {
            minflater.inflate(R.layout.view_region,
                    this, true);
        }
        parentListview = (ListView) findViewById(R.id.listView);
        chilistview = (ListView) findViewById(R.id.listView2);
        parantListViewAdapter = new TextAdapter(context, allList,
                R.drawable.choose_item_selected, R.drawable.choose_eara_item_selector);
        parantListViewAdapter.setTextSize(getResources().getDimensionPixelOffset(R.dimen.size_5sp));
        parantListViewAdapter.setSelectedPositionNoNotify(tEaraPosition);
        parentListview.setAdapter(parantListViewAdapter);
        parantListViewAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                childListViewAdapter.setmListData(allList.get(position).getArrayList());
                childListViewAdapter.setSelectedText("");
                childListViewAdapter.notifyDataSetChanged();
                gropid = allList.get(position).getIte_id();
                // 点击第一项或没有子项时直接回调所选父项
                if ((position == 0) || allList.get(position).getArrayList().size() ==0){
                    if (mOnSelectListener != null) {
                        mOnSelectListener.getValue(
                                gropid, "", allList.get(position).getIte_name());
                    }
                }
            }
        });
        ArrayList<TypeMenu> list;
        if (allList.size() == 0) {
            list = new ArrayList<TypeMenu>();
        } else {
            list = allList.get(tEaraPosition).getArrayList();
        }
        childListViewAdapter = new TextAdapter(context, list,
                R.drawable.choose_item_right, R.drawable.choose_plate_item_selector);
        childListViewAdapter.setTextSize(getResources().getDimensionPixelOffset(R.dimen.size_5sp));
        childListViewAdapter.setSelectedPositionNoNotify(tBlockPosition);
        chilistview.setAdapter(childListViewAdapter);
        childListViewAdapter.setOnItemClickListener(new TextAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                showString = childListViewAdapter.getmListData().get(position).getIte_name();
                if (mOnSelectListener != null) {
                    // gropid is still empty if no parent was clicked since setAllList, even though
                    // the child column then shows the first parent's children.
                    mOnSelectListener.getValue(
                            gropid,
                            childListViewAdapter.getmListData().get(position).getIte_id(),
                            showString);
                }
            }
        });
        setDefaultSelect();
    }

    /**
     * Scrolls each ListView to its stored position, which is 0 in this class.
     */
    public void setDefaultSelect() {
        parentListview.setSelection(tEaraPosition);
        chilistview.setSelection(tBlockPosition);
    }

    public String getShowText() {
        return showString;
    }


    @Override
    public void show() {

    }

    @Override
    public void hide() {

    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.mOnSelectListener = onSelectListener;
    }

    /**
     * Empties in place the same list object passed to setAllList, so the caller's list is emptied
     * too. It then gives both adapters null data and sets the child highlight index to -1. The
     * adapters are null until the first setAllList, hence the checks.
     */
    public void clear() {
        getAllList().clear();
        if (parantListViewAdapter != null) {
            parantListViewAdapter.setmListData(null);
            parantListViewAdapter.notifyDataSetInvalidated();
        }
        if (childListViewAdapter != null) {
            childListViewAdapter.setmListData(null);
            childListViewAdapter.setSelectedText("");
            childListViewAdapter.setSelectedPositionNoNotify(-1);
            childListViewAdapter.notifyDataSetInvalidated();
        }
    }
}
