/*
 * Reads strings, booleans, integers and string arrays from the app's resources through the
 * injected Context, so classes without a screen can use them.
 */
package com.calnovo.core.data.resources

import android.content.Context
import androidx.annotation.ArrayRes
import androidx.annotation.BoolRes
import androidx.annotation.IntegerRes
import androidx.annotation.StringRes
import javax.inject.Inject

/** The app's resources, read outside of a screen. */
class ResourcesRepository @Inject constructor(private val context: Context) {

    fun getString(@StringRes id: Int): String = context.getString(id)

    fun getBoolean(@BoolRes id: Int): Boolean = context.resources.getBoolean(id)

    fun getInt(@IntegerRes id: Int): Int = context.resources.getInteger(id)

    /**
     * The platform array becomes a Kotlin List in the same order.
     */
    fun getStringArray(@ArrayRes id: Int): List<String> = context.resources.getStringArray(id).toList()
}
