package com.dalrebex.user.commodity.listener;

//分类的接口
public interface CategoriesListnener {

}
