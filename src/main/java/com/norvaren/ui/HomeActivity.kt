/*
 * Hosts the app's drawer-based navigation. initializeComponent calls setUp, which finds the
 * NavController in the mainNavigationFragment host, installs the toolbar as action bar, links a
 * drawer toggle and wires NavigationUI to the toolbar, action bar and drawer menu. Only after that
 * is the activity registered as the destination listener. Drawer picks either navigate to a
 * destination, open the language dialog or call Utils helpers, and the drawer then closes.
 * Destination changes hide the action bar on some screens, and the language dialog saves the
 * chosen code and relaunches the activity.
 */
package com.norvaren.ui

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.ContextThemeWrapper
import android.view.MenuItem
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import com.google.android.material.navigation.NavigationView
import com.kv.ledgeraccountbook.R
import com.norvaren.app_base.AppBaseActivity
import com.norvaren.main.MyApplication
import com.norvaren.util.LocaleHelper
import com.norvaren.util.Utils

class HomeActivity : AppBaseActivity(), NavController.OnDestinationChangedListener,
    NavigationView.OnNavigationItemSelectedListener {
    lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var navController: NavController
    /**
     * Taken from the runtime class, so a subclass reports its own simple name.
     */
    val TAG: String = this::class.java.simpleName

    /**
     * The null check makes this a no-op when the current layout has no tvTitle view; otherwise the
     * view is looked up a second time to set the text.
     */
    fun setHeaderTitle(title: String) {
        if (findViewById<TextView>(R.id.tvTitle) != null) {
            findViewById<TextView>(R.id.tvTitle).setText(title)
        }
    }

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_main
    }

    override fun beforeSetContentView(savedInstanceState: Bundle?) {
    }

    /**
     * Order matters: navController is lateinit and only assigned inside setUp, so registering the
     * listener before setUp would throw UninitializedPropertyAccessException.
     */
    override fun initializeComponent(savedInstanceState: Bundle?) {
        super.initializeComponent(savedInstanceState)
        LocaleHelper.onAttach(this)
        setUp()
        navController.addOnDestinationChangedListener(this)
    }

    fun setUp() {
        // Fails if the inflated layout has no navigation host with this id.
        navController = Navigation.findNavController(this, R.id.mainNavigationFragment)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setCustomActionBar()

        // The two framework strings serve as the drawer's open and close content descriptions for
        // accessibility.
        val toggle = ActionBarDrawerToggle(
            this,
            findViewById<DrawerLayout>(R.id.drawerLayout),
            findViewById<Toolbar>(R.id.toolbar),
            android.R.string.ok,
            android.R.string.cancel
        )
        findViewById<DrawerLayout>(R.id.drawerLayout).addDrawerListener(toggle)
        // Aligns the toolbar's drawer icon with whether the drawer is currently open.
        toggle.syncState()
        setupNavigationDrawer()
    }

    private fun setupNavigationDrawer() {
        // Built from the graph, so only the graph's start destination counts as top level; the
        // fallback returning false means an up request that cannot be handled does nothing
        // further.
        appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph)
                .setDrawerLayout(findViewById<DrawerLayout>(R.id.drawerLayout))
                .setFallbackOnNavigateUpListener {
                    return@setFallbackOnNavigateUpListener false
                }
                .build()

        NavigationUI.setupWithNavController(
            findViewById<Toolbar>(R.id.toolbar),
            navController,
            appBarConfiguration
        )

        // Also keeps the action bar title and up indicator in step with the current destination.
        NavigationUI.setupActionBarWithNavController(this, navController, findViewById<DrawerLayout>(R.id.drawerLayout))
        findViewById<NavigationView>(R.id.navView).setNavigationItemSelectedListener(this)
    }

    /**
     * Fetches the controller again rather than reading the field; at a top-level destination this
     * opens the drawer, elsewhere it pops up one level.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navigationController = Navigation.findNavController(this, R.id.mainNavigationFragment)
        return NavigationUI.navigateUp(navigationController, findViewById<DrawerLayout>(R.id.drawerLayout))
    }

    /**
     * Menu ids are matched to destinations by hand; for example nav_support goes to
     * supportFragment. Unmatched ids fall through, yet the drawer still closes and true is
     * returned.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.baseTransactionFragment -> {
                navController.navigate(R.id.baseTransactionFragment)
            }

            R.id.nav_support -> {
                navController.navigate(R.id.supportFragment)
            }
            R.id.nav_language -> {
                langDialog(this)
            }

            R.id.dairyFragment -> {
                navController.navigate(R.id.dairyFragment)
            }
            R.id.memoListFragment -> {
                navController.navigate(R.id.memoListFragment)
            }
            R.id.settingFragment -> {
                navController.navigate(R.id.settingFragment)
            }

            R.id.nav_rate -> {
                Utils.appRate(this)
            }
            R.id.nav_share -> {
                Utils.shareIntent("", "", this)
            }
        }
        findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
        return true
    }

    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        // Five destinations hide the action bar; any other destination shows it again, so leaving
        // one of them restores the bar.
        when (destination.id) {
            R.id.viewClientDetailsForFineFragment,
            R.id.viewClientDetailsFragment,
            R.id.transactionSuccessFragment,
            R.id.viewSingleTransFineFragment,
            R.id.viewSingleTransFragment -> supportActionBar?.hide()
            else -> supportActionBar?.show()
        }
    }

    /**
     * Back first closes an open drawer and only otherwise performs the normal back action.
     */
    override fun onBackPressed() {
        if (findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.START)) {
            findViewById<DrawerLayout>(R.id.drawerLayout).closeDrawer(GravityCompat.START)
        } else {
            super.onBackPressed()
        }
    }
    /**
     * Paired with onResume so screenKeepsOn is called with 1 while visible and with 0 once paused.
     */
    override fun onPause() {
        super.onPause()
        screenKeepsOn(0)
    }

    override fun onResume() {
        super.onResume()
        screenKeepsOn(1)
    }

    /**
     * Item positions must line up with the order of R.array.lang. For example, tapping position 3
     * yields "gu", and positions beyond 10 yield an empty code that is still saved.
     */
    fun langDialog(context: Context){
        val builder =
            AlertDialog.Builder(ContextThemeWrapper(context, android.R.style.Theme_Dialog))
        builder.setTitle("Select Language").setItems(R.array.lang) { _, which ->
            val lang: String
            when (which) {
                0 -> lang = "en"
                1 -> lang = "hi"
                2 -> lang = "mr"
                3 -> lang = "gu"
                4 -> lang = "bn"
                5 -> lang = "ur"
                6 -> lang = "zh"
                7 -> lang = "es"
                8 -> lang = "ru"
                9 -> lang = "ar"
                10 -> lang = "sw"
                else -> lang = ""
            }
            // The code is applied to this activity, not to the context argument, then stored under
            // the "lang" preference key.
            LocaleHelper.setLocale(this, lang)
            Log.d("HeaderView", which.toString() + "  " + lang)
            MyApplication.getPrefManager().putString("lang", lang)
            // restart the activity so the new locale is applied
            val intent: Intent = this.intent
            finish()
            startActivity(intent)
        }.setNegativeButton("CANCEL"
        ) { _, _ -> }
        val alert = builder.create()
        // listView is only available after create(), so the gray 2-pixel divider is set between
        // create and show.
        val list: ListView = alert.listView
        list.setDivider(ColorDrawable(Color.GRAY))
        list.setDividerHeight(2)
        alert.show()
    }

    /**
     * Shorter form of navController.navigate; the bundle defaults to null, so no arguments are
     * passed unless one is given.
     */
    fun navigateTo(resId: Int, bundle : Bundle? = null) =
       navController.navigate(resId, bundle)

    fun setCustomActionBar() {
    }
}
