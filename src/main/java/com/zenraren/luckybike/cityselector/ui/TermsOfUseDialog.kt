/*
 * Shows the user agreement for one city in a WebView inside an alert dialog, and runs a
 * caller-supplied callback when the user accepts. The companion's show() creates the fragment and
 * stores the callback and city id in plain fields before showing it. onCreateDialog then reads
 * cityId to build the page address. Cancel only closes the dialog.
 */
package com.zenraren.luckybike.cityselector.ui

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.webkit.WebView
import com.zenraren.luckybike.R

class TermsOfUseDialog : DialogFragment() {

    companion object {
        private const val REQUEST_TYPE = 50001
        private const val TYPE_USER_AGREEMENT = 1

        /**
         * The fields are set before show(), so onCreateDialog already sees the city id when it
         * builds the address.
         */
        fun show(fragmentManager: FragmentManager, onAcceptListener: () -> (Unit), cityId: Long) {
            val dialog = TermsOfUseDialog()
            dialog.onAcceptListener = onAcceptListener
            dialog.cityId = cityId
            dialog.show(fragmentManager, TermsOfUseDialog::class.java.simpleName)
        }
    }
    /**
     * Stays 0 unless show() sets it, and it goes into the query unchanged.
     */
    private var cityId: Long = 0
    private var onAcceptListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates (after a rotation) has neither listener nor city, so it
        // closes at once.
        if (onAcceptListener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_fragment_terms_of_use, null, false)
        // The query carries requestType 50001, type 1 and the city id. For example, city 7 ends in
        // "&cityId=7&version=1.1".
        view.findViewById<WebView>(R.id.webView).loadUrl(
                "http://backend.example:8088/app/other?requestType=$REQUEST_TYPE&type=$TYPE_USER_AGREEMENT&cityId=$cityId" +
                "&version=1.1")

        // context!! throws if the fragment is detached, but onCreateDialog runs only while it is
        // attached.
        return AlertDialog.Builder(context!!)
                .setView(view)
                .setTitle(R.string.customer_service)
                .setPositiveButton(R.string.accept, { _, _ ->
                    onAcceptListener?.invoke()
                })
                .setNegativeButton(R.string.cancel, { _, _ -> })
                .create()
    }
}
