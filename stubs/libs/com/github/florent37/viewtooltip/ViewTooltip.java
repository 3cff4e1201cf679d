// Stand-in for the library class com.github.florent37.viewtooltip.ViewTooltip: shows a text in a
// rounded, coloured bubble beside a view and hides it again after a given time.
package com.github.florent37.viewtooltip;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class ViewTooltip {

    /** Side of the anchor view on which the bubble is shown. */
    public enum Position { RIGHT, BOTTOM }

    private final Activity activity;
    private final View anchor;
    private boolean autoHide;
    private long duration;
    private int corner;
    private int color;
    private Position position = Position.BOTTOM;
    private String text;

    private ViewTooltip(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    public static ViewTooltip on(Activity activity, View anchor) {
        return new ViewTooltip(activity, anchor);
    }

    /** When autoHide is true, the bubble is removed after duration milliseconds. */
    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    /** Corner radius of the bubble in pixels. */
    public ViewTooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip position(Position position) {
        this.position = position;
        return this;
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    /** Adds the bubble to the activity's content view, next to the anchor view. */
    public void show() {
        final FrameLayout content = activity.findViewById(android.R.id.content);

        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(corner);

        final TextView bubble = new TextView(activity);
        bubble.setBackground(background);
        bubble.setTextColor(Color.WHITE);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        bubble.setPadding(padding, padding, padding, padding);
        bubble.setText(text);

        int[] anchorLocation = new int[2];
        int[] contentLocation = new int[2];
        anchor.getLocationInWindow(anchorLocation);
        content.getLocationInWindow(contentLocation);
        int left = anchorLocation[0] - contentLocation[0];
        int top = anchorLocation[1] - contentLocation[1];

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (position == Position.RIGHT) {
            params.leftMargin = left + anchor.getWidth();
            params.topMargin = top;
        } else {
            params.leftMargin = left;
            params.topMargin = top + anchor.getHeight();
        }
        content.addView(bubble, params);

        if (autoHide) {
            content.postDelayed(() -> content.removeView(bubble), duration);
        }
    }
}
