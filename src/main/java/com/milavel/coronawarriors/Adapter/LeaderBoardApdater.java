/*
 * Shows leaderboard rows in list order, treating each row's index as its rank. Each row shows the
 * rank number, the player's name and total, and a trophy animation on the first row only. A border
 * marks the row whose id equals the logged-in user id read from SharedPrefManager. There is no
 * click handling, and a null list shows no rows.
 */
package com.milavel.coronawarriors.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.milavel.coronawarriors.Helper.SharedPrefManager;
import com.milavel.coronawarriors.Model.Leaders.Datum;
import com.milavel.coronawarriors.R;

import java.util.List;

public class LeaderBoardApdater extends RecyclerView.Adapter<LeaderBoardApdater.leaderViewHolder> {

    Context context;
    /**
     * The order of this list is the displayed ranking, since ranks come from positions and not
     * from any field of Datum.
     */
    public List<Datum> list;

    public LeaderBoardApdater(Context context, List<Datum> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public leaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.leader_item, parent, false);
        return new leaderViewHolder(root);
    }

    @Override
    public void onBindViewHolder(leaderViewHolder holder, int position) {
        // The adapter position is passed as the rank index, so row 0 is always shown as first
        // place.
        holder.bind(list.get(position), context, position);
    }

    @Override
    public int getItemCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public static class leaderViewHolder extends RecyclerView.ViewHolder {

        private TextView position;
        private TextView name;
        private TextView pts;
        private LottieAnimationView lottieAnimationView;
        private ImageView userborder;


        public leaderViewHolder(View itemView) {
            super(itemView);
            position = itemView.findViewById(R.id.txtpositionBoard);
            name = itemView.findViewById(R.id.txtNameBoard);
            pts = itemView.findViewById(R.id.txtpointsBoard);
            lottieAnimationView = itemView.findViewById(R.id.trophyTop);
            userborder = itemView.findViewById(R.id.userborder);

        }

        /**
         * Rows are recycled, so the trophy and border are first hidden and stopped; the checks
         * below then switch them on only for the row that qualifies.
         */
        public void bind(final Datum item, Context context, int index) {
            lottieAnimationView.setVisibility(View.GONE);
            // The animation is stopped so that a holder last used for row 0 does not keep
            // animating a hidden trophy on another row.
            lottieAnimationView.cancelAnimation();
            lottieAnimationView.pauseAnimation();
            userborder.setVisibility(View.GONE);
            // A new SharedPrefManager is made on each bind to read the saved user id; item.getId()
            // must be non-null because intValue() is called on it.
            SharedPrefManager prefManager = new SharedPrefManager(context);
            // Highlight the row of the logged-in user
            if (prefManager.getUserId() == item.getId().intValue()) {
                userborder.setVisibility(View.VISIBLE);
            }
            // Trophy animation only for the first place
            if (index == 0) {
                lottieAnimationView.setVisibility(View.VISIBLE);
                lottieAnimationView.playAnimation();
            }
            // The 0-based index becomes a 1-based rank, so index 0 shows "1" and index 4 shows
            // "5".
            position.setText(String.valueOf(index + 1));
            name.setText(String.valueOf(item.getName()));
            pts.setText(String.valueOf(item.getTotal()));


        }

    }
}
