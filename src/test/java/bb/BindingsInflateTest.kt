/*
 * Inflates each listed view binding under the app theme and checks that its root and every public
 * field of the binding class are non-null. A null field means the binding names a view that its
 * layout did not produce.
 */
package bb

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding
import com.audiencemedia.app2920.R
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Robolectric supplies the Android framework, so layouts inflate on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayoutAndBindsEveryView() {
        // The theme wrapper lets theme attributes referenced by the layouts resolve, since the
        // bare application context has no AppTheme applied.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // A binding added to the app is checked only if it is listed here.
        val bindings: List<ViewBinding> = listOf(
            ActivityAddPaymentMethodBinding.inflate(inflater),
            ActivityChangePasswordBinding.inflate(inflater),
            ActivityDeeplinkBinding.inflate(inflater),
            ActivityIssueMoreInfoBinding.inflate(inflater),
            ActivityPaymentSummaryBinding.inflate(inflater),
            ActivityPublicationItemsBinding.inflate(inflater),
            BillingInfoFormBinding.inflate(inflater),
            CardFormViewBinding.inflate(inflater),
            DialogFragmentCouponCodeBinding.inflate(inflater),
            DialogFragmentLibrarySortFilterBinding.inflate(inflater),
            DropdownNavigationItemBinding.inflate(inflater),
            EmptyLibraryBinding.inflate(inflater),
            FilterOptionViewHolderBinding.inflate(inflater),
            FragmentForgotPasswordBinding.inflate(inflater),
            FragmentLibraryBinding.inflate(inflater),
            FragmentSigninBinding.inflate(inflater),
            InternationalStoresRecyclerItemBinding.inflate(inflater),
            ItemLibraryPublicationIssuesBinding.inflate(inflater),
            MultipleLineNavigationItemBinding.inflate(inflater),
            MultipleLineRegularNavigationItemBinding.inflate(inflater),
            PurchaseCartViewBinding.inflate(inflater),
            SelectAllViewBinding.inflate(inflater),
            StoryRecyclerItemSquareBinding.inflate(inflater),
            TitleSectionPreferencesItemBinding.inflate(inflater),
            TitledRecyclerViewBinding.inflate(inflater),
            ViewThirdPartyLibraryItemBinding.inflate(inflater)
        )
        for (binding in bindings) {
            assertNotNull(binding.root)
            // Reflection over the public fields catches every view reference without naming them;
            // the failure message gives the binding class and the field.
            for (field in binding.javaClass.fields) {
                assertNotNull("${binding.javaClass.simpleName}.${field.name}", field.get(binding))
            }
        }
    }
}
