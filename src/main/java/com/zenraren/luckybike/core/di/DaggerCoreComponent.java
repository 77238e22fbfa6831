/*
 * Builds the core objects lazily. Each field starts as a MemoizedSentinel and is replaced by the
 * real object the first time its getter runs. Retrofit is built from the OkHttpClient, and both
 * API objects are built from that one Retrofit, so they share a single client. The Builder must be
 * given a Context before build(), because the preferences are created from it.
 */
package com.zenraren.luckybike.core.di;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenraren.luckybike.core.BikeApi;
import com.zenraren.luckybike.core.UserApi;

import dagger.internal.DoubleCheck;
import dagger.internal.MemoizedSentinel;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The core graph: preferences from CoreServicesModule, the HTTP client, Retrofit and the two APIs
 * from CoreNetworkModule. The @Reusable bindings are each made once per component, on first use,
 * and then handed out again.
 */
public final class DaggerCoreComponent implements CoreComponent {
  private Context context;

  /**
   * The fields are typed Object so each can hold either the sentinel (not yet made) or the built
   * object; the getters cast only after the sentinel check.
   */
  private Object sharedPreferences = new MemoizedSentinel();

  private Object okHttpClient = new MemoizedSentinel();

  private Object retrofit = new MemoizedSentinel();

  private Object userApi = new MemoizedSentinel();

  private Object bikeApi = new MemoizedSentinel();

  private DaggerCoreComponent(Builder builder) {
    initialize(builder);
  }

  public static CoreComponent.Builder builder() {
    return new Builder();
  }

  private OkHttpClient getOkHttpClient() {
    Object local = okHttpClient;
    if (local instanceof MemoizedSentinel) {
      local = Preconditions.checkNotNull(CoreNetworkModule.provideOkHttpClient(),
          "Cannot return null from a non-@Nullable @Provides method");
      // reentrantCheck returns the new object, but it throws if a nested call already stored a
      // different object while this one was being created.
      okHttpClient = DoubleCheck.reentrantCheck(okHttpClient, local);
    }
    return (OkHttpClient) local;
  }

  private Retrofit getRetrofit() {
    Object local = retrofit;
    if (local instanceof MemoizedSentinel) {
      // Calling getOkHttpClient here means the first API request builds, in order, the client,
      // then Retrofit, then the API.
      local = Preconditions.checkNotNull(CoreNetworkModule.provideRetrofit(getOkHttpClient()),
          "Cannot return null from a non-@Nullable @Provides method");
      retrofit = DoubleCheck.reentrantCheck(retrofit, local);
    }
    return (Retrofit) local;
  }

  private void initialize(final Builder builder) {
    this.context = builder.context;
  }

  @Override
  public SharedPreferences getPreferences() {
    Object local = sharedPreferences;
    if (local instanceof MemoizedSentinel) {
      local = Preconditions.checkNotNull(CoreServicesModule.provideSharedPreferences(context),
          "Cannot return null from a non-@Nullable @Provides method");
      sharedPreferences = DoubleCheck.reentrantCheck(sharedPreferences, local);
    }
    return (SharedPreferences) local;
  }

  @Override
  public UserApi getUserApi() {
    Object local = userApi;
    if (local instanceof MemoizedSentinel) {
      local = Preconditions.checkNotNull(CoreNetworkModule.provideUserApi(getRetrofit()),
          "Cannot return null from a non-@Nullable @Provides method");
      userApi = DoubleCheck.reentrantCheck(userApi, local);
    }
    return (UserApi) local;
  }

  @Override
  public BikeApi getBikeApi() {
    Object local = bikeApi;
    if (local instanceof MemoizedSentinel) {
      local = Preconditions.checkNotNull(CoreNetworkModule.provideBikeApi(getRetrofit()),
          "Cannot return null from a non-@Nullable @Provides method");
      bikeApi = DoubleCheck.reentrantCheck(bikeApi, local);
    }
    return (BikeApi) local;
  }

  private static final class Builder implements CoreComponent.Builder {
    private Context context;

    @Override
    public CoreComponent build() {
      // context(...) already rejects null, so this check catches only a builder on which context
      // was never called.
      if (context == null) {
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
      }
      return new DaggerCoreComponent(this);
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }
  }
}
