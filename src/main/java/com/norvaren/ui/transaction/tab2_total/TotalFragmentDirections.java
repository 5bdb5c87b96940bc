/*
 * Gives the navigation action from the totals screen to the period-wise transactions screen,
 * wrapping its action id without arguments.
 */
package com.norvaren.ui.transaction.tab2_total;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.kv.ledgeraccountbook.R;

public class TotalFragmentDirections {
  private TotalFragmentDirections() {
  }

  public static NavDirections actionTotalFragmentToPeriodWiseTransFragment() {
    return new ActionOnlyNavDirections(R.id.action_totalFragment_to_periodWiseTransFragment);
  }
}
