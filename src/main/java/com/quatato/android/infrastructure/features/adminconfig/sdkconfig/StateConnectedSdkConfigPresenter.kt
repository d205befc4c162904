/*
 * Turns the admin SDK-config form into store updates and keeps the view in step with the store.
 * attach has to run first: it starts two collectors in presenterScope, one caching the current
 * configuration in currentConfig and showing it, the other closing the view when the admin config
 * screen is marked closed. updateSiteKey reads that cached value to decide whether submit is
 * enabled. onUpdateConfigClicked builds an admin-mode Configuration from the field values and
 * dispatches the update thunk.
 */
package com.quatato.android.infrastructure.features.adminconfig.sdkconfig

import com.quatato.android.domain.configuration.ApiKey
import com.quatato.android.domain.configuration.Configuration
import com.quatato.android.domain.configuration.SharedSecret
import com.quatato.android.domain.configuration.SiteKey
import com.quatato.android.domain.configuration.Thinstance
import com.quatato.android.domain.configuration.UserId
import com.quatato.android.infrastructure.configuration.ConfigurationSelectors
import com.quatato.android.infrastructure.configuration.ConfigurationThunks
import com.quatato.android.infrastructure.features.adminconfig.AdminConfigSelectors
import com.quatato.android.state.StateStoreUtils
import com.quatato.android.state.QuatatoState
import com.quatato.mobile.configuration.OneConfiguration
import com.quatato.mobile.configuration.OneMode
import com.quatato.sdk.coroutines.CoroutineDispatchers
import com.quatato.sdk.logging.Logger
import com.quatato.sdk.mvp.BasePresenter
import com.quatato.sdk.state.FlowStore
import java.net.URI
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class StateConnectedSdkConfigPresenter @JvmOverloads constructor(
    private val store: FlowStore<QuatatoState>,
    logger: Logger,
    epicDispatchers: CoroutineDispatchers = CoroutineDispatchers
) : SdkConfigPresenter, BasePresenter<SdkConfigView>(logger, epicDispatchers) {
    
    /**
     * Last configuration seen by the store collector in attach; it stays null until the first
     * emission and is read by updateSiteKey.
     */
    var currentConfig: OneConfiguration? = null
    
    /**
     * Mode is always ADMIN, whatever the fields hold. Any IllegalArgumentException while building
     * is logged and nothing is dispatched, for example when URI.create rejects a malformed
     * touchpoint or host.
     */
    override fun onUpdateConfigClicked(config: ConfigFieldValues) {
        // retrieve selected config info
        val sdkConfig = try { Configuration(
            siteKey = SiteKey(config.siteKey),
            touchpoint = URI.create(config.touchpoint),
            thinstance = Thinstance(URI.create(config.host)),
            mode = OneMode.ADMIN,
            apiKey = ApiKey(config.apiKey),
            sharedSecret = SharedSecret(config.sharedSecret),
            userId = UserId(config.userId)
        ) } catch (e: IllegalArgumentException) {
            logger.error(e)
            return
        }
        store.dispatch(ConfigurationThunks.updateConfiguration(sdkConfig))
    }
    
    override fun updateSiteKey(sitekey: String) {
        // Empty input always disables submit. Otherwise submit is enabled only when the text
        // differs from the cached site key: with a current key of "abc", typing "abc" disables it
        // and "abcd" enables it. With no config cached yet, any non-empty text enables it.
        val enableSubmit = if (sitekey.isEmpty()) {
            false
        } else {
            sitekey != currentConfig?.siteKey
        }
        
        view?.enableSubmitButton(enableSubmit)
    }
    
    override fun attach(theView: SdkConfigView) {
        super.attach(theView)
        view?.setSdkVersion("11.1.4")
        // Submit starts disabled, and in this class only updateSiteKey can turn it back on.
        view?.enableSubmitButton(false)
        
        try {
            // monitor the store for the current config
            presenterScope.launch {
                // distinctUntilChanged drops emissions equal to the previous one, so the view is
                // redrawn only when the selected configuration changes. currentConfig is written
                // before the view call so that updateSiteKey compares against the value being
                // shown.
                StateStoreUtils
                    .map(store.sharedFlow, ConfigurationSelectors.currentOneConfiguration)
                    .distinctUntilChanged()
                    .collect { currentConfig ->
                        this@StateConnectedSdkConfigPresenter.currentConfig = currentConfig
                        view?.setSdkCurrentConfig(currentConfig)
                    }
            }
            
            // monitor when dialog is open/close
            presenterScope.launch {
                if (isActive) {
                    // Only a change to false closes the view; true values and repeats are ignored.
                    StateStoreUtils
                        .map(store.sharedFlow, AdminConfigSelectors.selectIsAdminConfigScreenOpen)
                        .distinctUntilChanged()
                        .collect { isOpen ->
                            if (!isOpen) {
                                view?.closeSdkConfig()
                            }
                        }
                }
            }
        } catch (e: Exception) {
            logger.error(e)
        }
    }
}
