/*
 * Shows the SDK configuration (version, site key, host, touchpoint) in a screen backed by a
 * presenter, and reports user edits of the site key back to it. The presenter is fetched from the
 * service locator and then attached; a coroutine on mainScope then turns site-key text changes
 * into a flow. The presenter pushes values into the views through updateBinding, which raises
 * presenterUpdate while it writes. Each text change is tagged with that flag, so the presenter's
 * own writes are not sent back to it as user edits.
 */
package com.zalbetia.mxo.internal.designtime.sdkconfig.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import androidx.annotation.VisibleForTesting
import com.zalbetia.mxo.internal.configuration.SiteKey
import com.zalbetia.mxo.internal.configuration.Thinstance
import com.zalbetia.mxo.internal.configuration.Touchpoint
import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.getDesigntimeSdkConfigPresenter
import com.zalbetia.mxo.internal.ui.binding.SdkConfigViewBinding
import com.zalbetia.mxo.internal.ui.logger
import com.zalbetia.mxo.internal.ui.mvp.UiViewBaseScopeFragment
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

internal class SdkConfigScopeFragment : UiViewBaseScopeFragment<SdkConfigView, SdkConfigPresenter, SdkConfigViewBinding>(), SdkConfigView {
    override fun createBinding(context: Context) = SdkConfigViewBinding(context)

    /**
     * Any failure in lookup is logged and yields null instead of throwing.
     */
    override fun createPresenter() = try {
        ServiceLocator.instance.getDesigntimeSdkConfigPresenter()
    } catch (e: Exception) {
        logger.error(e)

        null
    }

    override fun onPresenterCreated(presenter: SdkConfigPresenter) {
        try {
            presenter.attach(this)

            mainScope.launch {
                val siteKeyView = binding?.siteKey
                // Without a bound site-key view the flow is empty, so the collector finishes at
                // once.
                val siteKeyChanges = siteKeyView?.let { textView ->
                    callbackFlow<Pair<String?, Boolean>> {
                        val textWatcher = object : TextWatcher {
                            override fun afterTextChanged(editable: Editable?) {
                                // The flag is read at the moment of the change, so text set inside
                                // updateBinding is tagged true and user typing is tagged false.
                                trySend(editable?.toString() to presenterUpdate.get())
                            }

                            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
                        }
                        textView.addTextChangedListener(textWatcher)
                        // The watcher is removed when the collecting coroutine is cancelled.
                        awaitClose { textView.removeTextChangedListener(textWatcher) }
                    }
                } ?: emptyFlow()

                // Debounce keeps only the last change in a burst under 100 ms, so typing "abc"
                // quickly yields one ("abc", false) pair; distinctUntilChanged then drops an
                // identical repeated pair.
                siteKeyChanges
                    .debounce(100.milliseconds)
                    .distinctUntilChanged()
                    .collect { (text, fromPresenter) ->
                        if (!fromPresenter) {
                            // Empty text clears the site key by passing null.
                            presenter.onSiteKeyChanged(if (text.isNullOrEmpty()) null else SiteKey(text))
                        }
                    }
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }

    // Set while the presenter writes into the views, so those text changes are not reported back to it.
    @VisibleForTesting
    internal val presenterUpdate = AtomicBoolean(false)

    /**
     * TextView watchers run synchronously inside setText, so they see the flag as true for exactly
     * these updates.
     */
    private val updateBinding = { updates: SdkConfigViewBinding.() -> Unit ->
        presenterUpdate.set(true)
        binding?.let(updates)
        presenterUpdate.set(false)
    }

    override fun setSdkVersion(version: String) = updateBinding { sdkVersion?.setText(version) }

    /**
     * A null key shows as empty text.
     */
    override fun setSiteKey(key: SiteKey?) = updateBinding { siteKey?.setText(key?.value ?: "") }

    override fun setThinstance(thinstance: Thinstance?) = updateBinding { host?.setText(thinstance?.value?.toString() ?: "") }

    override fun setTouchpoint(touchpoint: Touchpoint?) = updateBinding { this.touchpoint?.setText(touchpoint?.uri?.toString() ?: "") }

    override fun displayUpdatedMessage() {
        Toast.makeText(requireContext(), getString(R.string.th_configuration_updated), Toast.LENGTH_SHORT).show()
    }
}
