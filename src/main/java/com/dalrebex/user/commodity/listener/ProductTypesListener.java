package com.dalrebex.user.commodity.listener;

import com.dalrebex.user.commodity.bean.CommTypeBean;

//产品类别的接口
public interface ProductTypesListener {
    //显示分类的列表
    void showTypeList(CommTypeBean bean);

    //下拉加载
    void dropDown();

    //上拉加载
    void pullUpOk(boolean boo);

    //没有数据
    void nothingLeft();

    //没有数据的时候显示背景图
    void noDatatShowBg(boolean boo);
}
