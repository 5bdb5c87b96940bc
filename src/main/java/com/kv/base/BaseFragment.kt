package com.kv.base

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.findNavController

/**
 * This fragment will add some extra functionalities i.e. inflate layout etc.
 *
 * it will declare some methods that needed to override as per usages
 */
abstract class BaseFragment : Fragment(), View.OnClickListener {

    private lateinit var rootView: View

    /**
     * Returns the inflated root instead of the framework's nullable view. Calling it before
     * onCreateView throws, because rootView is lateinit.
     */
    override fun getView(): View {
        return rootView
    }

    /**
     * Looked up from the root view on every access, so it only works after onCreateView has run.
     */
    val controller: NavController
        get() {
            return getView().findNavController()
        }

    override fun onClick(v: View?) {
        //empty body intentionally
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * inflating the resource that needs to inflate
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setupFragmentViewByResourceId(inflater, container)
        return rootView
    }

    /**
     * initializing all components once view has been successfully created
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs before super.onViewCreated, so subclasses can already reach their views through
        // rootView here.
        initializeComponent()
        super.onViewCreated(view, savedInstanceState)
    }

    abstract fun getLayoutResourceId(): Int
    abstract fun initializeComponent()

    open fun setupFragmentViewByResourceId(inflater: LayoutInflater, container: ViewGroup?) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(getLayoutResourceId(), container, false)
    }

    /**
     * @param resId use to navigate to next fragment based on given id
     * @param bundle optional pass values
     */
    fun navigateTo(resId: Int, bundle : Bundle? = null) =
        controller.navigate(resId, bundle)

    fun isOnline(): Boolean {
        // Call only while attached. With no context, the cast to a non-null ConnectivityManager
        // fails.
        val connectivityManager = context?.
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        return networkInfo != null && networkInfo.isConnected
    }

    fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showKeyboard(){
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    fun hideKeyboard(){
        val  act = requireActivity()
        val imm = act.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        var view = act.currentFocus
        // A view is needed for the window token when nothing in the activity holds focus.
        if (view == null) view = View(act)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
