/*
 * Builds navigation actions from the transaction list; each factory wraps a destination action id
 * in ActionOnlyNavDirections, which carries no arguments, and the private constructor keeps the
 * class from being instantiated.
 */
package com.norvaren.ui.transaction.tab1_trans;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.kv.ledgeraccountbook.R;

public class TransactionFragmentDirections {
  private TransactionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTransactionFragmentToViewSingleTransFragment() {
    return new ActionOnlyNavDirections(R.id.action_transactionFragment_to_viewSingleTransFragment);
  }

  @NonNull
  public static NavDirections actionTransactionFragmentToViewSingleTransFineFragment() {
    return new ActionOnlyNavDirections(R.id.action_transactionFragment_to_viewSingleTransFineFragment);
  }
}
