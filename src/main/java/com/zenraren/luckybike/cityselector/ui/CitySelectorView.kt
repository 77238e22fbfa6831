/*
 * Screen callbacks for loading state, the city list, a confirmed city selection and errors.
 */
package com.zenraren.luckybike.cityselector.ui

import com.zenraren.luckybike.cityselector.CityVO

interface CitySelectorView {

    fun showLoading()

    fun hideLoading()

    fun showCityList(cityList: List<CityVO>)

    fun showCitySelected(cityId: Long)

    fun showError()
}
