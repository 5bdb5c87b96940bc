/*
 * Static factories for the three navigation actions that leave the transaction success screen: two
 * toward client detail screens (one of them the fine variant) and one to home. Each
 * ActionOnlyNavDirections holds just an action id and passes no arguments to its destination.
 */
package com.norvaren.ui.transaction;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.kv.ledgeraccountbook.R;

public class TransactionSuccessFragmentDirections {
  /**
   * A private constructor keeps the class from being instantiated, so it is used only through its
   * static methods.
   */
  private TransactionSuccessFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionTransactionSuccessFragmentToViewClientDetailsForFineFragment(
      ) {
    return new ActionOnlyNavDirections(R.id.action_transactionSuccessFragment_to_viewClientDetailsForFineFragment);
  }

  @NonNull
  public static NavDirections actionTransactionSuccessFragmentToViewClientDetailsFragment() {
    return new ActionOnlyNavDirections(R.id.action_transactionSuccessFragment_to_viewClientDetailsFragment);
  }

  @NonNull
  public static NavDirections actionTransactionSuccessFragmentToHomeFragment() {
    return new ActionOnlyNavDirections(R.id.action_transactionSuccessFragment_to_homeFragment);
  }
}
