/*
 * Routes app launch to the next screen. First-time users, meaning the "olduser" preference is not
 * set, reach the language screen after one second. Returning users go home, but on API 23 or later
 * with "lockenabled" set they must first pass the device's credential confirmation screen. A
 * failed or cancelled confirmation sets authfailed and shows the fingerprint icon, and tapping it
 * or the app icon reruns switchFragment. Every route ends in openNextActivity, which finishes this
 * activity so Back cannot return to it.
 */
package com.norvaren.ui

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.kv.ledgeraccountbook.R
import com.norvaren.app_base.AppBaseActivity
import com.norvaren.main.AppConstant
import com.norvaren.main.MyApplication
import com.norvaren.ui.language.LanguageActivity
import java.util.Timer
import java.util.TimerTask

class SplashActivity : AppBaseActivity(), View.OnClickListener {
  override fun beforeSetContentView(savedInstanceState: Bundle?) {

  }

  override fun getLayoutResourceId(): Int{
    return R.layout.fragment_splash
  }

  val TAG=javaClass.simpleName
  /**
   * Set only by an unsuccessful confirmation result; until then, taps on the icons are ignored.
   */
  var authfailed=false

  override fun initializeComponent(savedInstanceState: Bundle?) {
    super.initializeComponent(savedInstanceState)
    findViewById<ImageView>(R.id.ivFingerprint).setOnClickListener(this)
    findViewById<ImageView>(R.id.ivIcon).setOnClickListener(this)
    switchFragment()

  }


  fun switchFragment() {
    if (MyApplication.getPrefManager().getBoolean("olduser")) {
      oldUserLogin() // Already registered user
    } else {
      // NEW users are here for very first time
      val timer = Timer("languageFragment", false)
      // The task runs once on the Timer's own thread after 1000 ms, and cancelling inside run lets
      // that thread end; status 2 selects LanguageActivity.
      timer.schedule(object : TimerTask() {
        override fun run() {
          openNextActivity(2)
          timer.cancel()
        }
      }, 1000)
    }
  }

  fun oldUserLogin() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (MyApplication.getPrefManager().getBoolean("lockenabled")) {
        val title = getString(R.string.unlock_khata)
        val description = getString(R.string.confirm_your_lock)
        try {
          val km = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
          val intent = km.createConfirmDeviceCredentialIntent(title, description)
          // With no screen lock on the device or no intent returned, the lock is skipped and home
          // opens, so a stored "lockenabled" flag never blocks entry on an unsecured device.
          if (km.isDeviceSecure && intent != null) {
            startActivityForResult(intent, AppConstant.APPLOGIN)
          }else{
            openHome(" km.isDeviceSecure()"+intent)
          }
        } catch (e: Exception) {
          // Any exception while asking the keyguard service is printed and the user is sent home.
          e.printStackTrace()
          openHome("e")
        }
      } else {
        openHome("< m  no lock")

      }
    } else {
      openHome("< m  no lock")
    }

  }


  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Any other outcome, such as backing out of the confirmation screen, keeps the user here with
    // the retry icon visible.
    if (requestCode == AppConstant.APPLOGIN && resultCode == RESULT_OK) {
      // The user successfully unlocked the device
      openHome("login")
    } else {
      authfailed=true
      findViewById<ImageView>(R.id.ivFingerprint).visibility = View.VISIBLE
    }
  }

  fun openHome(s:String) {
    val timer = Timer("homeFragment", false)
    timer.schedule(object : TimerTask() {
      override fun run() {
        openNextActivity(1) // Open home page
        timer.cancel()
      }
    }, 1000)
  }

  override fun onClick(v: View?) {
    when (v?.id) {
      R.id.ivFingerprint,R.id.ivIcon -> {
        if(authfailed)      switchFragment()
      }
    }
  }

  /**
   * Status 1 opens HomeActivity and any other value opens LanguageActivity.
   */
  fun openNextActivity(status:Int) {
    val intent= Intent()
    if (status==1) {
      intent.setClass(this, HomeActivity::class.java)
    } else {
      intent.setClass(this, LanguageActivity::class.java)
    }
    startActivity(intent)

    finish()

  }
}
