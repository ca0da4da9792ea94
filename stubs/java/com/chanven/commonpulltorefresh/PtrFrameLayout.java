// Small working replacement for CommonPullToRefresh's PtrFrameLayout: wraps one content child
// (a RecyclerView). A downward drag at the top past the refresh height starts a refresh; scrolling
// until the last row shows asks the load-more handler for the next page.
package com.chanven.commonpulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class PtrFrameLayout extends FrameLayout {
    protected static final int STATE_PULL = 0;
    protected static final int STATE_RELEASE = 1;
    protected static final int STATE_REFRESHING = 2;
    /**
     * Fixed here, whereas the library lets the resistance, the refresh ratio and the close
     * durations be set on the layout.
     */
    private static final float RESISTANCE = 0.5f;

    public interface LoadMoreHandler {
        void loadMore();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int refreshHeight;
    private PtrHandler ptrHandler;
    private LoadMoreHandler loadMoreHandler;
    private boolean loadMoreEnable;
    private boolean hasMore = true;
    private boolean loadingMore;
    private boolean refreshing;
    private View header;
    private View content;
    private float downX;
    private float downY;
    private boolean dragging;
    private float offset;
    private int headerState = -1;
    private ValueAnimator animator;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The library derives the refresh distance from the header's measured height times a ratio
        // that can be set; here it is always 60 dp.
        refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The header sits above the content and comes into view as the content is pulled down.
     */
    protected void setHeaderView(View view) {
        header = view;
        addView(view, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshHeight, Gravity.TOP));
        view.setTranslationY(-refreshHeight);
    }

    /**
     * Called when the header should show another text: STATE_PULL, STATE_RELEASE or
     * STATE_REFRESHING.
     */
    protected void onHeaderStateChanged(int state) {
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (getChildAt(i) != header) {
                content = getChildAt(i);
                break;
            }
        }
        // The library also shows a load-more footer row with loading and no-more texts; this stub
        // shows no footer and only calls the handler.
        RecyclerView recyclerView = findRecyclerView(content);
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && loadMoreEnable && hasMore && !loadingMore && !refreshing
                            && isLastRowVisible(rv)) {
                        loadingMore = true;
                        loadMoreHandler.loadMore();
                    }
                }
            });
        }
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean isLastRowVisible(RecyclerView rv) {
        int count = rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
        if (count == 0 || rv.getChildCount() == 0) {
            return false;
        }
        int last = -1;
        for (int i = 0; i < rv.getChildCount(); i++) {
            last = Math.max(last, rv.getChildAdapterPosition(rv.getChildAt(i)));
        }
        return last == count - 1;
    }

    public void setPtrHandler(PtrHandler handler) {
        ptrHandler = handler;
    }

    public void setLoadMoreHandler(LoadMoreHandler handler) {
        loadMoreHandler = handler;
    }

    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
    }

    /**
     * Ends a load-more. With hasMore false no further page is asked for until the next refresh.
     */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        this.hasMore = hasMore;
    }

    /**
     * Shows the refreshing header and calls onRefreshBegin from the main looper. With atOnce the
     * header jumps into place instead of sliding.
     */
    public void autoRefresh(final boolean atOnce) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (atOnce) {
                    stopAnimation();
                    moveTo(refreshHeight);
                } else {
                    animateTo(refreshHeight);
                }
                beginRefresh();
            }
        });
    }

    public void refreshComplete() {
        refreshing = false;
        animateTo(0);
    }

    private void beginRefresh() {
        refreshing = true;
        hasMore = true;
        setHeaderState(STATE_REFRESHING);
        ptrHandler.onRefreshBegin(this);
    }

    private boolean canStartDrag(float dx, float dy) {
        return dy > touchSlop && dy > Math.abs(dx) && content != null
                && ptrHandler.checkCanDoRefresh(this, content, header);
    }

    /** A down remembers where the touch began; a move far enough downward starts the drag. */
    private void trackDragStart(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canStartDrag(ev.getX() - downX, ev.getY() - downY)) {
                    dragging = true;
                    downY = ev.getY();
                    stopAnimation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ptrHandler == null || refreshing) {
            return false;
        }
        trackDragStart(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ptrHandler == null || refreshing) {
            return false;
        }
        trackDragStart(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    moveTo(Math.max(0, (ev.getY() - downY) * RESISTANCE));
                    setHeaderState(offset >= refreshHeight ? STATE_RELEASE : STATE_PULL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (offset >= refreshHeight) {
                        animateTo(refreshHeight);
                        beginRefresh();
                    } else {
                        animateTo(0);
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void setHeaderState(int state) {
        if (state != headerState) {
            headerState = state;
            onHeaderStateChanged(state);
        }
    }

    private void moveTo(float y) {
        offset = y;
        if (content != null) {
            content.setTranslationY(y);
        }
        if (header != null) {
            header.setTranslationY(y - refreshHeight);
        }
        if (y == 0 && !refreshing) {
            setHeaderState(STATE_PULL);
        }
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    private void animateTo(float target) {
        stopAnimation();
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
