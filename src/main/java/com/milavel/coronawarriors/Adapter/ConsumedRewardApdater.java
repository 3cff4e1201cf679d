/*
 * Lists rewards the user has already consumed, one row per Consumed entry. Each row shows the
 * image of the reward linked to that entry, loaded by Picasso. A tap on the row's elastic button
 * passes the Consumed entry to the caller's listener. Nothing is written to SharedPrefManager
 * here, and a null list shows no rows.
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
import com.milavel.coronawarriors.Model.UserRewards.Consumed;
import com.milavel.coronawarriors.R;

import java.util.List;

public class ConsumedRewardApdater extends RecyclerView.Adapter<ConsumedRewardApdater.conrewardViewHolder> {

    Context context;
    /**
     * Public list, read by each bind and each count; a null value counts as zero rows.
     */
    public List<Consumed> list;

    public interface OnItemClickListener {
        void onItemClick(Consumed item);
    }

    private final OnItemClickListener listener;

    public ConsumedRewardApdater(Context context, List<Consumed> list, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public conrewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_reward_item_consumed, parent, false);
        return new conrewardViewHolder(root);
    }

    @Override
    public void onBindViewHolder(conrewardViewHolder holder, int position) {
        // Binding happens in the holder; the context is passed along but bind does not read it.
        holder.bind(list.get(position), listener, context);
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Looks up the reward image and the tappable button once for each inflated
     * user_reward_item_consumed view.
     */
    public static class conrewardViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private ElasticCardView btn;
        private TextView heading;

        public conrewardViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.imageReward);
            btn = itemView.findViewById(R.id.btnReward);
        }

        public void bind(final Consumed item, final OnItemClickListener listener, Context context) {
            // The image comes from the nested reward, so getReward() must return a non-null object
            // for every Consumed entry or binding throws NullPointerException.
            Picasso.get().load(item.getReward().getImage()).into(img);
            // The handler is replaced on each bind, so a recycled row passes its current Consumed
            // entry to the listener.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            });
        }

    }
}
