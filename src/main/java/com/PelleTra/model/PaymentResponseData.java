/*
 * One notification or wallet row as Gson reads it: notifications use remark and date, and wallet
 * rows also use time, amount and a mode such as "withdraw", "deposit" or "win".
 */
package com.PelleTra.model;

/** A notification or a wallet transaction, as Gson reads it. */
public class PaymentResponseData {
    private String remark, date, time, mode, amount;

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getMode() {
        return mode;
    }

    public String getAmount() {
        return amount;
    }
}
