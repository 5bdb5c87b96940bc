/*
 * Static factories return the NavDirections for this fragment's two navigation actions, to the
 * transaction success screen and to the statement screen, each carrying only an action id with no
 * arguments. The private constructor prevents instances.
 */
package com.norvaren.ui.transaction.user_details;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.kv.ledgeraccountbook.R;

public class ViewClientDetailsForFineFragmentDirections {
  private ViewClientDetailsForFineFragmentDirections() {}

  public static NavDirections actionViewClientDetailsForFineFragmentToTransactionSuccessFragment() {
    return new ActionOnlyNavDirections(
        R.id.action_viewClientDetailsForFineFragment_to_transactionSuccessFragment);
  }

  public static NavDirections actionViewClientDetailsForFineFragmentToStatementFragment() {
    return new ActionOnlyNavDirections(
        R.id.action_viewClientDetailsForFineFragment_to_statementFragment);
  }
}
