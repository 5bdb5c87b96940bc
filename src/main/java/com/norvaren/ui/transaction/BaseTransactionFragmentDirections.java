/*
 * Static factories for the navigation actions from the base transaction screen to the totals,
 * transaction and statement destinations. Each returns an ActionOnlyNavDirections that carries
 * only an action id and no arguments, so data must travel another way, such as the bundle given to
 * navigateTo.
 */
package com.norvaren.ui.transaction;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.kv.ledgeraccountbook.R;

public class BaseTransactionFragmentDirections {
  private BaseTransactionFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionBaseTransactionFragmentToTotalFragment() {
    return new ActionOnlyNavDirections(R.id.action_baseTransactionFragment_to_totalFragment);
  }

  @NonNull
  public static NavDirections actionBaseTransactionFragmentToTransactionFragment() {
    return new ActionOnlyNavDirections(R.id.action_baseTransactionFragment_to_transactionFragment);
  }

  @NonNull
  public static NavDirections actionBaseTransactionFragmentToStatementFragment() {
    return new ActionOnlyNavDirections(R.id.action_baseTransactionFragment_to_statementFragment);
  }
}
