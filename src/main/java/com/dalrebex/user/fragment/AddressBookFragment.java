/*
 * Lists the phone's contacts grouped under letter headings, lets the user follow a contact or
 * invite one by SMS, and marks a contact as followed when the server confirms. onCreateView sets
 * up the list and either loads the contacts at once or asks for READ_CONTACTS, and
 * onRequestPermissionsResult loads them if the permission is granted. loadContacts reads names and
 * numbers, sorts them by first letter and rebuilds the shared persons list in place; the adapter
 * holds that list by reference. A follow request goes out through httpReq carrying its row
 * position, and the reply comes back in onSuccess.
 */
package com.dalrebex.user.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalrebex.user.BaseHttpFragment;
import com.dalrebex.user.HttpURL;
import com.dalrebex.user.R;
import com.dalrebex.user.adapter.AddressBookAdapter;
import com.dalrebex.user.bean.Person;
import com.dalrebex.user.bean.RequestParams;
import com.dalrebex.user.bean.ResultBody;
import com.dalrebex.user.util.ToastUtils;
import com.dalrebex.user.util.UserCenter;
import com.dorvivia.PingYinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 手机通讯录：按首字母分组列出联系人，点击邀请（短信）；type "1" 的联系人可关注
 */
public class AddressBookFragment extends BaseHttpFragment implements AddressBookAdapter.OnAttentionCall {
    private static final int REQUEST_CONTACTS = 101;
    private ListView lv_addressbook;
    private TextView tv_addressbook_empty;
    /**
     * Holds both heading rows and contact rows. The adapter is given this same list, so the code
     * here only clears and refills it.
     */
    private List<Person> persons = new ArrayList<>();
    private AddressBookAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLayoutId(R.layout.addressbook_fragment);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        initMiddleTitle("通讯录");
        initBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        initProgressView(getActivity(), view, inflater, R.id.container);
        lv_addressbook = (ListView) view.findViewById(R.id.lv_addressbook);
        tv_addressbook_empty = (TextView) view.findViewById(R.id.tv_addressbook_empty);
        adapter = new AddressBookAdapter(getActivity(), persons);
        adapter.setOnatt(this);
        lv_addressbook.setAdapter(adapter);
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            loadContacts();
        } else {
            requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACTS);
            // Shows the empty text while the permission prompt is open, since no contacts have
            // been loaded yet.
            showEmpty();
        }
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CONTACTS) {
            // An empty grant array means the request was interrupted, and it is treated as a
            // denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadContacts();
            } else {
                ToastUtils.showToast(getActivity(), "请允许读取通讯录");
            }
        }
    }

    /**
     * 读取通讯录，按拼音首字母排序并插入字母标题行
     */
    private void loadContacts() {
        List<Person> contacts = new ArrayList<>();
        // Queries phone-number rows rather than contacts, so a contact with two numbers yields two
        // entries.
        Cursor cursor = getActivity().getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    String phone = cursor.getString(1);
                    if (TextUtils.isEmpty(phone)) {
                        continue;
                    }
                    // Spaces and dashes are stripped: e.g. "12-34 56" becomes "123456".
                    phone = phone.replace(" ", "").replace("-", "");
                    if (TextUtils.isEmpty(name) || name.length() < 2) {
                        name = phone;// 单字名会被当成标题行
                    }
                    Person person = new Person();
                    person.setName(name);
                    person.setPhone(phone);
                    // New contact rows start as type "0" with an empty cc_i. Heading rows below
                    // get an empty type, and a followed contact becomes "2" in onSuccess.
                    person.setType("0");
                    person.setCc_i("");
                    contacts.add(person);
                }
            } finally {
                cursor.close();
            }
        }
        // Sorting is by first letter only. Collections.sort is stable, so contacts that share a
        // letter keep the provider's order. "#" sorts before "A" because its char value is lower.
        Collections.sort(contacts, new Comparator<Person>() {
            @Override
            public int compare(Person o1, Person o2) {
                return getLetter(o1.getName()).compareTo(getLetter(o2.getName()));
            }
        });
        persons.clear();
        // Because the list is sorted by letter, a heading is inserted exactly when the letter
        // changes. E.g. letters A, A, B give an A heading, two contacts, a B heading, one contact.
        String last = null;
        for (Person p : contacts) {
            String letter = getLetter(p.getName());
            if (!letter.equals(last)) {
                Person title = new Person();
                title.setName(letter);
                title.setType("");
                persons.add(title);
                last = letter;
            }
            persons.add(p);
        }
        // The adapter is notified only after the whole list has been rebuilt.
        adapter.notifyDataSetChanged();
        showEmpty();
    }

    private String getLetter(String name) {
        // Takes the first character of converterToFirstSpell's result and upper-cases it. An empty
        // result, or any character outside A to Z, goes under "#".
        String spell = PingYinUtil.converterToFirstSpell(name);
        if (TextUtils.isEmpty(spell)) {
            return "#";
        }
        String letter = spell.substring(0, 1).toUpperCase();
        return letter.matches("[A-Z]") ? letter : "#";
    }

    private void showEmpty() {
        tv_addressbook_empty.setVisibility(persons.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * 关注已注册的联系人
     */
    @Override
    public void setonAttenCall(int postion, String usr_id) {
        RequestParams params = new RequestParams(HttpURL.BIZ.Follow);
        params.addData("user_id", UserCenter.getCcr_id());
        params.addData("follow_user_id", usr_id);
        // The row position travels with the request so that onSuccess can update the same row.
        params.setPosition(postion);
        httpReq(true, params);
    }

    /**
     * 短信邀请未注册的联系人
     */
    @Override
    public void setonionCall(String uic_contact_i) {
        // The smsto: URI opens a message composer addressed to this number with the invite text
        // filled in.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + uic_contact_i));
        intent.putExtra("sms_body", "我在用五牛到家，邀请你一起来：" + HttpURL.inviteUrl.trim());
        startActivity(intent);
    }

    @Override
    public void onSuccess(RequestParams params, ResultBody resultBody) {
        super.onSuccess(params, resultBody);
        if (params.getBiz().equals(HttpURL.BIZ.Follow)) {
            int position = params.getPosition();
            // The position is checked against the current list, because the list may have been
            // rebuilt while the request was pending.
            if (position >= 0 && position < persons.size()) {
                persons.get(position).setType("2");
                adapter.notifyDataSetChanged();
            }
            ToastUtils.showToast(getActivity(), "关注成功");
        }
    }
}
