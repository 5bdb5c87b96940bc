/*
 * Supplies the one navigation action from the memo list to the memo editor, which carries no
 * arguments; the private constructor allows no instances.
 */
package com.norvaren.ui.memo;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.kv.ledgeraccountbook.R;

public class MemoListFragmentDirections {
  private MemoListFragmentDirections() {
  }

  public static NavDirections actionMemoListFragmentToAddMemoFragment() {
    return new ActionOnlyNavDirections(R.id.action_memoListFragment_to_addMemoFragment);
  }
}
