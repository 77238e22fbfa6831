/*
 * Asks the user to pay for unpaid trips, showing their balance in the message. It calls the accept
 * callback on confirm and the reject callback on cancel. As with the terms dialog, show() puts
 * both callbacks and the balance into fields before showing. onCreateDialog formats the balance
 * into the message text.
 */
package com.zenraren.luckybike.cityselector.ui

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import com.zenraren.luckybike.R

class UnpaidTripsDialog : DialogFragment() {

    companion object {
        /**
         * Both callbacks and the balance must be set here, because nothing restores them later.
         */
        fun show(fragmentManager: FragmentManager, onAcceptListener: () -> (Unit), onRejectListener: () -> (Unit), userBalance: Int) {
            val dialog = UnpaidTripsDialog()
            dialog.onAcceptListener = onAcceptListener
            dialog.onRejectListener = onRejectListener
            dialog.userBalance = userBalance
            dialog.show(fragmentManager, TermsOfUseDialog::class.java.simpleName)
        }
    }

    /**
     * It is formatted into the message resource as its one argument. For example, a balance of 15
     * fills that argument with 15.
     */
    private var  userBalance: Int = 0
    private var onAcceptListener: (() -> Unit)? = null
    private var onRejectListener: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates (after a rotation) has neither listeners nor balance, so it
        // closes at once.
        if (onAcceptListener == null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null, false)
        // The builder uses the inflated view's context, so no null-check on the fragment's context
        // is needed here.
        return AlertDialog.Builder(view.context)
                .setView(view)
                .setTitle(getString(R.string.recharge_activity_caption_trips_payment))
                .setMessage(getString(R.string.dialog_main_activity_pay_debt, userBalance))
                .setPositiveButton(R.string.accept, { _, _ ->
                    onAcceptListener?.invoke()
                })
                .setNegativeButton(R.string.cancel, { _, _ ->
                    onRejectListener?.invoke()
                })
                .create()
    }
}
