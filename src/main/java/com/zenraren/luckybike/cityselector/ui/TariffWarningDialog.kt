/*
 * A confirmation dialog warns about tariffs and runs one of two caller-supplied callbacks from its
 * accept or cancel button. The companion's show is the only code that sets those callbacks, so the
 * dialog must be opened through it. onCreate relies on that to recognise a system-recreated
 * instance.
 */
package com.zenraren.luckybike.cityselector.ui

import android.app.Dialog
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.app.AlertDialog
import com.zenraren.luckybike.R

class TariffWarningDialog : DialogFragment() {

    /**
     * Held only in memory, not in the arguments bundle, so they are absent on an instance the
     * system recreates.
     */
    private lateinit var onAcceptClick: () -> Unit
    private lateinit var onCancelClick: () -> Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog the system recreates (after a rotation) has no callbacks, so it closes at once.
        if (!::onAcceptClick.isInitialized) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is built while attached, which the context!! depends on.
        return AlertDialog.Builder(context!!)
                .setMessage(R.string.city_selector_tariff_warning)
                .setPositiveButton(R.string.accept, { _, _ -> onAcceptClick() })
                .setNegativeButton(R.string.cancel, { _, _ -> onCancelClick() })
                .create()
    }

    companion object {
        /**
         * The class's simple name is used as the fragment tag.
         */
        fun show(fragmentManager: FragmentManager, onAcceptClick: () -> Unit, onCancelClick: () -> Unit) {
            TariffWarningDialog().apply {
                this.onAcceptClick = onAcceptClick
                this.onCancelClick = onCancelClick
            }.show(fragmentManager, TariffWarningDialog::class.java.simpleName)
        }
    }
}
