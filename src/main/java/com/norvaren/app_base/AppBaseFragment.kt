package com.norvaren.app_base

import com.kv.base.BaseFragment
import com.norvaren.ui.HomeActivity

/**
 * Base of the app's fragments. All of them are hosted by HomeActivity, whose toolbar shows the
 * title set here.
 */
abstract class AppBaseFragment : BaseFragment() {

    fun setHeaderTitle(title: String) {
        (requireActivity() as HomeActivity).setHeaderTitle(title)
    }
}
