/*
 * Click handlers for support rows, each a no-argument function the row calls. Each one fetches
 * device metadata through the presenter's task runner and then passes it to a listener. The FAQ
 * and contact handlers use the dispatchers they were given and their own listener classes. The
 * external link handler uses the presenter's own dispatchers and opens a link built from the
 * metadata.
 */
package com.calnovo.baseapplication.settings.presentation.presenter

import com.calnovo.core.coroutines.CoroutineDispatchers
import xd.DeviceInfo
import zc.SupportView

/** Fetches the device metadata off the main thread, then hands it to [listener] on it. */
private fun SupportPresenter.withDeviceInfo(coroutineDispatchers: CoroutineDispatchers, listener: (DeviceInfo) -> Unit) {
    // No onError is passed, so a failed metadata fetch never reaches the listener.
    runTask(task = { settingsInteractor.getDeviceMetadata() }, onSuccess = listener, coroutineDispatchers = coroutineDispatchers)
}

internal class FaqItemClick(
    private val presenter: SupportPresenter,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val view: SupportView
) : () -> Unit {
    /**
     * A new listener is made on each click, so no state carries over from one click to the next.
     */
    override fun invoke() = presenter.withDeviceInfo(coroutineDispatchers, FaqClickListener(presenter, view))
}

internal class ContactUsItemClick(
    private val presenter: SupportPresenter,
    private val coroutineDispatchers: CoroutineDispatchers,
    private val view: SupportView
) : () -> Unit {
    override fun invoke() = presenter.withDeviceInfo(coroutineDispatchers, ContactUsClickListener(presenter, view))
}

/** Opens the configured external link with the device metadata as query parameters. */
internal class ExternalLinkItemClick(private val presenter: SupportPresenter) : () -> Unit {
    override fun invoke() = presenter.withDeviceInfo(presenter.taskDispatchers) { deviceInfo ->
        presenter.webViewNavigator.navigateToExternalLink(
            presenter.deviceMetadataMapper.mapDeviceMetadataToQueryParams(deviceInfo)
        )
    }
}
