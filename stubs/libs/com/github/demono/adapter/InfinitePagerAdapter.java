// Stand-in for the library class com.github.demono.adapter.InfinitePagerAdapter: a pager adapter
// whose pages repeat the items without end.
package com.github.demono.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class InfinitePagerAdapter extends PagerAdapter {

    /** Number of pages shown when there are items; large enough to never run out in practice. */
    private static final int REPEATED_COUNT = 100_000;

    /** Number of distinct items. */
    public abstract int getItemCount();

    /** Returns the view for the item at position; view is a view to reuse, or null. */
    public abstract View getItemView(int position, View view, ViewGroup container);

    @Override
    public int getCount() {
        return getItemCount() == 0 ? 0 : REPEATED_COUNT;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getItemView(position % getItemCount(), null, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
