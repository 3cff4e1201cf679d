// Stand-in for com.yuyakaido.android.cardstackview.CardStackLayoutManager (CardStackView library):
// lays the adapter's items out as a stack, top card in front, and reports when a card appears.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private final CardStackListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private float scaleInterval = 0.95f;
    // Stored only: manual dragging is not implemented.
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;

    /** Adapter position of the card in front. */
    private int topPosition = 0;
    /** Last top position reported through onCardAppeared, so each is reported once. */
    private int appearedPosition = -1;

    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.listener = listener;
    }

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
        requestLayout();
    }

    public void setVisibleCount(int visibleCount) {
        this.visibleCount = visibleCount;
        requestLayout();
    }

    public void setTranslationInterval(float translationInterval) {
        this.translationInterval = translationInterval;
        requestLayout();
    }

    public void setScaleInterval(float scaleInterval) {
        this.scaleInterval = scaleInterval;
        requestLayout();
    }

    public void setSwipeThreshold(float swipeThreshold) {
        this.swipeThreshold = swipeThreshold;
    }

    /**
     * Stored only here, while the library tilts a dragged card by up to this many degrees.
     */
    public void setMaxDegree(float maxDegree) {
        this.maxDegree = maxDegree;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    CardStackListener getListener() {
        return listener;
    }

    int getTopPosition() {
        return topPosition;
    }

    void setTopPosition(int position) {
        topPosition = position;
        requestLayout();
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        // Always false here, whatever setCanScrollHorizontal stored, so no card can be dragged
        // sideways; the library can allow such dragging.
        return false;
    }

    @Override
    public boolean canScrollVertically() {
        // Likewise always false here, unlike the library, which honours setCanScrollVertical.
        return false;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (topPosition >= count) {
            return;
        }
        int last = Math.min(topPosition + visibleCount, count) - 1;
        int direction = stackFrom == StackFrom.Top ? -1 : stackFrom == StackFrom.None ? 0 : 1;
        View topView = null;
        // Back to front, so the top card is added last and drawn over the others.
        for (int position = last; position >= topPosition; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            layoutCard(view);
            int depth = position - topPosition;
            float scale = (float) Math.pow(scaleInterval, depth);
            view.setPivotX(view.getWidth() / 2f);
            view.setPivotY(direction < 0 ? 0 : view.getHeight());
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setTranslationX(0);
            view.setTranslationY(direction * translationInterval * depth);
            view.setRotation(0);
            topView = view;
        }
        if (topPosition != appearedPosition) {
            appearedPosition = topPosition;
            final View appearedView = topView;
            final int appeared = topPosition;
            // Reported after the layout pass, not during it.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCardAppeared(appearedView, appeared);
                }
            });
        }
    }

    /** Measures and places the card so that it fills the RecyclerView inside its padding. */
    private void layoutCard(View view) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        int width = Math.max(0, right - left - lp.leftMargin - lp.rightMargin);
        int height = Math.max(0, bottom - top - lp.topMargin - lp.bottomMargin);
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        layoutDecoratedWithMargins(view, left, top, right, bottom);
    }
}
