/*
 * Fills a row with the city name and check state; a click sends the city id to the optional
 * listener only if the row isn't already selected, so tapping the checked city does nothing.
 */
package com.zenraren.luckybike.cityselector.adapter

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import com.zenraren.luckybike.R
import com.zenraren.luckybike.cityselector.CityVO

class CityViewHolder(view: View): RecyclerView.ViewHolder(view) {
    fun bind(city: CityVO, clickListener: ((Long) -> Unit)?) {
        itemView.findViewById<TextView>(R.id.cityTitleTv).text = city.name
        itemView.findViewById<CheckBox>(R.id.cityCb).isChecked = city.isSelected
        itemView.setOnClickListener {
            if (!city.isSelected) {
                clickListener?.invoke(city.id)
            }
        }
    }
}
