// Stand-in for SmartRefreshLayout 1.x SmartRefreshLayout: own minimal code, written from this app's calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view. Pulling down at its top past the header height refreshes; pulling up at its
 * bottom past the footer height loads more. Each stays busy until its finish call.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0, REFRESHING = 1, LOADING = 2;

    private final TextView header;
    private final TextView footer;
    private final int barHeight;
    private final int touchSlop;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean loadMoreWhenContentNotFull = true;
    private boolean noMoreData;
    private int state = IDLE;
    // Shift of content, header and footer: > 0 pulled down, < 0 pulled up.
    private int offset;
    private float downY;
    // 1 while pulling down, -1 while pulling up, 0 otherwise.
    private int drag;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // Plain text bars of a fixed 60dp height serve as header and footer here; the real layout
        // takes replaceable header and footer views whose heights can be set.
        header = addBar(context);
        footer = addBar(context);
        setOffset(0);
    }

    private TextView addBar(Context context) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        addView(bar);
        return bar;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int barSpec = MeasureSpec.makeMeasureSpec(barHeight, MeasureSpec.EXACTLY);
        header.measure(widthSpec, barSpec);
        footer.measure(widthSpec, barSpec);
        View content = content();
        if (content != null) {
            content.measure(widthSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        header.layout(0, -barHeight, width, 0);
        footer.layout(0, height, width, height + barHeight);
        View content = content();
        if (content != null) {
            content.layout(0, 0, width, height);
        }
    }

    private void setOffset(int value) {
        offset = value;
        header.setTranslationY(value);
        footer.setTranslationY(value);
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setText(state == REFRESHING ? "正在刷新..." : offset >= barHeight ? "释放立即刷新" : "下拉刷新");
        footer.setText(noMoreData ? "没有更多数据了" : state == LOADING ? "正在加载..."
                : -offset >= barHeight ? "释放立即加载" : "上拉加载更多");
    }

    private boolean canLoadMore() {
        View content = content();
        return enableLoadMore && !noMoreData && (loadMoreWhenContentNotFull
                || content != null && (content.canScrollVertically(-1) || content.canScrollVertically(1)));
    }

    // Follows the gesture and decides when a pull starts; true while pulling.
    private boolean track(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            drag = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && drag == 0 && state == IDLE) {
            float dy = ev.getY() - downY;
            View content = content();
            if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
                drag = 1;
            } else if (dy < -touchSlop && (content == null || !content.canScrollVertically(1)) && canLoadMore()) {
                drag = -1;
            } else if (content != null && content.canScrollVertically(dy > 0 ? -1 : 1)) {
                // The content scrolls this way: a pull counts only from where it reaches its edge.
                downY = ev.getY();
            }
        }
        return drag != 0;
    }

    // The content's request only reaches the parents: track() already leaves it every move it can scroll.
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        int action = ev.getActionMasked();
        if (drag != 0 && action == MotionEvent.ACTION_MOVE) {
            float pulled = (ev.getY() - downY) / 2;
            // The pull here is halved and grows without limit; the real layout damps it further
            // and caps it at a set multiple of the header height.
            setOffset((int) (drag > 0 ? Math.max(0, pulled) : Math.min(0, pulled)));
        } else if (drag != 0 && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            boolean released = action == MotionEvent.ACTION_UP && offset * drag >= barHeight;
            boolean down = drag > 0;
            drag = 0;
            if (!(released && (down ? autoRefresh() : autoLoadMore()))) {
                // Snaps back at once; the real layout animates the return.
                setOffset(0);
            }
        }
        return true;
    }

    @Override
    public boolean autoRefresh() {
        if (state != IDLE) {
            return false;
        }
        state = REFRESHING;
        setOffset(barHeight);
        if (refreshListener != null) {
            // Called at once inside autoRefresh here; the real layout calls it after animating the
            // header open.
            refreshListener.onRefresh(this);
        } else {
            finishRefresh(true);
        }
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (state != IDLE || !canLoadMore()) {
            return false;
        }
        state = LOADING;
        setOffset(-barHeight);
        if (loadMoreListener != null) {
            // As with refresh, called at once here rather than after an opening animation.
            loadMoreListener.onLoadMore(this);
        } else {
            finishLoadMore(true);
        }
        return true;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenContentNotFull = enabled;
        return this;
    }

    /** A successful refresh also lifts the no-more-data block. */
    @Override
    public RefreshLayout finishRefresh(boolean success) {
        if (success) {
            noMoreData = false;
        }
        // Ends at once with no closing animation or delay, unlike the real layout.
        return end(REFRESHING);
    }

    @Override
    public RefreshLayout finishLoadMore(boolean success) {
        return end(LOADING);
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        noMoreData = true;
        return end(LOADING);
    }

    private RefreshLayout end(int busy) {
        if (state == busy) {
            state = IDLE;
            offset = 0;
        }
        setOffset(offset);
        return this;
    }
}
