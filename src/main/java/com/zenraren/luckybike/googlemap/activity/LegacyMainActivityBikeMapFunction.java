package com.zenraren.luckybike.googlemap.activity;

import io.reactivex.functions.Function;

import java.util.List;

// LegacyMainActivity.getBikeMap
public final class LegacyMainActivityBikeMapFunction implements Function<List, Object> {
    /**
     * It holds no state, so one shared instance serves every stream; the private constructor keeps
     * it single.
     */
    public static final LegacyMainActivityBikeMapFunction INSTANCE = new LegacyMainActivityBikeMapFunction();
    private LegacyMainActivityBikeMapFunction() {}
    @Override
    public final Object apply(final List value) throws Exception {
        return LegacyMainActivity.getBikeMapResult(value);
    }
}
