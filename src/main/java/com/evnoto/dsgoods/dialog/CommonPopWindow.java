/*
 * Wraps a PopupWindow whose content is one inflated layout, set up through a builder. build()
 * inflates the layout and creates a focusable window that closes on an outside touch. It then
 * hands the inflated view straight to the ViewClickListener, so the caller can find and wire its
 * children. showAsBottom later shows the window at the bottom of the anchor's root view. When
 * dimming is enabled and the context is an Activity, showing fades the activity window to alpha
 * 0.6 and dismissing sets it back to 1.
 */
package com.evnoto.dsgoods.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A popup built from one layout: the builder inflates it, hands the view to the ViewClickListener
 * (getChildView) to fill, and showAsBottom shows it at the bottom of the screen.
 */
public class CommonPopWindow {

    /**
     * Called once the popup's layout is inflated, before it shows.
     */
    public interface ViewClickListener {
        void getChildView(PopupWindow mPopupWindow, View view, int layoutResId);
    }

    private final PopupWindow popupWindow;
    private final Context context;
    private final boolean darkEnable;

    /**
     * All setup, including the listener call, happens here inside build(), so the view is ready
     * before showAsBottom is ever called.
     */
    private CommonPopWindow(Builder builder, Context context) {
        this.context = context;
        this.darkEnable = builder.darkEnable;
        View view = LayoutInflater.from(context).inflate(builder.layoutResId, null);
        popupWindow = new PopupWindow(view, builder.width, builder.height, true);
        // An animation style of 0 is the builder's default, and it leaves the window's own
        // animation in place.
        if (builder.animationStyle != 0) {
            popupWindow.setAnimationStyle(builder.animationStyle);
        }
        popupWindow.setBackgroundDrawable(builder.background);
        popupWindow.setOutsideTouchable(true);
        // Dismissal restores full opacity, which undoes the 0.6 set in showAsBottom whether the
        // popup closes by an outside touch or by dismiss().
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setDark(1f);
            }
        });
        if (builder.listener != null) {
            builder.listener.getChildView(popupWindow, view, builder.layoutResId);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Shows the popup along the bottom edge of the anchor's window, darkening the screen behind it
     * if the builder asked for that.
     */
    public CommonPopWindow showAsBottom(View anchor) {
        setDark(0.6f);
        popupWindow.showAtLocation(anchor.getRootView(), Gravity.BOTTOM, 0, 0);
        return this;
    }

    private void setDark(float alpha) {
        // Does nothing unless dimming was enabled and the context is an Activity; with any other
        // context the window has nothing to dim.
        if (darkEnable && context instanceof Activity) {
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }

    public static class Builder {
        /**
         * Must be set before build(), because the constructor inflates it at once.
         */
        private int layoutResId;
        private int animationStyle;
        private Drawable background;
        /**
         * Width and height default to WRAP_CONTENT unless setSize overrides them.
         */
        private int width = WindowManager.LayoutParams.WRAP_CONTENT;
        private int height = WindowManager.LayoutParams.WRAP_CONTENT;
        private ViewClickListener listener;
        private boolean darkEnable;

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setBackgroundDrawable(Drawable background) {
            this.background = background;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setBackgroundDarkEnable(boolean darkEnable) {
            this.darkEnable = darkEnable;
            return this;
        }

        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(this, context);
        }
    }
}
