/*
 * Gives SpringView a centred text view to use as its header. Subclasses pass their own label
 * through the protected constructor.
 */
package com.evnoto.dsgoods.tools;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;

/**
 * SpringView's pull-down header: a line of text above the list.
 */
public class SimpleHeader implements SpringView.DragHander {
    private final Context context;
    private final String text;

    public SimpleHeader(Context context) {
        // The public constructor fixes the pull-down label, and SimpleFooter uses the protected
        // one instead.
        this(context, "下拉刷新");
    }

    protected SimpleHeader(Context context, String text) {
        this.context = context;
        this.text = text;
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup parent) {
        // Builds a new TextView on each call from the stored Context, not the inflater. The
        // padding values are raw pixels, not dp.
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 24, 0, 24);
        textView.setText(text);
        return textView;
    }
}
