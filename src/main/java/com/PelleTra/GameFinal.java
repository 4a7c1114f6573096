/*
 * Shows the market that a play tap opened: its name from the "gamename" extra, and its "opentime"
 * and "closetime" extras passed through the open_time and close_time format strings.
 */
package com.PelleTra;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** The screen that Play opens: the market named in the extras, with its open and close times. */
public class GameFinal extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_final);
        ((TextView) findViewById(R.id.gamename1)).setText(getIntent().getStringExtra("gamename"));
        ((TextView) findViewById(R.id.time1)).setText(getString(R.string.open_time, getIntent().getStringExtra("opentime")));
        ((TextView) findViewById(R.id.time2)).setText(getString(R.string.close_time, getIntent().getStringExtra("closetime")));
    }
}
