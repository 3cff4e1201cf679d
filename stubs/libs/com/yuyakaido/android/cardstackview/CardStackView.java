// Stand-in for com.yuyakaido.android.cardstackview.CardStackView (CardStackView library): a
// RecyclerView showing its items as a stack of cards; swipe() takes the top card away.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {

    public CardStackView(Context context) {
        super(context);
    }

    public CardStackView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Removes the top card: reports onCardSwiped(Right) and onCardDisappeared(topView, position),
     * then lays out the next card, which reports onCardAppeared.
     */
    public void swipe() {
        if (!(getLayoutManager() instanceof CardStackLayoutManager)) {
            return;
        }
        CardStackLayoutManager manager = (CardStackLayoutManager) getLayoutManager();
        int top = manager.getTopPosition();
        if (top >= manager.getItemCount()) {
            return;
        }
        View topView = manager.findViewByPosition(top);
        manager.getListener().onCardSwiped(Direction.Right);
        manager.getListener().onCardDisappeared(topView, top);
        manager.setTopPosition(top + 1);
    }
}
