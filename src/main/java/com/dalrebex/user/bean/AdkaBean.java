/*
 * Plain mutable holder of an int poinssd and a name, each with a getter and setter.
 */
package com.dalrebex.user.bean;

public class AdkaBean  {
    private int poinssd;
    private String name;

    public int getPoinssd() {
        return poinssd;
    }

    public void setPoinssd(int poinssd) {
        this.poinssd = poinssd;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
