/*
 * Lets the user pick between two options, each shown as a card with its own radio button. onClick
 * keeps at most one radio checked by clearing the other by hand whenever a card or radio is
 * tapped. Continue saves the choice as the "fine_hide" flag and opens HomeActivity as the root of
 * a new task. If nothing is selected, a toast is shown and the screen stays open.
 */
package com.norvaren.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import androidx.cardview.widget.CardView
import com.kv.ledgeraccountbook.R
import com.norvaren.app_base.AppBaseActivity
import com.norvaren.main.MyApplication

class KhataTypeActivity : AppBaseActivity() {

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_khatatype
    }

    override fun beforeSetContentView(savedInstanceState: Bundle?) {
    }

    /**
     * All five views route their clicks to this activity's onClick.
     */
    override fun initializeComponent(savedInstanceState: Bundle?) {
        findViewById<RadioButton>(R.id.rb1).setOnClickListener(this)
        findViewById<CardView>(R.id.cv1).setOnClickListener(this)
        findViewById<RadioButton>(R.id.rb2).setOnClickListener(this)
        findViewById<CardView>(R.id.cv2).setOnClickListener(this)
        findViewById<Button>(R.id.bt_continue).setOnClickListener(this)
    }

    /**
     * Tapping a card sets both radios explicitly. Tapping a radio lets the widget check itself, so
     * only the other radio needs clearing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.cv1 -> {
                findViewById<RadioButton>(R.id.rb1).isChecked = true
                findViewById<RadioButton>(R.id.rb2).isChecked = false
            }
            R.id.cv2 -> {
                findViewById<RadioButton>(R.id.rb1).isChecked = false
                findViewById<RadioButton>(R.id.rb2).isChecked = true
            }
            R.id.rb1 -> {
                findViewById<RadioButton>(R.id.rb2).isChecked = false
            }
            R.id.rb2 -> {
                findViewById<RadioButton>(R.id.rb1).isChecked = false
            }
            R.id.bt_continue -> {
                selected()
            }
        }
    }

    /**
     * rb1 stores fine_hide as true and rb2 stores it as false. With neither checked, nothing is
     * saved and no navigation happens.
     */
    fun selected() {
        if (findViewById<RadioButton>(R.id.rb1).isChecked
            || findViewById<RadioButton>(R.id.rb2).isChecked
        ) {
            if (findViewById<RadioButton>(R.id.rb1).isChecked) {
                MyApplication.getPrefManager().putBoolean("fine_hide", true)
            } else {
                MyApplication.getPrefManager().putBoolean("fine_hide", false)
            }
            openNextActivity()

        } else {
            showToast(getString(R.string.please_select_khata_type))
        }


    }

    /**
     * CLEAR_TASK together with NEW_TASK empties the current task, so HomeActivity becomes its root
     * and back cannot return to this screen.
     */
    fun openNextActivity() {
        startActivity(Intent().apply {
            setClass(this@KhataTypeActivity, HomeActivity::class.java)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }
}
