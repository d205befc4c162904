/*
 * Shows the admin logging settings screen and forwards its switch and button events to a
 * presenter, which can call back through the AdminConfigView methods this fragment implements. The
 * presenter comes from OneInternalProvider and is attached in onViewCreated. In onDestroyView it
 * is detached, the view binding is cleared and the loading dialog is dismissed. A progress dialog
 * appears on creation and is hidden once setEnabled delivers the logging state.
 */
package com.quatato.android.infrastructure.features.adminconfig

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.quatato.OneInternalProvider
import com.quatato.R
import com.quatato.android.infrastructure.ui.binding.Binding
import com.quatato.android.infrastructure.ui.views.TTFAppCompatButton
import com.quatato.utils.OneAlertDialog

class AdminConfigFragment : Fragment(), AdminConfigView {

    private var binding : AdminConfigBinding? = null
    private var presenter : AdminConfigPresenter? = null
    private var loadingDialog: OneAlertDialog? = null

    override fun closeAdminConfig() {
        requireActivity().onBackPressed()
    }

    @Suppress("MagicNumber")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Listeners are set before onViewCreated assigns the presenter, so any event fired earlier
        // is dropped by the null-safe calls.
        this.binding = AdminConfigBinding(inflater, container)
        // Setting binding.enabled in code also triggers this listener whenever the checked state
        // changes.
        this.binding?.enabledCheckbox?.setOnCheckedChangeListener { buttonView, isChecked ->
            presenter?.enabledLogging(isChecked)
        }
        this.binding?.shareButton?.setOnClickListener {
            presenter?.onShareLog()
        }

        this.binding?.sdkConfigButton?.setOnClickListener {
            presenter?.onSdkConfigClicked()
        }

        return this.binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching first stops presenter callbacks before the binding they would touch is
        // cleared.
        this.presenter?.detach()
        this.binding = null
        // Dismissed here so the dialog does not outlive the fragment's view.
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    override fun onStart() {
        super.onStart()
        requireActivity().setTitle(requireActivity().getString(R.string.th_sdk_settings_label))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.presenter = OneInternalProvider.getAdminConfigPresenter()
        this.presenter?.attach(this)
        showLoadingDialog(true)
    }

    override fun setEnabled(enabled: Boolean) {
        // Posted to the UI thread so the presenter may call this from any thread; it also hides
        // the dialog shown in onViewCreated.
        requireActivity().runOnUiThread {
            this.binding?.enabled = enabled
            showLoadingDialog(false)
        }
    }

    override fun showLoadingDialog(show : Boolean) {
        try {
            // Created lazily once and reused for every later show or dismiss.
            if (loadingDialog == null) {
                loadingDialog = OneAlertDialog()
                loadingDialog?.setProgressDialog(true)
            }
            if (show) {
                if (loadingDialog?.isShowing == false) {
                    loadingDialog?.show(requireActivity())
                }
            } else {
                loadingDialog?.dismiss()
            }
        } catch (ex : Exception) {
            OneInternalProvider.getLogger().error(ex)
        }
    }

    class AdminConfigBinding(layoutInflater: LayoutInflater, container: ViewGroup?): Binding(layoutInflater.inflate(R.layout.th_fragment_admin_config, container, false)) {
        var enabled : Boolean
            get() = enabledCheckbox?.isChecked ?: false
            set(value) {
                enabledCheckbox?.isChecked = value
            }

        /**
         * Views are looked up on each access, and enabled reads false when the switch is absent.
         */
        val enabledCheckbox: SwitchCompat? get() = root.findViewById(R.id.fragment_admin_config_log_enabled_checkbox)
        val shareButton : TTFAppCompatButton? get() = root.findViewById(R.id.fragment_admin_config_share_text)
        val sdkConfigButton : TTFAppCompatButton? get() = root.findViewById(R.id.fragment_admin_config_sdk_config_button)
    }
}
