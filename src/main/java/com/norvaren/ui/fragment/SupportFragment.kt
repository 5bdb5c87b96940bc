/*
 * Help screen where three icons hand fixed contact values to CustomIntent: a WhatsApp message with
 * the preset body to the number, a phone call to the number, and an email with the preset subject
 * and body.
 */
package com.norvaren.ui.fragment

import android.widget.ImageView
import com.kv.ledgeraccountbook.R
import com.norvaren.app_base.AppBaseFragment
import com.norvaren.util.CustomIntent

class SupportFragment : AppBaseFragment() {
  val TAG = "SettingFragment"
  var lockenabled: Boolean = false

  override fun getLayoutResourceId(): Int {
    return R.layout.fragment_support;
  }


  override fun initializeComponent() {
    setHeaderTitle(getString(R.string.help_amp_feedback))

    setBodyUI()
  }
  var number = "+1 555 0100"
  val email="help@support-desk.example"
  val subject="Help Khata Hisab Book"
  val body="Hello Team, I have a question and would like to get in touch with you.\n" +
      "Khata Book user"
  /**
   * The contact fields are property initializers, so they are set before initializeComponent calls
   * this.
   */
  fun setBodyUI() {
    view.findViewById<ImageView>(R.id.iv_whatsapp).setOnClickListener {
      CustomIntent.intentWhatsappApi(requireContext(),body,number)
    }
    view.findViewById<ImageView>(R.id.iv_contact_us).setOnClickListener {
      CustomIntent.intentCall(requireContext(), number )
    }
    view.findViewById<ImageView>(R.id.iv_mail).setOnClickListener {
      CustomIntent.sendMail(requireActivity(),email,subject,body)
    }
  }

}
