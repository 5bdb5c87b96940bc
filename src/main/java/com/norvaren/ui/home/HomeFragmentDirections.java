/*
 * Provides typed navigation actions that leave the home screen. Each static method wraps one
 * action id from the navigation graph in ActionOnlyNavDirections, which carries no arguments, for
 * use with a NavController. The private constructor prevents instances.
 */
package com.norvaren.ui.home;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.kv.ledgeraccountbook.R;

public class HomeFragmentDirections {
  private HomeFragmentDirections() {
  }

  @NonNull
  public static NavDirections actionHomeFragmentToMemoListFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_memoListFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToDairyFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_dairyFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToSettingFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_settingFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToAddClientFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_addClientFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToViewClientDetailsFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_viewClientDetailsFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToViewClientDetailsForFineFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_viewClientDetailsForFineFragment);
  }

  @NonNull
  public static NavDirections actionHomeFragmentToBaseTransactionFragment() {
    return new ActionOnlyNavDirections(R.id.action_homeFragment_to_baseTransactionFragment);
  }
}
