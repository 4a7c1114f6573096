/*
 * Shows one market's chart: onCreate reads the market name, the serialized result list and the
 * "ins" string from the starting Intent, then hands the list and the string to a GameResult
 * adapter. That adapter fills a vertical RecyclerView, which is the whole content view.
 */
package com.PelleTra;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PelleTra.Adapter.GameResult;
import com.PelleTra.model.DashboardGameResult;

import java.util.List;

/** A market's chart: the results it is sent as "list", under the market's name. */
public class Chart extends Activity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("gamename"));
        // The cast is unchecked, so the sender must put a serializable list of DashboardGameResult
        // under "list".
        List<DashboardGameResult> results = (List<DashboardGameResult>) getIntent().getSerializableExtra("list");
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new GameResult(this, results, getIntent().getStringExtra("ins")));
        setContentView(list);
    }
}
