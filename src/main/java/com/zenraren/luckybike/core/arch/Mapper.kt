/*
 * Declares a single conversion from a value of type O to a value of type T.
 */
package com.zenraren.luckybike.core.arch

interface Mapper<O, T> {
    fun transform(obj: O): T
}
