/*
 * Shows the same category entries as a RecyclerView grid. Each cell shows a name and an image
 * loaded by Picasso. A tap on a cell's elastic card saves the category id through
 * SharedPrefManager, then passes the Datum to the caller's listener. A null list gives an empty
 * grid.
 */
package com.milavel.coronawarriors.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.elasticviews.ElasticCardView;
import com.squareup.picasso.Picasso;
import com.milavel.coronawarriors.Helper.SharedPrefManager;
import com.milavel.coronawarriors.Model.CategoriesModels.Datum;
import com.milavel.coronawarriors.R;

import java.util.List;

public class CategoryGridApdater extends RecyclerView.Adapter<CategoryGridApdater.categoryViewHolder> {

    Context context;
    /**
     * Public and read on every bind and count, so replacing or changing it affects the grid once
     * the adapter is notified.
     */
    public List<Datum> list;

    public interface OnItemClickListener {
        void onItemClick(Datum item);
    }

    private final OnItemClickListener listener;

    public CategoryGridApdater(Context context, List<Datum> list, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public categoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category, parent, false);
        return new categoryViewHolder(root);
    }

    @Override
    public void onBindViewHolder(categoryViewHolder holder, int position) {
        // Binding happens in the holder, which gets the item, the listener and the adapter's
        // context for SharedPrefManager.
        holder.bind(list.get(position), listener, context);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero items, so RecyclerView never calls onBindViewHolder for
        // it.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public static class categoryViewHolder extends RecyclerView.ViewHolder {
        private TextView txtheading;
        private ImageView imageView;
        private ElasticCardView cardView;

        public categoryViewHolder(View itemView) {
            super(itemView);
            txtheading = itemView.findViewById(R.id.headingtxt);
            imageView = itemView.findViewById(R.id.imgUrl);
            cardView = itemView.findViewById(R.id.cardview);
        }

        /**
         * A new click handler replaces the old one on each bind, so a recycled cell reports the
         * item it now shows, not one it showed before.
         */
        public void bind(final Datum item, final OnItemClickListener listener, Context context) {
            txtheading.setText(item.getName());
            Picasso.get().load(item.getImage()).into(imageView);

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The id is stored before the listener runs, so the listener's code can read
                    // the chosen category from SharedPrefManager.
                    new SharedPrefManager(context.getApplicationContext()).setcategoryID(item.getId());
                    listener.onItemClick(item);
                }
            });
        }

    }
}
