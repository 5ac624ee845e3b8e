package com.dalrebex.user.commodity.listener;

//所有商品的接口
public interface ProducAllListLinener {
    //下拉加载
    void dropDown();

    //上拉加载
    void pullUpOk(boolean boo);

    //没有数据
    void nothingLeft();

    //没有数据的时候显示背景图
    void noDataIvBg(boolean boo);
}
