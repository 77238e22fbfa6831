/*
 * Shows a list of cities to pick from, and on submit decides which confirmation dialogs come
 * before the choice is applied. Each time the view is created it asks the view model to load the
 * list. The CitySelectorView methods, whose implementation the module hands to the view model,
 * toggle a loading layout, fill the adapter, mark a selection or toast an error. selectCity either
 * stores the id and restarts authentication during registration, or passes the id to the view
 * model.
 */
package com.zenraren.luckybike.cityselector.ui

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import com.zenraren.luckybike.R
import com.zenraren.luckybike.cityselector.CitySelectorViewModel
import com.zenraren.luckybike.cityselector.CityVO
import com.zenraren.luckybike.cityselector.adapter.CityAdapter
import com.zenraren.luckybike.login.activity.AuthenticationActivity
import com.zenraren.luckybike.personal.UserHolder
import com.zenraren.luckybike.personal.activity.payment.RechargeActivity
import dagger.android.support.DaggerFragment
import javax.inject.Inject

class CitySelectorFragment : DaggerFragment(), CitySelectorView {

    /**
     * Created once per fragment instance, so every inflated view gets the same adapter and its
     * selection.
     */
    private val cityAdapter = CityAdapter()

    @Inject
    lateinit var viewModel: CitySelectorViewModel

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_city_selector_layout, container, false).apply {
            findViewById<RecyclerView>(R.id.cityListRv).adapter = cityAdapter
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so the list is reloaded after the view is recreated.
        viewModel.loadCityList()
        view.findViewById<Button>(R.id.submitBtn).setOnClickListener {
            // The selection is captured at click time, so the dialog callbacks below act on this
            // id even if the list changes later.
            val cityId = cityAdapter.currentSelectionItemId

            // Without a fragment manager no dialog can be shown, so the click is ignored.
            val fragmentManager = fragmentManager ?: return@setOnClickListener

            val user = UserHolder.getUser()
            val pricingPlan = user?.userInfo?.pricingPlan
            // A user with a pricing plan and balance -5 gets the unpaid trips dialog, and with
            // balance 0 gets the tariff warning followed by the terms. A user without a plan gets
            // the terms directly, unless user info exists and the balance is negative.
            if (pricingPlan != null) {
                if (UserHolder.getUserBalance() < 0) {
                    showUnpaidTripsDialog(fragmentManager)
                } else {
                    // Cancelling does nothing, so the adapter keeps the city the user picked.
                    TariffWarningDialog.show(
                            fragmentManager, onAcceptClick = {
                        TermsOfUseDialog.show(fragmentManager, { selectCity(cityId) }, cityId)
                    }, onCancelClick = {})
                }
            } else {
                val userInfo = UserHolder.getUser()?.userInfo
                if (userInfo != null && UserHolder.getUserBalance() < 0) {
                    showUnpaidTripsDialog(fragmentManager)
                } else {
                    TermsOfUseDialog.show(fragmentManager, { selectCity(cityId) }, cityId)
                }
            }
        }
    }

    override fun showLoading() {
        // Callable only while the view exists, because view is dereferenced with !!.
        view!!.findViewById<View>(R.id.loadingLayout).visibility = View.VISIBLE
    }

    override fun hideLoading() {
        view!!.findViewById<View>(R.id.loadingLayout).visibility = View.GONE
    }

    override fun showCityList(cityList: List<CityVO>) {
        cityAdapter.items = cityList
    }

    override fun showCitySelected(cityId: Long) {
        // Moves the adapter's highlight to the id the selection was confirmed for.
        cityAdapter.currentSelectionItemId = cityId
        Toast.makeText(context, R.string.city_selector_city_changed, Toast.LENGTH_LONG).show()
    }

    override fun showError() {
        Toast.makeText(context, R.string.something_went_wrong, Toast.LENGTH_LONG).show()
    }

    private fun selectCity(cityId: Long) {
        // If the activity or its intent is null, this block is skipped and the view model handles
        // the selection.
        activity?.intent?.also { intent ->
            val isRegistration = intent.getBooleanExtra("com.zenraren.luckybike.login.extra.IS_REGISTRATION", false)
            if (isRegistration) {
                // The id is saved under "city_id" before leaving, and finishing the activity means
                // this screen does not stay behind authentication.
                sharedPreferences.edit().putLong("city_id", cityId).apply()
                startActivity(Intent(activity, AuthenticationActivity::class.java))
                activity?.finish()
                return
            }
        }
        viewModel.selectCity(cityId = cityId)
    }

    private fun showUnpaidTripsDialog(fm: FragmentManager) {
        // A balance of -12 passes 12 both to the dialog and to the recharge screen.
        UnpaidTripsDialog.show(fm,
                {
                    // The recharge screen receives the debt, the negative balance as a positive amount.
                    startActivity(RechargeActivity.getBalancePaymentIntent(context!!, getString(R.string.recharge_activity_caption_trips_payment), Math.abs(UserHolder.getUserBalance())))
                },
                {
                    // Rejecting payment resets the highlight to the user's stored city. Both
                    // callers reach here only when a user with user info exists, which the !!
                    // relies on.
                    val user = UserHolder.getUser()
                    cityAdapter.currentSelectionItemId = user!!.userInfo.cityId
                },
                Math.abs(UserHolder.getUserBalance()))
    }
}
