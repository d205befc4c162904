/*
 * Shows the logout screen: onCreateView builds a ProfileOverviewLogoutItem and binds it into the
 * inflated layout, and onResume asks for window insets again on the bound root.
 */
package actions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import app.accessmanagement.AccessManagementUtils
import app.booking.ProfileActions
import androidx.databinding.DataBindingUtil
import app.ui.binding.AbstractHinterBinding
import com.bravara.ev.R

class LogoutFragment : HiltBaseFragment(), AccessManagementUtils {

    private lateinit var logoutViewModel: ProfileOverviewLogoutItem
    private lateinit var binding: AbstractHinterBinding

    @JvmField var factory: ProfileActions? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Without a context no view model or binding is created and the fragment gets no view.
        val context = this.context ?: return null

        logoutViewModel = ProfileOverviewLogoutItem(
            context,
            ::backNavigation,
            ActionDispatcher(0, this)
        )

        // Inflated with no parent and not attached; the fragment manager attaches the returned
        // root itself.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_logout, null, false)
        binding.apply {
            setLifecycleOwner(viewLifecycleOwner)
            setModel(logoutViewModel)
        }

        return binding.rootLayout
    }

    override fun onResume() {
        super.onResume()

        ViewCompat.requestApplyInsets(binding.rootLayout)
    }
}
