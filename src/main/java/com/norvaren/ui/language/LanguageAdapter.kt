/*
 * Draws one card per Language and colours the card whose code equals the adapter's languageCode as
 * the selected one. A tap updates that code, tells the Listener the row position, then rebinds
 * every row so only one card stays highlighted.
 */
package com.norvaren.ui.language

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.kv.ledgeraccountbook.R
import com.norvaren.model.Language

class LanguageAdapter(val context: Context, var languageCode: String, val arr_langlist: List<Language>) : RecyclerView.Adapter<LanguageAdapter.ViewHolder>() {

    lateinit var inflater: LayoutInflater
    lateinit var listener: Listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The inflater is created once, on the first view holder.
        if (!this::inflater.isInitialized)
            inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_language_item, parent, false)
        return ViewHolder(context, view)
    }

    override fun getItemCount(): Int {
        return arr_langlist.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(arr_langlist[position])
    }

    inner class ViewHolder(val context: Context, view: View) : RecyclerView.ViewHolder(view) {
        private var tvLanguage: TextView? = itemView.findViewById(R.id.tvLanguage)
        private var cvLanguage: CardView? = itemView.findViewById(R.id.cvLanguage)

        fun bind(lang: Language) {
            tvLanguage?.text = lang.name
            // Selected rows are white on blue1 and the others black on grey1; both branches set
            // the colours because recycled views keep the old ones.
            if (languageCode == lang.code) {
                tvLanguage?.setTextColor(ContextCompat.getColor(context, R.color.white))
                cvLanguage?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.blue1))
            } else {
                tvLanguage?.setTextColor(ContextCompat.getColor(context, R.color.black))
                cvLanguage?.setCardBackgroundColor(ContextCompat.getColor(context, R.color.grey1))
            }
            cvLanguage?.setOnClickListener {
                languageCode = lang.code
                // setBinder must have run first, since listener is lateinit.
                listener.onClick(adapterPosition)
                // A full refresh is needed so the previously selected card is redrawn with the
                // unselected colours.
                notifyDataSetChanged()
            }
        }
    }

    fun setBinder(lis: Listener) {
        listener = lis
    }
}
