/*
 * An RxJava mapping step that turns a list of BikeDO records into a list of MyItem by passing it
 * to LegacyMainActivity.getBikeMapResult.
 */
package com.zenraren.luckybike.googlemap.activity;

import com.zenraren.luckybike.core.models.BikeDO;
import com.zenraren.luckybike.googlemap.MyItem;

import io.reactivex.functions.Function;

import java.util.List;

// LegacyMainActivity.getBikeMap
public final class LegacyMainActivityBikeMapFunction implements Function<List<BikeDO>, List<MyItem>> {
    /**
     * The class holds no state, so one shared instance serves every stream, and the private
     * constructor stops others being made.
     */
    public static final LegacyMainActivityBikeMapFunction INSTANCE = new LegacyMainActivityBikeMapFunction();
    private LegacyMainActivityBikeMapFunction() {}
    @Override
    public final List<MyItem> apply(final List<BikeDO> value) throws Exception {
        return LegacyMainActivity.getBikeMapResult(value);
    }
}
