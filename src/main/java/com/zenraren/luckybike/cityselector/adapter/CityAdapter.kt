/*
 * Shows CityVO rows in a RecyclerView and keeps one selected id. Each bind rewrites the row's
 * isSelected from that id, and a row click replaces the id and refreshes the whole list.
 */
package com.zenraren.luckybike.cityselector.adapter

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup

import com.zenraren.luckybike.R
import com.zenraren.luckybike.cityselector.CityVO

class CityAdapter: RecyclerView.Adapter<CityViewHolder>() {

    /**
     * Zero means nothing has been chosen yet; every assignment redraws all rows.
     */
    var currentSelectionItemId: Long = 0L
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return items.size
    }

    var items: List<CityVO> = emptyList()
        set(value) {
            field = value
            // Example: for ids 5 and 7 with 7 flagged, the selection becomes 7. With none flagged
            // and the selection at 0, it falls back to 5, while a nonzero earlier selection is
            // kept.
            value.firstOrNull {
                it.isSelected
            }?.let {
                currentSelectionItemId = it.id
            }
            if (currentSelectionItemId == 0L && value.isNotEmpty()) {
                currentSelectionItemId = value[0].id
            }
            notifyDataSetChanged()
        }

    override fun onBindViewHolder(holder: CityViewHolder, position: Int) {
        items[position].let { vo ->
            vo.isSelected = vo.id == currentSelectionItemId
            holder.bind(vo) {
                currentSelectionItemId = it
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CityViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_city_list_layout, parent, false)
        return CityViewHolder(view)
    }
}
