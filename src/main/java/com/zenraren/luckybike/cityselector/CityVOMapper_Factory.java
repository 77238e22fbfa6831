/*
 * Supplies CityVOMapper through one shared, stateless factory, and get() returns a new mapper on
 * every call.
 */
package com.zenraren.luckybike.cityselector;

import dagger.internal.Factory;

public final class CityVOMapper_Factory implements Factory<CityVOMapper> {
  private static final CityVOMapper_Factory INSTANCE = new CityVOMapper_Factory();

  @Override
  public CityVOMapper get() {
    return new CityVOMapper();
  }

  public static CityVOMapper_Factory create() {
    return INSTANCE;
  }
}
