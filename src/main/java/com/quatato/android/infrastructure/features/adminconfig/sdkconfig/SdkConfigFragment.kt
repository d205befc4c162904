/*
 * Shows and edits the SDK configuration on an admin screen, acting as the SdkConfigView for a
 * SdkConfigPresenter. onCreateView inflates the layout and sends site-key edits to the presenter.
 * onViewCreated then fetches the presenter from OneInternalProvider and attaches this view, and
 * the presenter pushes values back through setSdkCurrentConfig, setSdkVersion and
 * enableSubmitButton. The options menu adds a submit action that reads all six editable fields
 * into ConfigFieldValues. onDestroyView clears binding, adminMenu and the listener handle, so
 * callbacks that use safe calls do nothing once the view is gone.
 */
package com.quatato.android.infrastructure.features.adminconfig.sdkconfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.quatato.OneInternalProvider
import com.quatato.R
import com.quatato.android.domain.functional.Unit
import com.quatato.android.infrastructure.ui.binding.Binding
import com.quatato.android.infrastructure.ui.menus.AdminScreenMenu
import com.quatato.mobile.configuration.OneConfiguration

internal class SdkConfigFragment: Fragment(), SdkConfigView {

    private var binding: SdkConfigBinding? = null
    private var adminMenu: AdminScreenMenu? = null

    private var presenter: SdkConfigPresenter? = null

    /**
     * Holds what addSubmitOnClickListener returned; onDestroyView calls its apply() once and then
     * drops it.
     */
    private var removeAdminMenuClick: Unit? = null

    override fun closeSdkConfig() {
        // Leaves the screen through the activity's back handling rather than removing the fragment
        // itself.
        requireActivity().onBackPressed()
    }

    override fun enableSubmitButton(enabled: Boolean) {
        // Does nothing until onCreateOptionsMenu has built adminMenu, or after the view is
        // destroyed.
        adminMenu?.enableSubmit(enabled)
    }

    /**
     * Reads each field's text at the moment of the call; the binding getters look the views up on
     * every access.
     */
    private fun getConfigFromFields() = ConfigFieldValues(
        siteKey = binding?.siteKeyEditText?.text.toString(),
        touchpoint = binding?.touchpointEditText?.text.toString(),
        apiKey = binding?.apiKeyEditText?.text.toString(),
        sharedSecret = binding?.sharedSecretEditText?.text.toString(),
        userId = binding?.userIdEditText?.text.toString(),
        host = binding?.hostEditText?.text.toString()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment would not receive onCreateOptionsMenu, so no submit listener
        // would be added.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        adminMenu = AdminScreenMenu(menu, inflater)
        removeAdminMenuClick = adminMenu?.addSubmitOnClickListener {
            // The toast is shown before the presenter is called, so it appears whatever the
            // presenter then does with the values.
            Toast.makeText(requireContext(), getString(R.string.th_configuration_updated_label), Toast.LENGTH_SHORT).show()
            presenter?.onUpdateConfigClicked(getConfigFromFields())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = SdkConfigBinding(inflater, container)
        binding = view
        // Registered before the presenter is assigned in onViewCreated; the safe call drops any
        // change fired before that.
        view.onSiteKeyChange {
            presenter?.updateSiteKey(it)
        }
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached before binding is nulled so the presenter is cut off before the views go away.
        presenter?.detach()
        removeAdminMenuClick?.apply()
        removeAdminMenuClick = null
        adminMenu = null
        binding = null
    }

    override fun onStart() {
        super.onStart()
        requireActivity().title = requireActivity().getString(R.string.th_sdk_config_label)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = OneInternalProvider.sdkConfigPresenter
        presenter?.attach(this)
    }

    override fun setSdkCurrentConfig(config: OneConfiguration) {
        // Setting the site key here also fires the SiteKeyTextWatcher added in onCreateView, which
        // passes the value on to presenter.updateSiteKey.
        binding?.siteKeyEditText?.setText(config.siteKey)
        // Touchpoint and host are turned into ASCII strings; when either is absent, null is passed
        // to setText.
        binding?.touchpointEditText?.setText(config.touchpoint?.toASCIIString())
        binding?.apiKeyEditText?.setText(config.apiKey)
        binding?.sharedSecretEditText?.setText(config.sharedSecret)
        binding?.userIdEditText?.setText(config.userId)
        binding?.hostEditText?.setText(config.host?.toASCIIString())
    }

    override fun setSdkVersion(version: String) {
        binding?.sdkEditText?.setText(version)
    }

    class SdkConfigBinding(layoutInflater: LayoutInflater, parent: ViewGroup?) : Binding(layoutInflater.inflate(R.layout.th_fragment_sdk_config, parent, false)) {

        /**
         * Each getter calls findViewById on every access, so nothing is cached and the result is
         * null if the id is not in the inflated layout.
         */
        internal val apiKeyEditText: TextInputEditText?
            get() = root.findViewById(R.id.th_fragment_sdk_config_api_key_edittext)

        internal val hostEditText: TextInputEditText?
            get() = root.findViewById(R.id.th_fragment_sdk_config_host_edittext)

        internal val sdkEditText: TextInputEditText?
            get() = root.findViewById(R.id.th_fragment_sdk_config_sdk_version_edittext)

        internal val sharedSecretEditText: TextInputEditText?
            get() = root.findViewById(R.id.th_fragment_sdk_config_shared_secret_edittext)

        internal val siteKeyEditText: TextInputEditText?
            get() = root.findViewById(R.id.th_fragment_sdk_config_site_key_edittext)

        internal val touchpointEditText: TextInputEditText?
            get() = root.findViewById(R.id.th_fragment_sdk_config_touchpoint_edittext)

        internal val userIdEditText: TextInputEditText?
            get() = root.findViewById(R.id.th_fragment_sdk_config_user_id_edittext)

        fun onSiteKeyChange(block: (String) -> kotlin.Unit) {
            (siteKeyEditText)?.addTextChangedListener(SiteKeyTextWatcher(block))
        }
    }
}
