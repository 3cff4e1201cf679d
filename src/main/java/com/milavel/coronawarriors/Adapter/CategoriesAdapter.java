/*
 * Feeds category entries to an infinitely looping pager from the demono library. Each page shows a
 * category name and an image loaded by Picasso, and the card is tappable. A tap stores the
 * category id through SharedPrefManager and then hands the Datum to the caller's listener. A null
 * list counts as zero pages.
 */
package com.milavel.coronawarriors.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.github.demono.adapter.InfinitePagerAdapter;
import com.squareup.picasso.Picasso;
import com.milavel.coronawarriors.Helper.SharedPrefManager;
import com.milavel.coronawarriors.Model.CategoriesModels.Datum;
import com.milavel.coronawarriors.R;

import java.util.List;

public class CategoriesAdapter extends InfinitePagerAdapter {
    Context context;
    private List<Datum> data;
    private LayoutInflater layoutInflater;
    public interface OnItemClickListener {
        void onItemClick(Datum item);
    }
    private final OnItemClickListener listener;
    public CategoriesAdapter(List<Datum> data, Context context,OnItemClickListener listener) {
        this.data = data;
        this.context=context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.listener=listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public View getItemView(final int position, View view, ViewGroup container) {
        // The pager may pass back an old page view; a new one is inflated only when it passes
        // null, so every widget below is set again on each call.
        if (view == null) view = layoutInflater.inflate(R.layout.viewpager_item, container, false);
        TextView txtHeading = view.findViewById(R.id.headingtxt);
        CardView cardView=view.findViewById(R.id.cardview);
        ImageView imgUrl = view.findViewById(R.id.imgUrl);
        txtHeading.setText(data.get(position).getName());
        Picasso.get().load(data.get(position).getImage()).into(imgUrl);
        // The handler reads data.get(position) at tap time, using the position captured when this
        // page view was built.
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is saved before the listener runs, so code the listener starts can
                // already read the chosen category from SharedPrefManager.
                new SharedPrefManager(context.getApplicationContext()).setcategoryID(data.get(position).getId());
                listener.onItemClick(data.get(position));
            }
        });
        return view;
    }
}
