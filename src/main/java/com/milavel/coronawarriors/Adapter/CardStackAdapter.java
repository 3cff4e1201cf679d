/*
 * Shows quiz questions as swipeable cards in a RecyclerView, each with a question, a randomly
 * colored card and four answer buttons. Binding a card saves that card's answer and point value
 * through SharedPrefManager. It also wires each button so that a tap paints every option green or
 * red by a case-insensitive comparison with the answer, then reports to the caller's
 * OnItemClickListener whether the tapped option matched. The caller owns the list: getlist returns
 * that same list, and getItemCount reads its size on every call.
 */
package com.milavel.coronawarriors.Adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.skydoves.elasticviews.ElasticButton;
import com.milavel.coronawarriors.Helper.SharedPrefManager;
import com.milavel.coronawarriors.Model.QuizModel;
import com.milavel.coronawarriors.R;

import java.util.List;

public class CardStackAdapter extends RecyclerView.Adapter<CardStackAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<QuizModel> list;
    private Context context;

    public interface OnItemClickListener {
        void onItemClick(QuizModel item, boolean isCorrect);
    }

    /**
     * Called once per tap on any option, with the bound QuizModel and whether the tapped option's
     * text equals the answer, ignoring case.
     */
    private final OnItemClickListener listener;

    /**
     * The context is kept for resources, colors and SharedPrefManager, and the inflater is created
     * from it as well.
     */
    public CardStackAdapter(Context context, List<QuizModel> items, OnItemClickListener listener) {
        this.inflater = LayoutInflater.from(context);
        this.list = items;
        this.context = context;
        this.listener = listener;
    }

    /**
     * Holds the question text, the colored card and the four option buttons, looked up once for
     * each inflated item_question view and reused when the holder is recycled.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView ques;
        CardView imageView;
        ElasticButton optn1, optn2, optn3, optn4;
        final Animation fade_in;

        ViewHolder(View view) {
            super(view);
            fade_in = AnimationUtils.loadAnimation(view.getContext().getApplicationContext(), R.anim.fade_in);
            ques = view.findViewById(R.id.question);
            imageView = view.findViewById(R.id.img);
            optn1 = view.findViewById(R.id.optn1);
            optn2 = view.findViewById(R.id.optn2);
            optn3 = view.findViewById(R.id.optn3);
            optn4 = view.findViewById(R.id.optn4);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes false for attachToRoot because RecyclerView adds the item view to the parent
        // itself.
        return new ViewHolder(inflater.inflate(R.layout.item_question, parent, false));
    }

    // Picks a random color from the "mdcolor_<type>" array resource, black if it doesn't exist
    private int getMatColor(String typeColor) {
        // Black is the starting value, so black is returned when the lookup fails; getIdentifier
        // returns 0 when no array has that name, for example "mdcolor_600" when called with "600".
        int returnColor = Color.BLACK;
        int arrayId = context.getResources().getIdentifier("mdcolor_" + typeColor, "array", context.getApplicationContext().getPackageName());
        if (arrayId != 0) {
            TypedArray colors = context.getResources().obtainTypedArray(arrayId);
            // Math.random() is in [0,1), so the index runs from 0 to length-1; for example, 10
            // colors and a draw of 0.47 give index 4.
            int index = (int) (Math.random() * colors.length());
            returnColor = colors.getColor(index, Color.BLACK);
            // The color is read before recycle, because the TypedArray goes back to the system and
            // must not be read after this call.
            colors.recycle();
        }
        return returnColor;
    }

    private boolean correctAns(String correctANS, String optn, QuizModel quizModel) {
        // Case-insensitive match, so an answer of "paris" matches an option "Paris"; a null answer
        // throws NullPointerException.
        if (correctANS.equalsIgnoreCase(optn))
            return true;
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final QuizModel quizModel = list.get(position);
        // Each bind overwrites the stored answer and points, so the stored values belong to
        // whichever card was bound last. Integer.parseInt throws NumberFormatException unless
        // points is a whole-number string such as "10".
        SharedPrefManager prefManager=new SharedPrefManager(context.getApplicationContext());
        prefManager.setCorrectANS(quizModel.getAnswer());
        prefManager.setPointPerQues(Integer.parseInt(quizModel.getPoints()));
        holder.ques.setText("Q: " + quizModel.getName());
        holder.optn1.setText(quizModel.getOption1());
        holder.optn2.setText(quizModel.getOption2());
        holder.optn3.setText(quizModel.getOption3());
        holder.optn4.setText(quizModel.getOption4());
        // All four backgrounds are reset to the border drawable because a recycled holder may
        // still show green or red from an earlier card.
        holder.optn1.setBackground(context.getResources().getDrawable(R.drawable.border));
        holder.optn2.setBackground(context.getResources().getDrawable(R.drawable.border));
        holder.optn3.setBackground(context.getResources().getDrawable(R.drawable.border));
        holder.optn4.setBackground(context.getResources().getDrawable(R.drawable.border));
        // A new random color is drawn on every bind, so a card that is bound again can change
        // color.
        holder.imageView.setCardBackgroundColor(getMatColor("600"));
        // All four buttons are painted, matches green and the rest red, and the listener gets one
        // call that depends only on option 1. Example: answer "Paris" with options "London",
        // "Paris", "Rome", "Oslo" paints option 2 green and the others red, and reports false. The
        // buttons stay enabled, so each further tap repaints them and calls the listener again.
        holder.optn1.setOnClickListener(view -> {
            if (correctAns(quizModel.getAnswer(), holder.optn3.getText().toString(), quizModel))
                holder.optn3.setBackgroundColor(context.getResources().getColor(R.color.green));
            else
                holder.optn3.setBackgroundColor(context.getResources().getColor(R.color.red));
            // The listener runs here, after options 3 and 1 are painted but before options 2 and
            // 4.
            if (correctAns(quizModel.getAnswer(), holder.optn1.getText().toString(), quizModel)) {
                holder.optn1.setBackgroundColor(context.getResources().getColor(R.color.green));
                listener.onItemClick(quizModel, true);
            } else {
                holder.optn1.setBackgroundColor(context.getResources().getColor(R.color.red));
                listener.onItemClick(quizModel, false);
            }
            if (correctAns(quizModel.getAnswer(), holder.optn2.getText().toString(), quizModel))
                holder.optn2.setBackgroundColor(context.getResources().getColor(R.color.green));
            else
                holder.optn2.setBackgroundColor(context.getResources().getColor(R.color.red));
            if (correctAns(quizModel.getAnswer(), holder.optn4.getText().toString(), quizModel))
                holder.optn4.setBackgroundColor(context.getResources().getColor(R.color.green));
            else
                holder.optn4.setBackgroundColor(context.getResources().getColor(R.color.red));
        });
        // Same scheme as option 1, except that option 2's match decides the reported result; the
        // options are painted in the order 3, 1, 2, 4.
        holder.optn2.setOnClickListener(view -> {
            if (correctAns(quizModel.getAnswer(), holder.optn3.getText().toString(), quizModel))
                holder.optn3.setBackgroundColor(context.getResources().getColor(R.color.green));
            else
                holder.optn3.setBackgroundColor(context.getResources().getColor(R.color.red));
            if (correctAns(quizModel.getAnswer(), holder.optn1.getText().toString(), quizModel))
                holder.optn1.setBackgroundColor(context.getResources().getColor(R.color.green));
            else
                holder.optn1.setBackgroundColor(context.getResources().getColor(R.color.red));
            if (correctAns(quizModel.getAnswer(), holder.optn2.getText().toString(), quizModel)) {
                holder.optn2.setBackgroundColor(context.getResources().getColor(R.color.green));
                listener.onItemClick(quizModel, true);
            } else {
                holder.optn2.setBackgroundColor(context.getResources().getColor(R.color.red));
                listener.onItemClick(quizModel, false);
            }
            if (correctAns(quizModel.getAnswer(), holder.optn4.getText().toString(), quizModel))
                holder.optn4.setBackgroundColor(context.getResources().getColor(R.color.green));
            else
                holder.optn4.setBackgroundColor(context.getResources().getColor(R.color.red));
        });
        // Option 3 is checked and reported first; options 1, 2 and 4 are painted after the
        // listener returns.
        holder.optn3.setOnClickListener(view -> {
            if (correctAns(quizModel.getAnswer(), holder.optn3.getText().toString(), quizModel)) {
                holder.optn3.setBackgroundColor(context.getResources().getColor(R.color.green));
                listener.onItemClick(quizModel, true);
            } else {
                holder.optn3.setBackgroundColor(context.getResources().getColor(R.color.red));
                listener.onItemClick(quizModel, false);
            }
            if (correctAns(quizModel.getAnswer(), holder.optn1.getText().toString(), quizModel))
                holder.optn1.setBackgroundColor(context.getResources().getColor(R.color.green));
            else
                holder.optn1.setBackgroundColor(context.getResources().getColor(R.color.red));
            if (correctAns(quizModel.getAnswer(), holder.optn2.getText().toString(), quizModel))
                holder.optn2.setBackgroundColor(context.getResources().getColor(R.color.green));
            else
                holder.optn2.setBackgroundColor(context.getResources().getColor(R.color.red));
            if (correctAns(quizModel.getAnswer(), holder.optn4.getText().toString(), quizModel))
                holder.optn4.setBackgroundColor(context.getResources().getColor(R.color.green));
            else
                holder.optn4.setBackgroundColor(context.getResources().getColor(R.color.red));
        });
        // Options 3, 1 and 2 are painted before option 4's match is checked and reported, so the
        // listener runs last here.
        holder.optn4.setOnClickListener(view -> {
            if (correctAns(quizModel.getAnswer(), holder.optn3.getText().toString(), quizModel))
                holder.optn3.setBackgroundColor(context.getResources().getColor(R.color.green));
            else
                holder.optn3.setBackgroundColor(context.getResources().getColor(R.color.red));
            if (correctAns(quizModel.getAnswer(), holder.optn1.getText().toString(), quizModel))
                holder.optn1.setBackgroundColor(context.getResources().getColor(R.color.green));
            else
                holder.optn1.setBackgroundColor(context.getResources().getColor(R.color.red));
            if (correctAns(quizModel.getAnswer(), holder.optn2.getText().toString(), quizModel))
                holder.optn2.setBackgroundColor(context.getResources().getColor(R.color.green));
            else
                holder.optn2.setBackgroundColor(context.getResources().getColor(R.color.red));
            if (correctAns(quizModel.getAnswer(), holder.optn4.getText().toString(), quizModel)) {
                holder.optn4.setBackgroundColor(context.getResources().getColor(R.color.green));
                listener.onItemClick(quizModel, true);
            } else {
                holder.optn4.setBackgroundColor(context.getResources().getColor(R.color.red));
                listener.onItemClick(quizModel, false);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list must not be null here, because the size is read without a check.
        return list.size();
    }

    /**
     * Returns the adapter's own list rather than a copy, so changes the caller makes to it change
     * what the adapter shows once RecyclerView is told of them.
     */
    public List<QuizModel> getlist() {
        return list;
    }

}
