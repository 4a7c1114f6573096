/*
 * Lists wallet history entries from the wallet_data layout. Each row shows a remark, a rupee
 * amount and the date with time, with a background tint chosen by the entry's mode. Binding resets
 * the tint, the remark icon and the date visibility each time, so recycled rows carry nothing
 * over.
 */
package com.PelleTra.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.PelleTra.R;
import com.PelleTra.api.api;
import com.PelleTra.model.PaymentResponseData;

import java.util.List;

public class WalletHistoryAdapter extends RecyclerView.Adapter<WalletHistoryAdapter.UserViewHolder> {
    private List<PaymentResponseData> userList;
    private OnItemClickListener mListener;
    private Context mCtx;
    private api api;

    public WalletHistoryAdapter(Context mCtx, List<PaymentResponseData> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
    }

    /**
     * Keeps the caller's list itself and rebinds every row.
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
        View v = LayoutInflater.from(mCtx).inflate(R.layout.wallet_data, viewGroup, false);
        return new UserViewHolder(v, mListener);
    }


    @Override
    public void onBindViewHolder(@NonNull UserViewHolder userViewHolder, int i) {
        PaymentResponseData data = userList.get(i);
        // The colors are #AARRGGBB with a low alpha, giving faint red for withdrawals and faint
        // green for deposits. Any other mode, or an empty one, has no tint.
        userViewHolder.div.setBackgroundColor(Color.TRANSPARENT);
        // Both checks run, but a mode equals at most one of the two strings, and matching is case
        // sensitive, so "Deposit" stays untinted.
        if (!TextUtils.isEmpty(data.getMode())) {
            if (data.getMode().equals("withdraw"))
                userViewHolder.div.setBackgroundColor(Color.parseColor("#23F33B3B"));
            if (data.getMode().equals("deposit"))
                userViewHolder.div.setBackgroundColor(Color.parseColor("#224CAF50"));
        }
        userViewHolder.TextRemark.setText(data.getRemark());
        // The amount is joined as text, so 500 shows "₹ 500" and a null amount shows "₹ null".
        userViewHolder.TextAmount.setText("₹ " + data.getAmount());
        // A date of exactly "1" adds the winner_new drawable and hides the date; any other date
        // removes the drawable and shows the date. getDate must not be null here.
        if (data.getDate().equals("1")) {
            userViewHolder.TextRemark.setCompoundDrawablesWithIntrinsicBounds(R.drawable.winner_new, 0, 0, 0);
            userViewHolder.TextDate.setVisibility(View.GONE);
        } else {
            userViewHolder.TextRemark.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            userViewHolder.TextDate.setVisibility(View.VISIBLE);
        }
        // The text is set even when the date view is hidden, joining date and time with two
        // spaces, so date D and time T read "D  T".
        userViewHolder.TextDate.setText(data.getDate() + "  " + data.getTime());
    }


    @Override
    public int getItemCount() {
        // The list passed in must not be null, since its size is read directly.
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView TextRemark, TextDate, TextAmount;
        RelativeLayout div;


        public UserViewHolder(@NonNull View itemView, final OnItemClickListener listner) {
            super(itemView);


            // Each child view is found once per holder, so binds reuse the references.
            TextRemark = itemView.findViewById(R.id.remark);
            TextDate = itemView.findViewById(R.id.date);
            TextAmount = itemView.findViewById(R.id.amount);
            div = itemView.findViewById(R.id.div);

        }
    }
}
