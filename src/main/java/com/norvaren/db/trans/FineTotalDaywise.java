/*
 * Adds per-day gold and silver totals to the day label and amount inherited from
 * AmountTotalDaywise; it is the row type of the fine day-wise queries.
 */
package com.norvaren.db.trans;

public class FineTotalDaywise extends AmountTotalDaywise {
    private float total_gold;
    private float total_silver;

    public float getTotal_gold() {
        return total_gold;
    }

    public void setTotal_gold(float total_gold) {
        this.total_gold = total_gold;
    }

    public float getTotal_silver() {
        return total_silver;
    }

    public void setTotal_silver(float total_silver) {
        this.total_silver = total_silver;
    }
}
