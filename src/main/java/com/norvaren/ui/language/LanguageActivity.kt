/*
 * Lets the user pick an app language from a fixed list and continue to KhataTypeActivity. The
 * saved "lang" preference seeds the selection, and setLocale pushes that code into the shared
 * Resources and reruns initView, so visible texts are reloaded in that language. LanguageAdapter
 * shows the list and reports taps back through Listener.onClick(position), which repeats the same
 * locale switch. Continue saves the chosen code and opens the next screen.
 */
package com.norvaren.ui.language

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.kv.ledgeraccountbook.R
import com.norvaren.app_base.AppBaseActivity
import com.norvaren.main.MyApplication
import com.norvaren.model.Language
import com.norvaren.ui.KhataTypeActivity
import com.norvaren.util.LocaleHelper

import java.util.Locale

class LanguageActivity : AppBaseActivity(), View.OnClickListener, Listener {

    val TAG = "LanguageFragment"
    /**
     * The adapter gets this same list, so a tapped row position indexes it directly; for example,
     * position 1 gives "hi".
     */
    var arr_language = listOf(
        Language("English", "en"),
        Language("हिंदी", "hi"),
        Language("मराठी", "mr"),
        Language("ગુજરાતી", "gu"),
        Language("বাংলা", "bn"),
        Language("اردو", "ur"),
        Language("中文", "zh"),
        Language("Español", "es"),
        Language("P\u0443\u0441\u0441\u043a\u0438\u0439", "ru"),
        Language("عربى", "ar"),
        Language("Kiswahili", "sw")
    )
    /**
     * Holds the current choice and is what onContinue saves; the adapter keeps its own copy for
     * highlighting.
     */
    var languageCode: String = "en"

    lateinit var languageAdapter: LanguageAdapter

    override fun getLayoutResourceId(): Int {
        return R.layout.fragment_language
    }

    override fun beforeSetContentView(savedInstanceState: Bundle?) {
    }

    override fun initializeComponent(savedInstanceState: Bundle?) {
        // Falls back to "en" when nothing has been saved yet.
        languageCode = MyApplication.getPrefManager().getString("lang", "en")
        // setLocale also calls initView, which at this point attaches an adapter built by the
        // langAdapter getter with no listener set.
        setLocale(languageCode)
        findViewById<Button>(R.id.btContinue).setOnClickListener(this)
        // The adapter is stored here, so later langAdapter reads return this same instance.
        languageAdapter = langAdapter
        languageAdapter.setBinder(this)
        // Running initView after setBinder swaps in the stored adapter, which has the listener
        // set.
        initView()
    }

    // Until the adapter has been stored, each access builds a fresh one
    val langAdapter: LanguageAdapter
        get() {
            if(!::languageAdapter.isInitialized)
                return LanguageAdapter(this, languageCode, arr_language)
            return languageAdapter
        }

    /**
     * Each text is fetched again with getString, so calling this after a locale change shows the
     * new language.
     */
    fun initView() {
        findViewById<Button>(R.id.btContinue).text = getString(R.string._continue)
        findViewById<TextView>(R.id.tv1).text = getString(R.string.pick_your)
        findViewById<TextView>(R.id.tv2).text = getString(R.string.language)
        findViewById<TextView>(R.id.tv3).text = getString(R.string._1_language_selected_tap_other_to_select_another)
        findViewById<TextView>(R.id.tvHint).text = getString(R.string.you_can_change_this_option_from_setting)
        val rvLanguage = findViewById<RecyclerView>(R.id.rvLanguage)
        rvLanguage.adapter = langAdapter
    }

    /**
     * Updates the Resources configuration in place and then refreshes the texts; for example, "ur"
     * becomes Locale("ur").
     */
    fun setLocale(lang: String) {
        val locale = Locale(lang)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = locale
        res.updateConfiguration(conf, dm)
        // Called directly, because updating Resources does not deliver this callback by itself.
        onConfigurationChanged(conf)
        initView()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btContinue -> onContinue()
        }
    }

    /**
     * Saving to "lang" makes the next initializeComponent start with this choice.
     */
    fun onContinue() {
        LocaleHelper.setLocale(this, languageCode)
        MyApplication.getPrefManager().putString("lang", languageCode)
        openNextActivity(0)
    }

    /**
     * The adapter has already updated its own code and redraws its rows; this keeps the activity's
     * copy and the screen texts in step.
     */
    override fun onClick(position: Int) {
        languageCode = arr_language[position].code
        setLocale(languageCode)
    }

    fun openNextActivity(status: Int) {
        val intent = Intent()
        intent.setClass(this, KhataTypeActivity::class.java)
        startActivity(intent)
    }

    /**
     * Replaces the default back handling, which would finish this screen, with moveTaskToBottom.
     */
    override fun onBackPressed() {
        moveTaskToBottom()
    }
}
