/*
 * Shows a summary of one transaction entry: a name, mobile number and serialized TransEntity come
 * from the fragment arguments, and the entry's date and signed amount, gold and silver figures
 * fill text views. It also observes the user's running totals from TransRepository and redraws the
 * credit, debit and net rows whenever they change. OK and the system back button both lead home,
 * while "add more" opens one of two client detail screens chosen by the "fine_hide" preference.
 * initializeComponent must fill the arguments-backed fields before setBodyUI reads them.
 */
package com.norvaren.ui.transaction

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import com.bumptech.glide.Glide
import com.kv.ledgeraccountbook.R
import com.norvaren.app_base.AppBaseFragment
import com.norvaren.db.trans.TransEntity
import com.norvaren.db.trans.TransRepository
import com.norvaren.main.MyApplication
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

class TransactionSuccessFragment : AppBaseFragment() {
    /**
     * Day-first numeric pattern with a fixed English locale, so the shown date does not follow the
     * device locale.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
    private lateinit var entity: TransEntity
    private lateinit var mobile: String
    private lateinit var name: String
    private lateinit var transRepository: TransRepository
    /**
     * Read once when the fragment instance is constructed, so a later change to the default
     * currency is not reflected here.
     */
    val currency = MyApplication.getDefaultCurrency()


    override fun getLayoutResourceId() = R.layout.fragment_transaction_success

    override fun initializeComponent() {
        // With no arguments the lateinit fields stay unset and setBodyUI throws on first reading
        // name; a missing string becomes the text "null" through toString.
        arguments?.let {
            name = it.getString("name").toString()
            mobile = it.getString("mobile").toString()
            entity = it.getSerializable("entity") as TransEntity
        }
        setBodyUI()
    }

    private fun setBodyUI() {
        // The same "fine_hide" flag is read again in the add-more handler, so hiding these rows
        // and picking the destination always agree.
        if (MyApplication.getPrefManager().getBoolean("fine_hide")) {
            requireView().findViewById<LinearLayout>(R.id.ll_fine).visibility = View.GONE
            requireView().findViewById<LinearLayout>(R.id.ll_fine1).visibility = View.GONE
        }
        val imageView = requireView().findViewById<ImageView>(R.id.ivSuccess)
        Glide.with(this).asGif().load(R.drawable.successgif).into(imageView)

        val tvName = requireView().findViewById<TextView>(R.id.tvName)
        tvName.text = name
        val number = requireView().findViewById<TextView>(R.id.tvContact)
        number.text = mobile
        val date = requireView().findViewById<TextView>(R.id.tvDate)
        date.text = dateFormat.format(entity.created_at)
        // Credit wins over debit; with credit 0 and debit 150 the view reads "- 150" plus the
        // currency, and with both 0 it reads "0".
        if (entity.credit_amt > 0) {
            val amount = requireView().findViewById<TextView>(R.id.tvAmount)
            amount.text = "+ ${entity.credit_amt} ${currency}"
        } else if (entity.debit_amt > 0) {
            val amount = requireView().findViewById<TextView>(R.id.tvAmount)
            amount.text = "- ${entity.debit_amt} ${currency}"
        } else {
            val amount = requireView().findViewById<TextView>(R.id.tvAmount)
            amount.text = "0 ${currency}"
        }

        // Same precedence as the amount, shown in mg; a Float such as 2.5 prints as "+ 2.5 mg".
        if (entity.credit_fine_gold > 0f) {
            val gold = requireView().findViewById<TextView>(R.id.tvGold)
            gold.text = "+ ${entity.credit_fine_gold} mg"
        } else if (entity.debit_fine_gold > 0f) {
            val gold = requireView().findViewById<TextView>(R.id.tvGold)
            gold.text = "- ${entity.debit_fine_gold} mg"
        } else {
            val gold = requireView().findViewById<TextView>(R.id.tvGold)
            gold.text = "0 mg"
        }

        if (entity.credit_fine_silver > 0f) {
            val silver = requireView().findViewById<TextView>(R.id.tvSilver)
            silver.text = "+ ${entity.credit_fine_silver} mg"
        } else if (entity.debit_fine_silver > 0f) {
            val silver = requireView().findViewById<TextView>(R.id.tvSilver)
            silver.text = "- ${entity.debit_fine_silver} mg"
        } else {
            val silver = requireView().findViewById<TextView>(R.id.tvSilver)
            silver.text = "0 mg"
        }



        requireView().findViewById<Button>(R.id.btOk).setOnClickListener {
            navigateTo(R.id.action_transactionSuccessFragment_to_homeFragment)
        }

        // Enabled from the start, so back never pops to the previous form but goes home like the
        // OK button.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navigateTo(R.id.action_transactionSuccessFragment_to_homeFragment)
            }
        }
        // Registered with the fragment as lifecycle owner, so the callback is removed when this
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        // Passes only user_id, so the detail screen opens on the same user as this entry.
        requireView().findViewById<Button>(R.id.btAddMore).setOnClickListener {
            val b = Bundle()
            b.putInt("user_id", entity.user_id)
            if (MyApplication.getPrefManager().getBoolean("fine_hide")) {
                navigateTo(R.id.action_transactionSuccessFragment_to_viewClientDetailsFragment, b)
            } else {
                navigateTo(
                    R.id.action_transactionSuccessFragment_to_viewClientDetailsForFineFragment, b
                )
            }
        }

        // Built each time setBodyUI runs, with the fragment's possibly null context.
        transRepository = TransRepository(context)
        // Totals are observed with the view as lifecycle owner, so this block runs again
        // whenever the user's totals change while the view lives. Example: credit 500 and debit
        // 200 show "= 300" followed by the currency.
        transRepository.getTotalFineByUserId(entity.user_id).observe(viewLifecycleOwner) { fineTotal ->
            requireView().findViewById<TextView>(R.id.tvCreditAmt)
                .setText(fineTotal.credit_amt.toString())
            requireView().findViewById<TextView>(R.id.tvDebitAmt)
                .setText("- ${fineTotal.debit_amt}")
            // Net can be negative and is shown with its sign, e.g. credit 100 and debit 250 give
            // "= -150" and the currency.
            var amt =
                fineTotal.credit_amt - fineTotal.debit_amt
            requireView().findViewById<TextView>(R.id.tvTotalAmt)
                .setText("= ${amt} ${currency}")
            requireView().findViewById<TextView>(R.id.tvCreditGold)
                .setText(fineTotal.credit_fine_gold.toString())
            requireView().findViewById<TextView>(R.id.tvDebitGold)
                .setText("- ${fineTotal.debit_fine_gold}")
            // Example: gold credit 2.5 and debit 4.0 give "= -1.5 mg".
            var gold =
                fineTotal.credit_fine_gold - fineTotal.debit_fine_gold
            requireView().findViewById<TextView>(R.id.tvTotalGold)
                .setText("= ${gold} mg")
            requireView().findViewById<TextView>(R.id.tvCreditSilver)
                .setText(fineTotal.credit_fine_silver.toString())
            requireView().findViewById<TextView>(R.id.tvDebitSilver)
                .setText("- ${fineTotal.debit_fine_silver}")
            // Silver net follows the same rule as gold and is shown in mg.
            var silver =
                fineTotal.credit_fine_silver - fineTotal.debit_fine_silver
            requireView().findViewById<TextView>(R.id.tvTotalSilver)
                .setText("= ${silver} mg")
        }



    }

    companion object
}
