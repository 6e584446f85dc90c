package com.evnoto.dsgoods.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The ViewPager used by the order and bill screens. It behaves like a plain ViewPager; swiping
 * stays on, and the screens keep their radio groups in step through the page listener.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
