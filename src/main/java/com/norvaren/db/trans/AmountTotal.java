package com.norvaren.db.trans;

/**
 * Cash credit and debit sums of TransDao's total queries.
 */
public class AmountTotal {
    private int credit_amt;
    private int debit_amt;

    public int getCredit_amt() {
        return credit_amt;
    }

    public void setCredit_amt(int credit_amt) {
        this.credit_amt = credit_amt;
    }

    public int getDebit_amt() {
        return debit_amt;
    }

    public void setDebit_amt(int debit_amt) {
        this.debit_amt = debit_amt;
    }
}
