/*
 * Holds one row of a per-day total query: the day label as text and a single float amount, set
 * through public fields or accessors.
 */
package com.norvaren.db.trans;

public class AmountTotalDaywise {

    public String groupDate;
    public float total_amount;

    public String getGroupDate() {
        return groupDate;
    }

    public void setGroupDate(String groupDate) {
        this.groupDate = groupDate;
    }

    public float getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(float total_amount) {
        this.total_amount = total_amount;
    }
}
