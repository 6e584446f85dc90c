package com.evnoto.dsgoods.tools;

import android.content.Context;

/**
 * SpringView's pull-up footer: a line of text below the list.
 */
public class SimpleFooter extends SimpleHeader {

    public SimpleFooter(Context context) {
        super(context, "上拉加载更多");
    }
}
