/*
 * Static factories return NavDirections for the two actions from this screen, to the
 * transaction-success and statement destinations, without arguments. The private constructor
 * prevents instances.
 */
package com.norvaren.ui.transaction.user_details;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.kv.ledgeraccountbook.R;

public class ViewClientDetailsFragmentDirections {
  private ViewClientDetailsFragmentDirections() {
  }

  public static NavDirections actionViewClientDetailsFragmentToTransactionSuccessFragment() {
    return new ActionOnlyNavDirections(R.id.action_viewClientDetailsFragment_to_transactionSuccessFragment);
  }

  public static NavDirections actionViewClientDetailsFragmentToStatementFragment() {
    return new ActionOnlyNavDirections(R.id.action_viewClientDetailsFragment_to_statementFragment);
  }
}
