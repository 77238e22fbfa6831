/*
 * An IOException carrying the non-200 code read from a response body.
 */
package com.zenraren.luckybike.core.network

import java.io.IOException

class ApiException(val code: Int) : IOException()
