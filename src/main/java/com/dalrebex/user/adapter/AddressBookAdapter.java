/*
 * Renders a contacts list mixing section headers and contact rows. An entry whose name has one
 * character, or equals the unfollowed-contacts heading, becomes a header; every other entry
 * becomes a contact row whose phone label and icon follow the last character of its type. Tapping
 * a contact's icon reports to the registered OnAttentionCall: type "0" passes the phone, type "1"
 * passes the position and the cc_i value.
 */
package com.dalrebex.user.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalrebex.user.R;
import com.dalrebex.user.bean.Person;

import java.util.ArrayList;
import java.util.List;

public class AddressBookAdapter extends BaseAdapter {
    private static final int ADDRES_VIEW_TYPE_TITLE = 0;
    private static final int ADDRES_VIEW_TYPE_CONTEXT = 1;
    private static final int ADDRES_VIEW_TYPE_HOT = 2;
    private Context context;
    private List<Person> list=new ArrayList<>();
    private OnAttentionCall onAttentionCall;

    public AddressBookAdapter(Context context,List<Person> lists) {
        this.context = context;
        // Keeps the caller's list object, so getlist and the rows reflect the caller's later
        // changes to it.
        this.list=lists;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // ListView keeps a separate recycle pool per type, so a recycled row arrives with the
        // layout and holder built for its own type.
        return 5;
    }
    @Override
    public boolean isEnabled(int position) {
        Person person = list.get(position);
        String name = person.getName();
        // Single-letter index headers are not clickable
        if (name.length()==1) {
            return false;
        }
        return super.isEnabled(position);
    }

    @Override
    public int getItemViewType(int position) {
        Person person = list.get(position);
        String name = person.getName();
        // Headers are a single character such as the index letter "A" or the unfollowed-contacts
        // heading; isEnabled disables only the single-character form, so that heading stays
        // clickable.
        if(name.length()==1||name.equals("未关注联系人")){
            return ADDRES_VIEW_TYPE_TITLE;
        }else {
            return ADDRES_VIEW_TYPE_CONTEXT;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(context, R.layout.addressbook_item, null);

                // Every row inflates the same container and fills its ViewStub once, at creation;
                // a ViewStub inflates only once, so a row keeps its type for life.
                ViewStub view_stub= convertView.findViewById(R.id.view_stub);
                switch (viewType) {
                    case ADDRES_VIEW_TYPE_TITLE:
                        view_stub.setLayoutResource(R.layout.index);
                        view_stub.inflate();
                        holder.indexTv = (TextView) convertView.findViewById(R.id.indexTv);
                        break;
                    case ADDRES_VIEW_TYPE_CONTEXT:
                        view_stub.setLayoutResource(R.layout.item);
                        view_stub.inflate();
                        holder.indexTv = (TextView) convertView.findViewById(R.id.indexTv);
                        holder.itemTv = (TextView) convertView.findViewById(R.id.itemTv);
                        holder.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);
                        holder.iv_yao= convertView.findViewById(R.id.iv_yao);
                        break;
                }
                    convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final Person person=list.get(position);
        switch (viewType) {
            case ADDRES_VIEW_TYPE_TITLE:
                holder.indexTv.setText(person.getName());
                break;
            case ADDRES_VIEW_TYPE_CONTEXT:
                // Labels match on the last character of the type, while the click handler below
                // compares the whole string.
                if (person.getType().endsWith("0")){
                    holder.iv_yao.setImageResource(R.drawable.invitsdw);
                    holder.tv_phone.setText(person.getPhone());
                }else if (person.getType().endsWith("1")){
                    // Types ending in 1 and 2 get the same phone suffix; only the icon tells them
                    // apart.
                    holder.tv_phone.setText(person.getPhone()+"  五牛到家用户");
                    holder.iv_yao.setImageResource(R.drawable.contacts);
                }else if (person.getType().endsWith("2")){
                    holder.tv_phone.setText(person.getPhone()+"  五牛到家用户");
                    holder.iv_yao.setImageResource(R.drawable.contacts_unfollnew);
                }
                final String cc_i = person.getCc_i();
                final String phone = person.getPhone();
                holder.itemTv.setText(person.getName());
                // A fresh listener is set on each bind, replacing the previous entry's; it
                // captures this entry's type, phone, cc_i and position.
                holder.iv_yao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (person.getType().equals( "0")){
                            onAttentionCall.setonionCall(phone);
                        }else if (person.getType().equals( "1")){
                            // For type "2" a tap does nothing.
                            onAttentionCall.setonAttenCall(position, cc_i);
                        }else if (person.getType().equals( "2")){
                        }
                    }
                });
                break;
        }
        return convertView;
    }


    /**
     * Has to be set before a type "0" or "1" icon is tapped, since the click handler calls it with
     * no null check.
     */
    public void setOnatt(OnAttentionCall onatt) {
        this.onAttentionCall = onatt;
    }

    public interface OnAttentionCall {
        void setonAttenCall(int postion, String usr_id);
        void setonionCall(String uic_contact_i);
    }

    public List<Person> getlist(){
        return list;
    }

    static class ViewHolder {
        public TextView indexTv;
        public TextView itemTv;
        public TextView tv_phone;
        public ImageView iv_yao;
        public ViewStub view_stub;
    }
}
