package com.norvaren.app_base

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.norvaren.util.LocaleHelper

/**
 * Base of the app's activities. onCreate runs beforeSetContentView, then sets the layout given by
 * getLayoutResourceId, then initializeComponent, so subclasses can find their views there.
 */
abstract class AppBaseActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Applies the saved language before any resource of the activity is loaded.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        beforeSetContentView(savedInstanceState)
        setContentView(getLayoutResourceId())
        initializeComponent(savedInstanceState)
    }

    abstract fun getLayoutResourceId(): Int

    open fun beforeSetContentView(savedInstanceState: Bundle?) {
    }

    open fun initializeComponent(savedInstanceState: Bundle?) {
    }

    override fun onClick(v: View?) {
        //empty body intentionally
    }

    fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * 1 keeps the screen on while this window is shown, 0 lets it turn off again.
     */
    fun screenKeepsOn(flag: Int) {
        if (flag == 1) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    /**
     * Sends the whole task to the background without finishing this activity.
     */
    fun moveTaskToBottom() {
        moveTaskToBack(true)
    }
}
