package com.evnoto.dsgoods.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Horizontal tab strip for a ViewPager: one TextView per title, an indicator line under the
 * selected tab, and optional vertical dividers between tabs. Tapping a tab switches the page, and
 * swiping the pager moves the selection.
 */
public class NavitationScrollLayout extends HorizontalScrollView {

    private final LinearLayout titleLayout;
    private final Paint linePaint = new Paint();
    private final Paint dividerPaint = new Paint();
    private ViewPager viewPager;

    private int unselectColor;
    private int selectColor;
    private int unselectTextSize;
    private int selectTextSize;

    private boolean showDivider;
    private float dividerWidth;
    private float dividerPaddingTop;
    private float dividerPaddingBottom;

    // Indicator height in px; set by setNavLine, 2dp in the selected colour until then.
    private int lineHeight;
    private int currentPosition;
    private float currentOffset;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentOffset = positionOffset;
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    public NavitationScrollLayout(Context context) {
        this(context, null);
    }

    public NavitationScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // The indicator and dividers are drawn in dispatchDraw.
        setWillNotDraw(false);
        titleLayout = new LinearLayout(context);
        titleLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(titleLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        linePaint.setStyle(Paint.Style.FILL);
        dividerPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Builds one tab per title and ties the strip to viewPager.
     *
     * @param unselectColorRes     text colour of the other tabs (colour resource)
     * @param selectColorRes       text colour of the selected tab (colour resource)
     * @param unselectSize         text size of the other tabs, sp
     * @param selectSize           text size of the selected tab, sp
     * @param gravity              text gravity inside a tab, e.g. 17 (Gravity.CENTER)
     * @param showDivider          whether vertical divider lines are drawn between tabs
     * @param dividerColorRes      divider colour (colour resource)
     * @param dividerWidthDp       divider width, dp
     * @param dividerPaddingTopDp  gap above each divider, dp
     * @param dividerPaddingBottomDp gap below each divider, dp
     * @param tabWidthDp           width of every tab, dp
     */
    public void setViewPager(Context context, String[] titles, ViewPager viewPager,
                             int unselectColorRes, int selectColorRes, int unselectSize, int selectSize,
                             int gravity, boolean showDivider, int dividerColorRes, float dividerWidthDp,
                             float dividerPaddingTopDp, float dividerPaddingBottomDp, int tabWidthDp) {
        this.unselectColor = ContextCompat.getColor(context, unselectColorRes);
        this.selectColor = ContextCompat.getColor(context, selectColorRes);
        this.unselectTextSize = unselectSize;
        this.selectTextSize = selectSize;
        this.showDivider = showDivider;
        this.dividerWidth = dp(dividerWidthDp);
        this.dividerPaddingTop = dp(dividerPaddingTopDp);
        this.dividerPaddingBottom = dp(dividerPaddingBottomDp);
        dividerPaint.setColor(ContextCompat.getColor(context, dividerColorRes));
        if (lineHeight == 0) {
            lineHeight = Math.round(dp(2));
            linePaint.setColor(selectColor);
        }

        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        this.viewPager = viewPager;

        titleLayout.removeAllViews();
        int tabWidth = Math.round(dp(tabWidthDp));
        int paddingV = Math.round(dp(10));
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(titles[i]);
            tab.setGravity(gravity);
            tab.setSingleLine(true);
            tab.setPadding(0, paddingV, 0, paddingV);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NavitationScrollLayout.this.viewPager.setCurrentItem(index);
                    // Also covers the tab that is already current, where no page event comes.
                    selectTab(index);
                }
            });
            titleLayout.addView(tab, new LinearLayout.LayoutParams(tabWidth,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }

        viewPager.addOnPageChangeListener(pageListener);
        selectTab(viewPager.getCurrentItem());
    }

    /** Sets the indicator under the selected tab: height in dp and colour resource. */
    public void setNavLine(Context context, int heightDp, int colorRes) {
        lineHeight = Math.round(dp(heightDp));
        linePaint.setColor(ContextCompat.getColor(context, colorRes));
        invalidate();
    }

    private void selectTab(int position) {
        currentPosition = position;
        currentOffset = 0f;
        for (int i = 0; i < titleLayout.getChildCount(); i++) {
            TextView tab = (TextView) titleLayout.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(selected ? selectColor : unselectColor);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectTextSize : unselectTextSize);
        }
        // Keeps the selected tab near the middle when the strip is wider than the screen.
        View tab = titleLayout.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = titleLayout.getChildCount();
        if (count == 0) {
            return;
        }
        int height = getHeight();
        if (showDivider && dividerWidth > 0) {
            for (int i = 1; i < count; i++) {
                float x = titleLayout.getChildAt(i).getLeft();
                canvas.drawRect(x - dividerWidth / 2, dividerPaddingTop,
                        x + dividerWidth / 2, height - dividerPaddingBottom, dividerPaint);
            }
        }
        if (lineHeight > 0 && currentPosition >= 0 && currentPosition < count) {
            View tab = titleLayout.getChildAt(currentPosition);
            float left = tab.getLeft();
            float right = tab.getRight();
            // While swiping, the line slides towards the next tab.
            if (currentOffset > 0f && currentPosition + 1 < count) {
                View next = titleLayout.getChildAt(currentPosition + 1);
                left += (next.getLeft() - left) * currentOffset;
                right += (next.getRight() - right) * currentOffset;
            }
            canvas.drawRect(left, height - lineHeight, right, height, linePaint);
        }
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
