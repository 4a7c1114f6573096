/*
 * Holds one market as Gson fills it from JSON, with read-only getters: the adapters read its
 * names, times and results, and its chart list is what Chart receives.
 */
package com.PelleTra.model;

import java.util.ArrayList;
import java.util.List;

/** A market, as Gson reads it: field names are the JSON names. Times are "HH:mm". */
public class DashboardGame {
    private String game_name, game_name_hindi, open_time, close_time, max_time, time1, time2, result, result2;
    // An ArrayList, so that the chart travels in an Intent as a Serializable list.
    private List<DashboardGameResult> chart = new ArrayList<>();

    public String getGame_name() {
        return game_name;
    }

    public String getGame_name_hindi() {
        return game_name_hindi;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getMax_time() {
        return max_time;
    }

    public String getTime1() {
        return time1;
    }

    public String getTime2() {
        return time2;
    }

    public String getResult() {
        return result;
    }

    public String getResult2() {
        return result2;
    }

    /**
     * Returns the live list, not a copy. A market with no "chart" key keeps the empty initial
     * list, because Gson runs the no-argument constructor.
     */
    public List<DashboardGameResult> getChart() {
        return chart;
    }
}
