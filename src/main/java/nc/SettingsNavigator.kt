/*
 * Starts the third-party libraries screen with an intent built from the application context.
 */
package nc

import android.app.Application
import com.calnovo.baseapplication.settings.presentation.ThirdPartyLibrariesActivity
import com.calnovo.core.presentation.navigation.ActivityProvider
import javax.inject.Inject

/** Opens the settings screens. */
class SettingsNavigator @Inject constructor(
    private val application: Application,
    private val activityProvider: ActivityProvider
) {

    fun navigateToThirdPartyLibraries() {
        // The activity builds its own intent, and [ActivityProvider] starts it.
        activityProvider.start(ThirdPartyLibrariesActivity.getCallingIntent(application))
    }
}
