/*
 * Lists market rows with a name, two time texts, two results and a chart button, and marks each
 * row open or closed by comparing the device clock with the row's open and close times. Binding
 * fills the texts and wires the chart button to open Chart with the row's chart data. It then
 * parses the times as HH:mm, folds a window that crosses midnight, and shows either the Play or
 * the Pause text. Play rechecks the clock at the tap and opens GameFinal with game "1" and the
 * row's details, or shows "Time Up !".
 */
package com.PelleTra.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.PelleTra.Chart;
import com.PelleTra.GameFinal;
import com.PelleTra.R;
import com.PelleTra.api.api;
import com.PelleTra.model.DashboardGame;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class Referal extends RecyclerView.Adapter<Referal.UserViewHolder> {
    private List<DashboardGame> userList;
    private OnItemClickListener mListener;
    /**
     * The clock reading of the latest bind or Play tap, shared by all rows.
     */
    Date userDate;
    private Context mCtx;
    private api api;

    /**
     * Keeps the context for inflating rows and starting activities, and the caller's list itself,
     * not a copy.
     */
    public Referal(Context mCtx, List<DashboardGame> userList) {
        this.mCtx = mCtx;
        this.userList = userList;

    }

    /**
     * Rebinding every row also re-reads the clock, so this is how open and closed states get
     * refreshed.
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
        View v = LayoutInflater.from(mCtx).inflate(R.layout.referal, viewGroup, false);
        return new UserViewHolder(v,mListener);
    }


    @Override
    public void onBindViewHolder(@NonNull UserViewHolder userViewHolder, @SuppressLint("RecyclerView") final int i) {
        final DashboardGame data = userList.get(i);
        userViewHolder.TextName.setText(data.getGame_name());
        userViewHolder.TextTime1.setText(data.getTime1());
        userViewHolder.TextTime2.setText(data.getTime2());
        // An empty result clears the text a recycled holder had.
        if (!TextUtils.isEmpty(data.getResult())) {
            userViewHolder.result1.setText(data.getResult());

        } else {
            userViewHolder.result1.setText("");
        }
        if (!TextUtils.isEmpty(data.getResult2())) {
            userViewHolder.result2.setText(data.getResult2());

        } else {
            userViewHolder.result2.setText("");
        }
        userViewHolder.ImageChart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent myIntent = new Intent(mCtx, Chart.class);
                myIntent.putExtra("ins","1");
                // The chart value is cast to Serializable, so it must be one at runtime or the tap
                // throws ClassCastException.
                myIntent.putExtra("list", (Serializable) data.getChart());
                myIntent.putExtra("gamename", data.getGame_name());
                // Needed because the stored context need not be an Activity.
                myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mCtx.startActivity(myIntent);
            }
        });
        // Parsing only HH:mm puts every time on one base day. Lenient parsing turns "24:00" into
        // the following midnight, and an unpadded clock string such as "9:5" still reads as 09:05.
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        try {
            Date closeTime = parser.parse(data.getClose_time());
            Date openTime = parser.parse(data.getOpen_time());

            Calendar rightNow = Calendar.getInstance();
            userDate = parser.parse(rightNow.get(Calendar.HOUR_OF_DAY) + ":" + rightNow.get(Calendar.MINUTE));


            // Market window runs past midnight
            if(openTime.after(closeTime)){
                // Example: open 21:00, close 01:00. At 22:30 the window stays 21:00 to 24:00; at
                // 00:40 it becomes 00:00 to 01:00; at 02:00 neither holds and Pause shows.
                closeTime = parser.parse("24:00");
                if(userDate.before(parser.parse(data.getClose_time()))){
                    openTime = parser.parse("00:00");
                    closeTime = parser.parse(data.getClose_time());
                }
            }

            // Both bounds are exclusive, so a row at exactly its open or close minute shows Pause.
            if(userDate.after(openTime) && userDate.before(closeTime)){

                // Final copies let the anonymous listener capture the window, fixing it to what
                // was chosen at bind time.
                final Date finalOpenTime=openTime, finalCloseTime=closeTime;

                userViewHolder.TextPause.setVisibility(View.GONE);
                userViewHolder.TextViewPlay.setVisibility(View.VISIBLE);
                userViewHolder.TextViewPlay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the clock again at the tap and checks it against this row's window.
                        Calendar tapTime = Calendar.getInstance();
                        try {
                            // A failed parse leaves userDate at its last reading, possibly another
                            // row's.
                            userDate = parser.parse(tapTime.get(Calendar.HOUR_OF_DAY) + ":" + tapTime.get(Calendar.MINUTE));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // With a pinned 21:00 to 24:00 window, a tap at 00:10 parses onto the base
                        // day, is not after 21:00, and shows the toast until the row rebinds.
                        if(userDate.after(finalOpenTime) && userDate.before(finalCloseTime)){

                            Intent myIntent = new Intent(mCtx, GameFinal.class);
                            myIntent.putExtra("game","1");
                            myIntent.putExtra("gamename",data.getGame_name());
                            myIntent.putExtra("gamenamehindi",data.getGame_name_hindi());
                            myIntent.putExtra("opentime",data.getOpen_time());
                            myIntent.putExtra("closetime",data.getClose_time());
                            myIntent.putExtra("maxtime",data.getMax_time());
                            myIntent.putExtra("disabled", "enable");
                            myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mCtx.startActivity(myIntent);

                        }else{

                            Toast.makeText(mCtx, "Time Up !", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }else{
                // A Play listener set in an earlier bind is left in place; hiding the view is what
                // stops taps.
                userViewHolder.TextPause.setVisibility(View.VISIBLE);
                userViewHolder.TextViewPlay.setVisibility(View.GONE);
            }

        }catch (ParseException e){
            e.printStackTrace();
        }

    }


    @Override
    public int getItemCount() {
        return userList.size();
    }

    class UserViewHolder extends RecyclerView.ViewHolder {

        TextView result1, result2, TextName, TextTime1,TextTime2, TextViewPlay, TextPause ;
        ImageView ImageChart ;


        public UserViewHolder(@NonNull View itemView, final OnItemClickListener listner) {
            super(itemView);
            TextName = itemView.findViewById(R.id.gamename1);
            TextTime1 = itemView.findViewById(R.id.time1);
            TextTime2 = itemView.findViewById(R.id.time2);
            TextViewPlay = itemView.findViewById(R.id.play);
            TextPause = itemView.findViewById(R.id.pause);
            result1 = itemView.findViewById(R.id.result1);
            result2 = itemView.findViewById(R.id.result2);
            ImageChart = itemView.findViewById(R.id.chart);
        }
    }
}
