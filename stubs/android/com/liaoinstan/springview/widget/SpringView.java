// Stand-in for the SpringView library (not served by any registry here): only the members this app calls.
package com.liaoinstan.springview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child (declared inside it in the layout). Pulling the child down while it
 * cannot scroll further up shows the header and, once the pull reaches the header's height, calls
 * {@link OnFreshListener#onRefresh()} on release; pulling up at the bottom does the same with the
 * footer and {@link OnFreshListener#onLoadmore()}. The header or footer stays shown until
 * {@link #onFinishFreshAndLoad()}.
 */
public class SpringView extends FrameLayout {

    /** How the header and footer move: FOLLOW slides them in with the content, OVERLAP reveals them behind it. */
    public enum Type { OVERLAP, FOLLOW }

    /** Which pulls are allowed: both, only down (refresh), only up (load more), or none. */
    public enum Give { BOTH, TOP, BOTTOM, NONE }

    /** Called when a pull is released past the header (refresh) or the footer (load more). */
    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: supplies the view shown while pulling and while refreshing/loading. */
    public interface DragHander {
        View getView(LayoutInflater inflater, ViewGroup parent);
    }

    private static final int IDLE = 0;
    private static final int PULL_DOWN = 1;
    private static final int PULL_UP = 2;
    private static final int REFRESHING = 3;
    private static final int LOADING = 4;

    /** The finger travels twice as far as the content. */
    private static final float DRAG_RATE = 0.5f;
    /** Trigger distance when the header/footer view has no height of its own. */
    private static final int DEFAULT_TRIGGER_DP = 60;

    private Type type = Type.FOLLOW;
    private Give give = Give.BOTH;
    private OnFreshListener listener;
    private View headerView;
    private View footerView;

    private final int touchSlop;
    private int state = IDLE;
    private float downY;
    private float offset;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setType(Type type) {
        this.type = type == null ? Type.FOLLOW : type;
    }

    public void setGive(Give give) {
        this.give = give == null ? Give.BOTH : give;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(DragHander header) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = header == null ? null : addEdgeView(header, Gravity.TOP);
    }

    public void setFooter(DragHander footer) {
        if (footerView != null) {
            removeView(footerView);
        }
        footerView = footer == null ? null : addEdgeView(footer, Gravity.BOTTOM);
    }

    /** Ends a refresh or load: hides the header/footer and puts the content back. Safe to call at any time. */
    public void onFinishFreshAndLoad() {
        if (state == IDLE && offset == 0) {
            return;
        }
        state = IDLE;
        applyOffset(0);
    }

    private View addEdgeView(DragHander hander, int gravity) {
        View view = hander.getView(LayoutInflater.from(getContext()), this);
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (view.getLayoutParams() != null && view.getLayoutParams().height > 0) {
            height = view.getLayoutParams().height;
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, gravity);
        view.setVisibility(GONE);
        // Index 0 keeps the header/footer behind the content (drawn first).
        addView(view, 0, lp);
        return view;
    }

    /** The wrapped scrolling child: the first child that is neither header nor footer. */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    private boolean canPullDown() {
        View content = content();
        return (give == Give.BOTH || give == Give.TOP) && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = content();
        return (give == Give.BOTH || give == Give.BOTTOM) && (content == null || !content.canScrollVertically(1));
    }

    /** Starts a pull when the finger has moved past the touch slop in a direction that is allowed. */
    private boolean startPull(float y) {
        if (state != IDLE) {
            return state == PULL_DOWN || state == PULL_UP;
        }
        float dy = y - downY;
        if (dy > touchSlop && canPullDown()) {
            state = PULL_DOWN;
        } else if (dy < -touchSlop && canPullUp()) {
            state = PULL_UP;
        }
        return state == PULL_DOWN || state == PULL_UP;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY());
            default:
                return state == PULL_DOWN || state == PULL_UP;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Keep receiving the gesture even when the content does not take touches.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startPull(ev.getY())) {
                    followFinger(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (startPull(ev.getY())) {
                    followFinger(ev.getY());
                    release();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (state == PULL_DOWN || state == PULL_UP) {
                    state = IDLE;
                    applyOffset(0);
                }
                return true;
            default:
                return true;
        }
    }

    private void followFinger(float y) {
        float pulled = (y - downY) * DRAG_RATE;
        if (state == PULL_DOWN) {
            applyOffset(Math.max(0, pulled));
        } else {
            applyOffset(Math.min(0, pulled));
        }
    }

    private void release() {
        if (state == PULL_DOWN && offset >= triggerHeight(headerView)) {
            state = REFRESHING;
            applyOffset(triggerHeight(headerView));
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (state == PULL_UP && -offset >= triggerHeight(footerView)) {
            state = LOADING;
            applyOffset(-triggerHeight(footerView));
            if (listener != null) {
                listener.onLoadmore();
            }
        } else {
            state = IDLE;
            applyOffset(0);
        }
    }

    /** The header/footer's height, measured if it has not been laid out yet; a default when it has none. */
    private int triggerHeight(View edge) {
        int height = 0;
        if (edge != null) {
            height = edge.getHeight();
            if (height <= 0) {
                int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
                edge.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = edge.getMeasuredHeight();
            }
        }
        if (height <= 0) {
            height = (int) (DEFAULT_TRIGGER_DP * getResources().getDisplayMetrics().density);
        }
        return height;
    }

    /** Moves the content by offset (positive: down) and shows the header or footer in the gap. */
    private void applyOffset(float newOffset) {
        offset = newOffset;
        View content = content();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (headerView != null) {
            boolean show = offset > 0;
            headerView.setVisibility(show ? VISIBLE : GONE);
            if (show) {
                headerView.setTranslationY(type == Type.FOLLOW ? offset - triggerHeight(headerView) : 0);
            }
        }
        if (footerView != null) {
            boolean show = offset < 0;
            footerView.setVisibility(show ? VISIBLE : GONE);
            if (show) {
                footerView.setTranslationY(type == Type.FOLLOW ? offset + triggerHeight(footerView) : 0);
            }
        }
    }
}
