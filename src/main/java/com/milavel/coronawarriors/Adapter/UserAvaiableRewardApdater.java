/*
 * Shows a list of Available reward entries in a RecyclerView, one inflated user_reward_item card
 * per entry. onCreateViewHolder inflates the card and onBindViewHolder hands the entry at that
 * position to the holder's bind. bind loads the reward image with Picasso and forwards a tap on
 * the card button to the listener given to the constructor.
 */
package com.milavel.coronawarriors.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.elasticviews.ElasticCardView;
import com.squareup.picasso.Picasso;
import com.milavel.coronawarriors.Model.UserRewards.Available;
import com.milavel.coronawarriors.R;

import java.util.List;

public class UserAvaiableRewardApdater extends RecyclerView.Adapter<UserAvaiableRewardApdater.avairewardViewHolder>{



    Context context;
    /**
     * Public and read directly on every count and bind call; while it is null the adapter reports
     * zero rows.
     */
    public List<Available> list;
    private final OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(Available item);
    }


    public UserAvaiableRewardApdater(Context context, List<Available> list,OnItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public avairewardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_reward_item, parent, false);
        return new avairewardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull avairewardViewHolder holder, int position) {
        // Only called for positions below getItemCount, so a null list never reaches this get
        // call.
        holder.bind(list.get(position), listener,context);
    }

    @Override
    public int getItemCount() {
        if(list!=null){
            return list.size();
        }else return 0;


    }


    public static class avairewardViewHolder extends RecyclerView.ViewHolder {
        private ImageView img;

        private ElasticCardView btn;
        private TextView heading;


        public  avairewardViewHolder(View view){
            super(view);
            img=view.findViewById(R.id.imageReward);
            btn=view.findViewById(R.id.btnReward);

        }
        /**
         * A fresh click listener replaces the old one each time a recycled holder is rebound, so a
         * tap reports the entry now shown, not the one the view first held.
         */
        public void bind(final Available item, final OnItemClickListener listener, Context context){

            Picasso.get().load(item.getReward().getImage()).into(img);
            btn.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    listener.onItemClick(item);
                }
            });

        }

    }
}
