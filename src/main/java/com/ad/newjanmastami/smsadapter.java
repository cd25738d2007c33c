/*
 * Shows each string of the list in the tvText view of an sms_list row and reports a tap on that
 * text to the OnItemListener, along with the row's position. The list is stored by reference, so
 * the row count follows the caller's list.
 */
package com.ad.newjanmastami;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class smsadapter extends RecyclerView.Adapter<smsadapter.MyViewHolder> {
    private Activity mContext;
    private ArrayList<String> effect_listist;
    OnItemListener onClickListener;

    public smsadapter(Activity mContext, ArrayList<String> effect_listist, OnItemListener onClickListener) {
        this.mContext = mContext;
        this.onClickListener = onClickListener;
        this.effect_listist = effect_listist;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvText;

        public MyViewHolder(View view) {
            super(view);
            tvText = view.findViewById(R.id.tvText);
        }
    }

    @Override
    public smsadapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sms_list, parent, false);

        return new smsadapter.MyViewHolder(itemView);
    }

    public interface OnItemListener {
        void onItemListener(int position);
    }

    @Override
    public void onBindViewHolder(final smsadapter.MyViewHolder holder, final int position) {
        final String effect_list = effect_listist.get(position);

        holder.tvText.setText(effect_list);
        // Setting the listener on every bind replaces the one left from the view's previous item,
        // so a recycled view reports its current position.
        holder.tvText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListener.onItemListener(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return effect_listist.size();
    }

}
