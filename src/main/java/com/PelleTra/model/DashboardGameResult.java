/*
 * One chart entry with a date and two result parts; it is Serializable so that a list of them can
 * travel to Chart in an Intent extra.
 */
package com.PelleTra.model;

import java.io.Serializable;

/** One dated result of a market's chart; the result is the two parts joined. */
public class DashboardGameResult implements Serializable {
    private String date, one, two;

    public String getDate() {
        return date;
    }

    public String getOne() {
        return one;
    }

    public String getTwo() {
        return two;
    }
}
