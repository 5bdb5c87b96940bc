/*
 * Extends AmountTotal with four float totals, credit and debit for gold and for silver, and is the
 * type the fine-total queries return.
 */
package com.norvaren.db.trans;

public class FineTotal extends AmountTotal {
    private float credit_fine;
    private float debit_fine;
    private float credit_fine_silver;
    private float debit_fine_silver;

    /**
     * The gold getters carry _gold in their names but read the credit_fine and debit_fine fields,
     * which the setters without _gold write.
     */
    public float getCredit_fine_gold() {
        return credit_fine;
    }

    public void setCredit_fine(float credit_fine) {
        this.credit_fine = credit_fine;
    }

    public float getDebit_fine_gold() {
        return debit_fine;
    }

    public void setDebit_fine(float debit_fine) {
        this.debit_fine = debit_fine;
    }

    public float getCredit_fine_silver() {
        return credit_fine_silver;
    }

    public void setCredit_fine_silver(float credit_fine_silver) {
        this.credit_fine_silver = credit_fine_silver;
    }

    public float getDebit_fine_silver() {
        return debit_fine_silver;
    }

    public void setDebit_fine_silver(float debit_fine_silver) {
        this.debit_fine_silver = debit_fine_silver;
    }
}
