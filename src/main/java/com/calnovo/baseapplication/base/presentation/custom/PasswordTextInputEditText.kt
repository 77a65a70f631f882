/*
 * Sets the password input type once at construction, so the field masks its text whether the view
 * is created from XML or from code.
 */
package com.calnovo.baseapplication.base.presentation.custom

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/** Text field whose input is a hidden password. */
class PasswordTextInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextInputEditText(context, attrs) {

    init {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
}
