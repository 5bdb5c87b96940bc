/*
 * Binds settings controls directly to preferences: "fine_hide" for the fine switch, "currency" for
 * the spinner position, and "lockenabled" for the app lock, which is the same flag the splash
 * screen checks at launch. The lock switch appears only on API 23 or later. Turning it on does not
 * save anything at first; the switch snaps back off and the device credential screen opens, and
 * only a RESULT_OK in onActivityResult stores true and checks the switch. Turning it off saves
 * false at once.
 */
package com.norvaren.ui.fragment

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.Switch
import com.kv.ledgeraccountbook.R
import com.norvaren.app_base.AppBaseFragment
import com.norvaren.main.AppConstant
import com.norvaren.main.MyApplication
import com.norvaren.util.AdManager

class SettingFragment : AppBaseFragment() {
  val TAG = "SettingFragment"
  /**
   * Mirrors the stored "lockenabled" value and tells the switch listener whether an on-state is
   * already confirmed.
   */
  var lockenabled: Boolean = false
  override fun getLayoutResourceId(): Int {
    return R.layout.fragment_settings;
  }


  override fun initializeComponent() {
    setHeaderTitle(getString(R.string.setting))

    AdManager.loadBanner(view, TAG)
    setBodyUI()
  }

  fun setBodyUI() {

    // Toggle for hiding the fine
    view.findViewById<Switch>(R.id.switch_fine).setChecked(MyApplication.getPrefManager().getBoolean("fine_hide"));
    view.findViewById<Switch>(R.id.switch_fine).setOnCheckedChangeListener { buttonView, isChecked ->
      MyApplication.getPrefManager().putBoolean("fine_hide", isChecked)
    }

    // APP PASSWORD PROTECTION
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      lockenabled = MyApplication.getPrefManager().getBoolean("lockenabled")
      view.findViewById<Switch>(R.id.switch_applock).visibility = View.VISIBLE
      view.findViewById<Switch>(R.id.switch_applock).setChecked(lockenabled)
      // When onActivityResult later calls setChecked(true), this listener runs with lockenabled
      // already true, so no second prompt opens.
      view.findViewById<Switch>(R.id.switch_applock).setOnCheckedChangeListener { buttonView, isChecked ->
        if (isChecked) {
          if (!lockenabled) {
            // This re-enters the listener with false, which stores false; that matches the state
            // before the tap.
            view.findViewById<Switch>(R.id.switch_applock).setChecked(false)
            initLock()

          }
        } else {

          lockenabled = false
          MyApplication.getPrefManager().putBoolean("lockenabled", false)
        }
      }
    }

      // The stored value is a position index, so it depends on the spinner entries keeping their
      // order.
      view.findViewById<Spinner>(R.id.sp_currency).setSelection(MyApplication.getPrefManager().getInt("currency"))

      view.findViewById<Spinner>(R.id.sp_currency).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
          MyApplication.getPrefManager().putInt("currency", position)

        }

        override fun onNothingSelected(parent: AdapterView<*>?) {
          TODO("Not yet implemented")
        }
      }

  }

  fun initLock() {
    val title = getString(R.string.unlock_khata)
    val description = getString(R.string.confirm_your_lock)


    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      try {
        val km = (activity?.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
        val intent = km.createConfirmDeviceCredentialIntent(title, description)
        // On an unsecured device, with a null intent or on an exception, nothing is launched and
        // the switch stays off.
        if (km.isDeviceSecure && intent != null) {
          // Started from the fragment, so the result comes back to this fragment's
          // onActivityResult.
          startActivityForResult(intent, AppConstant.APPLOGIN)
        }
      } catch (e: Exception) {
        e.printStackTrace()

      }
    }


  }


  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    if (requestCode == AppConstant.APPLOGIN) {
      // A cancel or any other result code leaves the switch off and the preference untouched.
      if (resultCode == Activity.RESULT_OK) {
        // The user successfully unlocked the device
        lockenabled = true

        MyApplication.getPrefManager().putBoolean("lockenabled", true)
        view.findViewById<Switch>(R.id.switch_applock).setChecked(true)
      }
    }
  }

}
