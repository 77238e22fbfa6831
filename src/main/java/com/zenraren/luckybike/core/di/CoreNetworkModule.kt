/*
 * Builds the HTTP stack as a chain. An OkHttp client carrying ApiInterceptor feeds a Retrofit
 * instance, and that Retrofit instance creates the UserApi and BikeApi implementations. Every
 * provider is Reusable, so Dagger may cache and share a result but does not promise a single
 * instance.
 */
package com.zenraren.luckybike.core.di

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zenraren.luckybike.core.BikeApi
import com.zenraren.luckybike.core.UserApi
import com.zenraren.luckybike.core.network.ApiInterceptor

import dagger.Module
import dagger.Provides
import dagger.Reusable

import kotlin.jvm.JvmStatic

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

@Module
object CoreNetworkModule
{
    @JvmStatic
    @Provides
    @Reusable
    fun provideOkHttpClient(): OkHttpClient{

        val builder = OkHttpClient.Builder().addInterceptor(ApiInterceptor())

        return builder.build()
    }

    @JvmStatic
    @Provides
    @Reusable
    fun provideGson(): Gson {

        // IDENTITY keeps JSON keys exactly equal to the Kotlin field names.
        return GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .create()
    }

    @JvmStatic
    @Provides
    @Reusable
    fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit{

        return Retrofit.Builder()
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .baseUrl("https://rental.example/api/")
            .client(okHttpClient)
            .build()
    }

    @JvmStatic
    @Provides
    @Reusable
    fun provideUserApi(retrofit: Retrofit): UserApi {
        return retrofit.create(UserApi::class.java)

    }

    @JvmStatic
    @Provides
    @Reusable
    fun provideBikeApi(retrofit: Retrofit): BikeApi {
        return retrofit.create(BikeApi::class.java)

    }

}
