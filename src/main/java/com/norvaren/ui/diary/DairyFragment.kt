/*
 * Shows a calendar set to today and logs every diary entry as JSON each time the repository's live
 * list changes. Tapping a date opens the day-wise diary screen, passing the date as zero-padded
 * strings.
 */
package com.norvaren.ui.diary

import android.os.Bundle
import android.util.Log
import android.widget.CalendarView
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.kv.ledgeraccountbook.R
import com.norvaren.app_base.AppBaseFragment
import com.norvaren.db.diary.DiaryEntity
import com.norvaren.db.diary.DiaryRepository
import java.util.Date

class DairyFragment : AppBaseFragment() {
  val TAG = "DairyFragment"



  override fun initializeComponent() {

    setHeaderTitle(getString(R.string.my_dairy))
    view.findViewById<CalendarView>(R.id.cv).date =Date().time
    //  Get Whole data
    DiaryRepository(context).all.observe(this, Observer<List<DiaryEntity>> { diaryEntities ->
      Log.d(TAG, "-" + Gson().toJson(diaryEntities))
    })



    view.findViewById<CalendarView>(R.id.cv).setOnDateChangeListener({ view, year, month, dayOfMonth ->
      var month = month + 1 //Index start with 0
      // Pads to two digits: 3 gives "03", 11 gives "11"; day 7 likewise gives "07".
      val mm = if (month < 10) {
        "0" + month
      } else {
        "" + month
      }
      val dd = if (dayOfMonth < 10) {
        "0$dayOfMonth"
      } else {
        "" + dayOfMonth
      }
      // All three values travel as strings, with the year unpadded, e.g. "07", "03", "2024".
      val bundle= Bundle()
      bundle.putString("date",dd)
      bundle.putString("month",mm)
      bundle.putString("year",""+year)

      navigateTo(R.id.daywiseDairyFragment,bundle)
    })

  }

  override fun getLayoutResourceId(): Int {
    return R.layout.fragment_dairy
  }

}
