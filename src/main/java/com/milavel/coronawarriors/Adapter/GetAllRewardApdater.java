/*
 * Lists all available rewards, one row per reward Datum. Each row shows the reward's point cost as
 * text and its image loaded by Picasso. A tap on the row's elastic button passes that Datum to the
 * caller's listener. A null list shows no rows, and no state is stored here.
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
import com.milavel.coronawarriors.Model.RewardModel.Datum;
import com.milavel.coronawarriors.R;

import java.util.List;

public class GetAllRewardApdater extends RecyclerView.Adapter<GetAllRewardApdater.rewardViewHolder> {

    Context context;
    /**
     * Public list, read by each bind and each count; a null value counts as zero rows.
     */
    public List<Datum> list;

    public interface OnItemClickListener {
        void onItemClick(Datum item);
    }

    private final OnItemClickListener listener;

    public GetAllRewardApdater(Context context, List<Datum> list, OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public rewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.reward_item, parent, false);
        return new rewardViewHolder(root);
    }

    @Override
    public void onBindViewHolder(rewardViewHolder holder, int position) {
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
     * Looks up the points label, the reward image and the tappable button once for each inflated
     * reward_item view.
     */
    public static class rewardViewHolder extends RecyclerView.ViewHolder {

        private ImageView img;
        private ElasticCardView btn;
        private TextView heading;

        public rewardViewHolder(View itemView) {
            super(itemView);
            heading = itemView.findViewById(R.id.txtPointsReward);
            img = itemView.findViewById(R.id.imageReward);
            btn = itemView.findViewById(R.id.btnReward);
        }

        public void bind(final Datum item, final OnItemClickListener listener, Context context) {
            // The points value is turned into text before it is set, so a value of 50 shows as
            // "50".
            heading.setText(String.valueOf(String.valueOf(item.getPoints())));
            Picasso.get().load(item.getImage()).into(img);
            // The handler is replaced on each bind, so a recycled row passes its current reward to
            // the listener.
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(item);
                }
            });
        }

    }
}
