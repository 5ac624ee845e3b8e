/*
 * Plain data holder: a public list of entries, each carrying four public string fields, with no
 * logic.
 */
package com.dalrebex.user.bean;

import java.util.ArrayList;

public class LuckyBean
{
public ArrayList<LuckyItmeBean> item;

    public class LuckyItmeBean
    {
        public String ccr_avatar;
        public String ccr_name;
        public String coa_name;
        public String ccr_username;
    }
}
