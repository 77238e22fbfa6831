/*
 * Supplies CityVOMapper from the module's provideCityVOMapper method through one shared, stateless
 * factory instance.
 */
package com.zenraren.luckybike.cityselector.di;

import com.zenraren.luckybike.cityselector.CityVOMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CitySelectorModule_CitySelectorFragmentModule_ProvideCityVOMapperFactory implements Factory<CityVOMapper> {
  private static final CitySelectorModule_CitySelectorFragmentModule_ProvideCityVOMapperFactory INSTANCE = new CitySelectorModule_CitySelectorFragmentModule_ProvideCityVOMapperFactory();

  @Override
  public CityVOMapper get() {
    return proxyProvideCityVOMapper();
  }

  public static CitySelectorModule_CitySelectorFragmentModule_ProvideCityVOMapperFactory create() {
    return INSTANCE;
  }

  public static CityVOMapper proxyProvideCityVOMapper() {
    // Each call invokes the module method again. A null result fails at once with the quoted
    // message rather than reaching the caller.
    return Preconditions.checkNotNull(CitySelectorModule.CitySelectorFragmentModule.provideCityVOMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
