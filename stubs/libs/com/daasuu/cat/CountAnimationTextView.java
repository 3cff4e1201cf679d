// Stand-in for the library class com.daasuu.cat.CountAnimationTextView: a text view that counts
// the shown number from one value to another.
package com.daasuu.cat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class CountAnimationTextView extends AppCompatTextView {

    private long animationDuration;

    public CountAnimationTextView(Context context) {
        super(context);
    }

    public CountAnimationTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Duration of the count in milliseconds. */
    public CountAnimationTextView setAnimationDuration(long duration) {
        this.animationDuration = duration;
        return this;
    }

    /** Counts the text from one number to the other; it ends showing the value to. */
    public void countAnimation(int from, int to) {
        ValueAnimator animator = ValueAnimator.ofInt(from, to);
        animator.setDuration(animationDuration);
        animator.addUpdateListener(a -> setText(String.valueOf(a.getAnimatedValue())));
        animator.start();
    }
}
