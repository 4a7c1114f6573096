/*
 * Shows result entries from the chart_new layout, one row per entry with its date and a digit text
 * joined from the entry's two parts. set_list swaps in the caller's list and rebinds every row.
 */
package com.PelleTra.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.PelleTra.R;
import com.PelleTra.api.api;
import com.PelleTra.model.DashboardGameResult;

import java.util.List;

public class GameResult extends RecyclerView.Adapter<GameResult.UserViewHolder> {
    String ins;
    private List<DashboardGameResult> userList;
    private OnItemClickListener mListener;
    private Context mCtx;
    private api api;

    /**
     * Keeps the caller's list itself, not a copy, and stores ins as given.
     */
    public GameResult(Context mCtx, List<DashboardGameResult> userList, String ins) {
        this.mCtx = mCtx;
        this.userList = userList;
        this.ins = ins;

    }

    /**
     * Changes the caller makes to the passed list show only after another notify call.
     */
    public void set_list(List<DashboardGameResult> userList) {
        this.userList = userList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }


    public interface OnItemClickListener {
        void onViewClick(int position, String id, int code);
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Each holder gets the listener held at creation, so one set later reaches only holders
        // made afterwards.
        View v = LayoutInflater.from(mCtx).inflate(R.layout.chart_new, viewGroup, false);
        return new UserViewHolder(v, mListener);
    }


    @Override
    public void onBindViewHolder(@NonNull UserViewHolder userViewHolder, @SuppressLint("RecyclerView") final int i) {
        final DashboardGameResult data = userList.get(i);
        // The date is set on every bind, so a recycled row never shows the previous entry's date.
        userViewHolder.TextDate.setText(data.getDate());
        // When two is empty the digits are cleared. Otherwise the parts are joined with no
        // separator: "4" and "7" show "47", and a null one shows as "null".
        if (!TextUtils.isEmpty(data.getTwo())) {
            userViewHolder.TextDigit.setText(data.getOne() + data.getTwo());
        } else {
            userViewHolder.TextDigit.setText("");
        }
    }


    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextDate, TextDigit;
        ImageView ImageViews;


        public UserViewHolder(@NonNull View itemView, final OnItemClickListener listner) {
            super(itemView);

            // Views are looked up once here so each bind reuses them.
            TextDate = itemView.findViewById(R.id.date);
            TextDigit = itemView.findViewById(R.id.digit);

        }
    }
}
