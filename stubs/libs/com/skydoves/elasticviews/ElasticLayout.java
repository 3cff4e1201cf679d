// Stand-in for the library class com.skydoves.elasticviews.ElasticLayout: a frame layout that
// shrinks a little and springs back when clicked, while the click listener runs.
package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ElasticLayout extends FrameLayout {

    public ElasticLayout(Context context) {
        super(context);
    }

    public ElasticLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(ElasticClick.wrap(listener));
    }
}
