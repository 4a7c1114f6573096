/*
 * Lists payment entries from the notification_data layout, one row per entry showing its remark
 * and date; set_list swaps in a new list and rebinds every row.
 */
package com.PelleTra.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.PelleTra.R;
import com.PelleTra.api.api;
import com.PelleTra.model.PaymentResponseData;

import java.util.List;

public class NotificationsAdapter extends RecyclerView.Adapter<NotificationsAdapter.UserViewHolder> {
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;
    private Context mCtx;
    private api api;

    public NotificationsAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Stores the caller's list itself, so later edits to it show only after another notify.
     */
    public void set_list(List<PaymentResponseData> userList) {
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
        // The listener held right now is passed to the new holder, so one set later reaches only
        // holders created afterwards.
        View v = LayoutInflater.from(mCtx).inflate(R.layout.notification_data, viewGroup, false);
        return new UserViewHolder(v, mListener);
    }


    @Override
    public void onBindViewHolder(@NonNull UserViewHolder userViewHolder, int i) {
        // Both texts are set on every bind, so a recycled row never keeps the earlier entry's
        // text; a null value shows as empty.
        PaymentResponseData data = userList.get(i);
        userViewHolder.TextRemark.setText(data.getRemark());
        userViewHolder.TextDate.setText(data.getDate());
    }


    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextRemark, TextDate;


        public UserViewHolder(@NonNull View itemView, final OnItemClickListener listner) {
            super(itemView);

            // Looked up once per holder so binds reuse the views.
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);

        }
    }
}
