// Part of the stand-in for the library package com.skydoves.elasticviews: the click behaviour
// shared by ElasticButton, ElasticImageView, ElasticLayout and ElasticCardView.
package com.skydoves.elasticviews;

import android.view.View;

final class ElasticClick {

    private ElasticClick() {
    }

    /**
     * Wraps a click listener so that a click plays a short shrink-and-spring-back animation and
     * runs the listener at once.
     */
    static View.OnClickListener wrap(final View.OnClickListener listener) {
        if (listener == null) return null;
        return v -> {
            v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100)
                    .withEndAction(() -> v.animate().scaleX(1f).scaleY(1f).setDuration(100).start())
                    .start();
            listener.onClick(v);
        };
    }
}
