/*
 * Shows a list of markets. Each row has its name, a second time text, a result, and an open or
 * closed state worked out from the device clock against the row's open and close times.
 * onBindViewHolder parses those times as HH:mm and folds a window that crosses midnight. It then
 * shows either the Play or the Pause layout and restyles the status line and clock icon to match.
 * A Play tap reads the clock again; while still inside the window it opens GameFinal with the
 * row's details and game "2", otherwise it shows a "Time Up !" toast.
 */
package com.PelleTra.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.PelleTra.GameFinal;
import com.PelleTra.R;
import com.PelleTra.api.api;
import com.PelleTra.model.DashboardGame;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class GReferal extends RecyclerView.Adapter<GReferal.UserViewHolder> {
    private List<DashboardGame> userList;
    private OnItemClickListener mListener;
    /**
     * The clock reading of the latest bind or Play tap, shared by all rows.
     */
    Date userDate;
    String para = null;
    private Context mCtx;
    private api api;

    public GReferal(Context mCtx, List<DashboardGame> userList) {
        this.mCtx = mCtx;
        this.userList = userList;
        para = null;

    }

    /**
     * Keeps the caller's list itself rather than a copy and rebinds every row, which also
     * recomputes each row's state against the clock at that moment.
     */
    public void set_list(List<DashboardGame> userList) {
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
        View v = LayoutInflater.from(mCtx).inflate(R.layout.greferal, viewGroup, false);
        return new UserViewHolder(v, mListener);
    }


    @Override
    public void onBindViewHolder(@NonNull UserViewHolder userViewHolder, @SuppressLint("RecyclerView") final int i) {
        final DashboardGame data = userList.get(i);
        userViewHolder.TextName.setText(data.getGame_name());
        userViewHolder.TextTime2.setText(data.getTime2());
        // Only hours and minutes are read, so every time lands on the same base day. The parser is
        // lenient by default, which lets "24:00" roll over to midnight of the following day below.
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        try {
            Date closeTime = parser.parse(data.getClose_time());
            Date openTime = parser.parse(data.getOpen_time());

            Calendar rightNow = Calendar.getInstance();
            // The clock is rebuilt without zero padding, for example "9:5". The ':' still
            // separates the fields, so it parses as 09:05 on the same base day as the market
            // times.
            userDate = parser.parse(rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE));


            // Market window runs past midnight
            if (openTime.after(closeTime)) {
                // Example: open 22:00, close 02:00. At 23:00 the window is 22:00 to 24:00 and
                // holds; at 01:00 the inner branch narrows it to 00:00 to 02:00 and holds; at
                // 03:00 neither fits, so the row pauses.
                closeTime = parser.parse("24:00");
                if (userDate.before(parser.parse(data.getClose_time()))) {
                    openTime = parser.parse("00:00");
                    closeTime = parser.parse(data.getClose_time());
                }
            }

            // Both tests are strict, so the exact open and close minutes count as closed: with
            // open 10:00 the row pauses at 10:00 and plays from 10:01.
            if (userDate.after(openTime) && userDate.before(closeTime)) {

                // The anonymous listener can capture only effectively final locals, and these
                // copies pin the window chosen at bind time for the later tap check.
                final Date finalOpenTime = openTime, finalCloseTime = closeTime;

                userViewHolder.LayoutPause.setVisibility(View.GONE);
                userViewHolder.LayoutPlay.setVisibility(View.VISIBLE);
                userViewHolder.LayoutPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the clock again at the tap and checks it against this row's window.
                        Calendar tapTime = Calendar.getInstance();
                        try {
                            // If parsing fails, userDate keeps its previous reading, which may
                            // come from another row.
                            userDate = parser.parse(tapTime.get(Calendar.HOUR_OF_DAY) + ":" + tapTime.get(Calendar.MINUTE));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        if (userDate.after(finalOpenTime) && userDate.before(finalCloseTime)) {

                            Intent myIntent = new Intent(mCtx, GameFinal.class);
                            myIntent.putExtra("game", "2");
                            myIntent.putExtra("gamename", data.getGame_name());
                            myIntent.putExtra("gamenamehindi", data.getGame_name_hindi());
                            myIntent.putExtra("opentime", data.getOpen_time());
                            myIntent.putExtra("closetime", data.getClose_time());
                            myIntent.putExtra("maxtime", data.getMax_time());
                            myIntent.putExtra("disabled", "enable");
                            // The context passed in need not be an Activity, and starting an
                            // activity from any other context requires this flag.
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mCtx.startActivity(myIntent);

                        } else {

                            Toast.makeText(mCtx, "Time Up !", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                userViewHolder.LayoutPause.setVisibility(View.VISIBLE);
                userViewHolder.LayoutPlay.setVisibility(View.GONE);
            }

            // After the branch above, exactly one of Play and Pause is visible, so exactly one of
            // these two blocks runs.
            if (userViewHolder.LayoutPlay.getVisibility() == View.VISIBLE) {
                userViewHolder.marquee.setTextColor(Color.parseColor("#00ff00"));
                userViewHolder.marquee.setText("Betting is Running Now..");
                userViewHolder.clockimg.setImageResource(R.drawable.clock_activemarket);
            }
            if (userViewHolder.LayoutPause.getVisibility() == View.VISIBLE) {
                userViewHolder.marquee.setTextColor(Color.parseColor("#ff0000"));
                userViewHolder.marquee.setText("Betting is Closed Now..");
                userViewHolder.clockimg.setImageResource(R.drawable.clock_closemarket);
            }

            // An empty or null result shows "**", so a recycled row never keeps the previous
            // number.
            if (!TextUtils.isEmpty(data.getResult())) {
                userViewHolder.result1.setText(data.getResult());

            } else {
                userViewHolder.result1.setText("**");
            }
            userViewHolder.marquee.setSelected(true);
        } catch (ParseException e) {
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView result1, result2, TextName, TextTime1, TextTime2;
        ImageView gameicon;
        LinearLayout LayoutPause, LayoutPlay;

        TextView marquee;
        ImageView clockimg;

        public UserViewHolder(@NonNull View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextName = itemView.findViewById(R.id.gamename1);
            TextTime1 = itemView.findViewById(R.id.time1);
            TextTime2 = itemView.findViewById(R.id.time2);
            LayoutPlay = itemView.findViewById(R.id.play);
            LayoutPause = itemView.findViewById(R.id.pause);
            result1 = itemView.findViewById(R.id.market_winning_number);
            gameicon = itemView.findViewById(R.id.playLayout);
            marquee = itemView.findViewById(R.id.market_betting_status_title);
            clockimg = itemView.findViewById(R.id.img_graph);
        }
    }

}
