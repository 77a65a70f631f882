/*
 * Supplies the support screen's action items to the shared settings presenter base. The
 * collaborators are internal so that ContactUsClickListener and FaqClickListener can read them
 * through this presenter. Each item is built lazily on first access, so its label is read from
 * resources then and reused afterwards. getItems returns the items in a fixed order and leaves out
 * the external link entry when the configuration disables it. FAQ and contact-us clicks go to
 * handler objects given this presenter, the dispatchers and the view.
 */
package com.calnovo.baseapplication.settings.presentation.presenter

import com.audiencemedia.app2920.R
import com.calnovo.baseapplication.settings.domain.SettingsInteractor
import com.calnovo.baseapplication.user.presentation.presenter.BaseSettingsPresenter
import com.calnovo.baseapplication.user.presentation.profile.view.fragment.ProfileSection
import com.calnovo.baseapplication.webview.navigator.WebViewNavigator
import db.ExternalLinksNavigator
import com.calnovo.baseapplication.zendesk.ZendeskNavigator
import com.calnovo.baseapplication.analytics.CalnovoAnalyticsRepository
import javax.inject.Inject
import com.calnovo.core.data.configuration.ConfigurationRepository
import pc.DeviceMetadataMapper
import com.calnovo.core.data.resources.ResourcesRepository
import com.calnovo.core.coroutines.CoroutineDispatchers
import com.calnovo.baseapplication.navigation.AppNavigator
import zc.ActionItem
import zc.ListItem
import zc.SupportView

/**
 * Presenter for [SupportView]
 *
 * @property configurationRepository The configuration repository.
 */
class SupportPresenter @Inject constructor(
    view: SupportView,
    private val configurationRepository: ConfigurationRepository,
    internal val resourcesRepository: ResourcesRepository,
    internal val settingsInteractor: SettingsInteractor,
    internal val zendeskNav: ZendeskNavigator,
    calnovoAnalyticsRepository: CalnovoAnalyticsRepository,
    internal val deviceMetadataMapper: DeviceMetadataMapper,
    appNavigator: AppNavigator,
    internal val webViewNavigator: WebViewNavigator,
    internal val externalLinksNavigator: ExternalLinksNavigator,
    coroutineDispatchers: CoroutineDispatchers
) : BaseSettingsPresenter(
    view,
    appNavigator,
    configurationRepository,
    settingsInteractor,
    calnovoAnalyticsRepository,
    coroutineDispatchers
) {

    override val screenId = R.string.an_screen_support

    private val howToNavigateItem: ListItem by lazy {
        // The label string is fetched twice: once for the item and once as the title passed to the
        // screen being navigated to.
        ActionItem(resourcesRepository.getString(R.string.profile_support_howtonavigate)) {
            navigateToScreen(
                resourcesRepository.getString(R.string.profile_support_howtonavigate),
                ProfileSection.HOW_TO_NAVIGATE
            )
        }
    }
    private val faqsItem: ListItem by lazy {
        ActionItem(
            resourcesRepository.getString(R.string.profile_support_faq),
            onClick = FaqItemClick(this, coroutineDispatchers, view)
        )
    }

    // Only present when the configuration enables an external link
    private val externalLinkItem: ListItem? by lazy {
        // This is evaluated once on first access, so a later configuration change does not add or
        // remove the item.
        if (configurationRepository.isExternalLinkEnabled()) {
            ActionItem(
                resourcesRepository.getString(R.string.external_url_title),
                onClick = ExternalLinkItemClick(this)
            )
        } else {
            null
        }
    }
    private val contactUsItem: ListItem by lazy {
        ActionItem(
            resourcesRepository.getString(R.string.profile_support_contactus),
            onClick = ContactUsItemClick(this, coroutineDispatchers, view)
        )
    }

    override suspend fun getItems(): List<ListItem> {
        // listOfNotNull drops a null externalLinkItem, so the list holds three or four items; for
        // example, with the link disabled it is how-to, FAQ, contact us.
        return listOfNotNull(howToNavigateItem, faqsItem, externalLinkItem, contactUsItem)
    }
}
