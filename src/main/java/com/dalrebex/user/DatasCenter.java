/*
 * Keeps one list of TypeMenu objects in a static field shared by the whole process.
 */
package com.dalrebex.user;

import com.dalrebex.user.bean.TypeMenu;

import java.util.ArrayList;

public class DatasCenter {
    private static ArrayList<TypeMenu> typeMenus = new ArrayList<>();

    public static ArrayList<TypeMenu> getTypeMenus() {
        return typeMenus;
    }

    /**
     * The list reference itself is replaced, not copied, and the getter returns that same list, so
     * every caller sees and changes one instance.
     */
    public static void setTypeMenus(ArrayList<TypeMenu> typeMenus) {
        DatasCenter.typeMenus = typeMenus;
    }
}
