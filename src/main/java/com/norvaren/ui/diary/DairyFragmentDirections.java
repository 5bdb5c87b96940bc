/*
 * Supplies the navigation action from the diary screen to the day-wise diary screen as
 * NavDirections with no arguments; the class can't be instantiated.
 */
package com.norvaren.ui.diary;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.kv.ledgeraccountbook.R;

public class DairyFragmentDirections {
    private DairyFragmentDirections() {}

    @NonNull
    public static NavDirections actionDairyFragmentToDaywiseDairyFragment() {
        return new ActionOnlyNavDirections(R.id.action_dairyFragment_to_daywiseDairyFragment);
    }
}
