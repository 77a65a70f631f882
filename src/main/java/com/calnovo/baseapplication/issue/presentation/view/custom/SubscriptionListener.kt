/*
 * Lets MultisubscriptionDialog report a finished subscription purchase to its host.
 */
package com.calnovo.baseapplication.issue.presentation.view.custom

/** Told when the user has bought a subscription in [MultisubscriptionDialog]. */
interface SubscriptionListener {
    fun onPurchaseCompleted()
}
