/*
 * Dagger scope: scoped bindings are created once per owning component.
 */
package com.belvabex.map.di

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention

@Scope
@Retention(value = AnnotationRetention.RUNTIME)
annotation class MapSingletone
