package com.zenraren.luckybike.utils;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class CollectionUtils {

    private CollectionUtils(){}

    /**
     * Filter a list of items an returns the result.
     * @param items the items one wants to filter
     * @param filter the fitler to apply to item
     * @return the result list
     */
    @Nullable
    public static <T> List<T> filterList(@Nullable List<T> items, @Nullable Filter<T> filter){
        // Null or empty items, or a null filter, return the same instance and not a copy. Changes
        // to the result then reach the caller's list.
        if(isNullOrEmpty(items) || filter == null){
            return items;
        }

        // Otherwise the result is always a new list that keeps the input order.
        List<T> filteredItems = new ArrayList<>();
        for(T item : items){
            if(filter.matches(item)){
                filteredItems.add(item);
            }
        }

        return filteredItems;
    }

    /**
     * Adds a list of items to another one, filtering these items. Only items that match the filter
     * will be added to the list.
     * @param target the target list that we want to add the items to.
     * @param itemsToAdd the items one wants to add
     * @param filter the filter to apply to the items we try to add
     * @return an instance of list containing the elements of target plus the matching items of itemsToAdd
     */
    @Nullable
    public static <T> List<T> addItemsToList(@Nullable List<T> target, @Nullable List<T> itemsToAdd, @Nullable Filter<T> filter){
        // A null or empty target is dropped. The result may then be itemsToAdd itself, or null.
        if(isNullOrEmpty(target)){
            return filterList(itemsToAdd, filter);
        }

        // Target comes back as the same instance, with no copy.
        if(isNullOrEmpty(itemsToAdd)){
            return target;
        }

        // Copies target so the caller's list is never modified.
        List<T> res = new ArrayList<>(target);

        if(filter == null){
            res.addAll(itemsToAdd);
            return res;
        }

        for(T item : itemsToAdd){
            if(filter.matches(item)){
                res.add(item);
            }
        }

        return res;
    }

    /**
     * @param collection the {@code Collection} to test
     * @return true if collection is null or empty, false otherwise
     */
    public static <T> boolean isNullOrEmpty(@Nullable Collection<T> collection){
        return collection == null || collection.isEmpty();
    }
}
