/*
 * Builds AppCompat alert dialogs on the activity that ActivityProvider reports as current. Both
 * show methods share a builder that sets the message, the cancelable flag and an optional title.
 * They then add one button, or a positive and a negative button, and show the dialog at once. With
 * no current activity the request is dropped without error.
 */
package com.calnovo.core.presentation.navigation

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import javax.inject.Inject

/** Shows alert dialogs over the top activity. */
class DialogNavigator @Inject constructor(private val activityProvider: ActivityProvider) {

    /** A dialog with one button. */
    fun showAlertDialog(
        @StringRes messageId: Int,
        @StringRes titleId: Int? = null,
        @StringRes buttonLabelId: Int = android.R.string.ok,
        positiveButtonListener: ((DialogInterface, Int) -> Unit)? = null,
        cancelable: Boolean = true
    ) {
        // Returns early, and shows nothing, when there is no current activity.
        val builder = builder(messageId, titleId, cancelable) ?: return
        builder.setPositiveButton(buttonLabelId, positiveButtonListener.asListener()).show()
    }

    /** A dialog with a positive and a negative button. */
    fun showDialog(
        @StringRes messageId: Int,
        @StringRes titleId: Int? = null,
        @StringRes positiveText: Int = android.R.string.ok,
        positiveButtonListener: ((DialogInterface, Int) -> Unit)? = null,
        @StringRes negativeText: Int = android.R.string.cancel,
        negativeButtonListener: ((DialogInterface, Int) -> Unit)? = null,
        cancelable: Boolean = true
    ) {
        val builder = builder(messageId, titleId, cancelable) ?: return
        builder.setPositiveButton(positiveText, positiveButtonListener.asListener())
            .setNegativeButton(negativeText, negativeButtonListener.asListener())
            .show()
    }

    private fun builder(messageId: Int, titleId: Int?, cancelable: Boolean): AlertDialog.Builder? {
        // Uses the top activity, which is not finishing, as the dialog's context.
        val activity = activityProvider.current ?: return null
        return AlertDialog.Builder(activity).setMessage(messageId).setCancelable(cancelable).apply {
            // A null title leaves the dialog untitled.
            titleId?.let { setTitle(it) }
        }
    }

    /**
     * A null lambda stays null, so the button only dismisses the dialog; otherwise the click's
     * dialog and button index are passed on.
     */
    private fun ((DialogInterface, Int) -> Unit)?.asListener() =
        this?.let { listener -> DialogInterface.OnClickListener { dialog, which -> listener(dialog, which) } }
}
