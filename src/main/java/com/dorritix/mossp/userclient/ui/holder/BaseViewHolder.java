package com.dorritix.mossp.userclient.ui.holder;

/**
 * View引用持有类基类：此类的作用是为了给一些控件持有View引用，同时将该View的生成、findViewById()等操作封装起来。这样在Activity代码中就可以很好的结构化，使findViewById方法中没有大量的代码或者调用过于冗余的方法
 * 
 */
public class BaseViewHolder {

}
