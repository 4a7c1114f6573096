/*
 * Builds the launcher screen from a bundled JSON file: onCreate parses assets/data.json with Gson
 * into Data, and each of its four lists feeds one adapter. show then attaches each adapter to its
 * RecyclerView in activity_main. The content view must be set before that, since show finds the
 * lists by id inside it.
 */
package com.PelleTra;

import android.app.Activity;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.PelleTra.Adapter.GReferal;
import com.PelleTra.Adapter.NotificationsAdapter;
import com.PelleTra.Adapter.Referal;
import com.PelleTra.Adapter.WalletHistoryAdapter;
import com.PelleTra.model.DashboardGame;
import com.PelleTra.model.PaymentResponseData;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The launcher: one screen with the markets, the second market list, the notifications and the
 * wallet history. The rows come from assets/data.json, which stands in for the app's server.
 */
public class MainActivity extends Activity {

    /** The rows of assets/data.json, one list per screen list. */
    static class Data {
        /**
         * Field names must match the JSON keys, because Gson maps them by name; a missing key
         * leaves that list null.
         */
        List<DashboardGame> markets, second_markets;
        List<PaymentResponseData> notifications, wallet_history;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Data data;
        // The asset is decoded as UTF-8, so non-ASCII text in the rows reads correctly;
        // try-with-resources closes the stream even when parsing throws.
        try (Reader reader = new InputStreamReader(getAssets().open("data.json"), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, Data.class);
        } catch (IOException e) {
            // A missing or unreadable asset stops the launch with an unchecked exception rather
            // than showing empty lists.
            throw new IllegalStateException("assets/data.json can't be read", e);
        }
        show(R.id.markets, new Referal(this, data.markets));
        show(R.id.second_markets, new GReferal(this, data.second_markets));
        show(R.id.notifications, new NotificationsAdapter(this, data.notifications));
        show(R.id.wallet_history, new WalletHistoryAdapter(this, data.wallet_history));
    }

    private void show(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(id);
        // A RecyclerView with no layout manager lays out no rows, so each list gets a vertical
        // one.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }
}
