/*
 * Checks whether every listed runtime permission is currently granted. An empty list yields true,
 * because all() holds vacuously.
 */
package com.zenraren.luckybike.core

import android.content.Context
import android.content.pm.PackageManager
import android.support.v4.content.ContextCompat

object PermissionUtils {

    fun checkPermissions(context: Context, permissions: List<String>): Boolean {
        return permissions.all { permission -> ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED }
    }
}
