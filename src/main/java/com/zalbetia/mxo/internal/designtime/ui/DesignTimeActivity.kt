/*
 * Hosts the design-time screens. onCreate picks a theme from an intent extra, places navigation,
 * menu and message fragments into binding containers, then finds five presenters through
 * ServiceLocator and attaches the activity to each as its view. Presenters drive the screen
 * through the view callbacks (navigate, showLoading, setTitleById, setMenuItems, show), which
 * forward to the fragments, while back, Up and message-button events flow back to the presenters.
 * onDestroy detaches the presenters before destroying the components. Each setup stage has its own
 * try block and only logs failures, so a later stage still runs after an earlier one fails.
 */
package com.zalbetia.mxo.internal.designtime.ui

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyDesignTime
import com.zalbetia.mxo.internal.ui.Message
import com.zalbetia.mxo.internal.ui.Title
import com.zalbetia.mxo.internal.ui.logger
import com.zalbetia.mxo.internal.ui.binding.DesignTimeActivityViewBinding
import com.zalbetia.mxo.internal.ui.components.loading.LoadingUiPresenter
import com.zalbetia.mxo.internal.ui.components.loading.LoadingUiView
import com.zalbetia.mxo.internal.ui.components.menu.MenuUiPresenter
import com.zalbetia.mxo.internal.ui.components.menu.MenuUiView
import com.zalbetia.mxo.internal.ui.components.menu.UiComponentMenu
import com.zalbetia.mxo.internal.ui.components.menu.UiComponentMenuImpl
import com.zalbetia.mxo.internal.ui.components.message.MessagePresenter
import com.zalbetia.mxo.internal.ui.components.message.MessageView
import com.zalbetia.mxo.internal.ui.components.message.UiComponentMessage
import com.zalbetia.mxo.internal.ui.components.message.UiComponentMessageConfig
import com.zalbetia.mxo.internal.ui.components.message.UiComponentMessageImpl
import com.zalbetia.mxo.internal.ui.components.message.UiComponentMessageListener
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationDirection
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationUiPresenter
import com.zalbetia.mxo.internal.ui.components.navigation.NavigationUiView
import com.zalbetia.mxo.internal.ui.components.navigation.UiComponentNavigation
import com.zalbetia.mxo.internal.ui.components.navigation.UiComponentNavigationImpl
import com.zalbetia.mxo.internal.ui.components.title.TitleUiPresenter
import com.zalbetia.mxo.internal.ui.components.title.TitleUiView

import java.util.Deque

/**
 * The Activity responsible for displaying all designtime UI. The UI is divided up into
 * navigation, menu and message fragments.
 */
class DesignTimeActivity : AppCompatActivity(),
    NavigationUiView,
    LoadingUiView,
    TitleUiView,
    MenuUiView,
    MessageView,
    UiComponentMessageListener {

    // region Properties
    private var binding: DesignTimeActivityViewBinding? = null

    /**
     * Filled in onCreate. A presenter stays null when ServiceLocator.instance is null or the
     * located object is not of the expected type (the as? cast yields null), so every use below is
     * null-safe.
     */
    private var navigationPresenter: NavigationUiPresenter? = null
    private var loadingPresenter: LoadingUiPresenter? = null
    private var titlePresenter: TitleUiPresenter? = null
    private var menuPresenter: MenuUiPresenter? = null
    private var messagePresenter: MessagePresenter? = null

    /**
     * The fragments created in onCreate, kept so view callbacks can forward to them. onDestroy
     * clears them.
     */
    private var componentNavigation: UiComponentNavigation? = null
    private var componentMenu: UiComponentMenu? = null
    private var componentMessage: UiComponentMessage? = null
    // endregion

    // region Lifecycle Methods
    override fun onCreate(theSavedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the views are inflated with
        // it.
        try {
            if (intent.getBooleanExtra(EXTRA_PRESENT_AS_DIALOG_KEY, false)) {
                setTheme(R.style.QuatatoTransparent)
                // setTranslucent is only called on API 30 (R) and above, so older devices get the
                // transparent theme without it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    setTranslucent(true)
                }
            } else {
                setTheme(R.style.QuatatoThemeDark_NoActionBar)
            }
        } catch (aThrowable: Throwable) {
            // If choosing the theme fails, the error is logged and creation goes on with the
            // activity's existing theme.
            logger.error(aThrowable)
        }

        super.onCreate(theSavedInstanceState)
        try {
            // The binding is stored so showLoading can reach the progress bar later. It stays null
            // if this block throws before the assignment.
            DesignTimeActivityViewBinding(this).also { theBinding ->
                binding = theBinding

                // Set the content view ...
                setContentView(theBinding.root)

                // Initialize the Navigation fragment ...
                UiComponentNavigationImpl().also { theFragment ->
                    componentNavigation = theFragment
                    // commit() schedules the transaction rather than running it at once, so the
                    // fragment may not have its view yet when the presenters attach below.
                    supportFragmentManager.beginTransaction()
                        .replace(
                            theBinding.viewFragmentContainerId,
                            theFragment,
                        ).commit()
                }

                // Initialize the Menu fragment ...
                UiComponentMenuImpl().also { theFragment ->
                    componentMenu = theFragment
                    supportFragmentManager.beginTransaction()
                        .replace(
                            theBinding.fragmentMenuContainerId,
                            theFragment,
                        ).commit()
                }

                // Initialize the Message fragment ...
                UiComponentMessageImpl().also { theFragment ->
                    componentMessage = theFragment
                    supportFragmentManager.beginTransaction()
                        .replace(
                            theBinding.fragmentMessageContainerId,
                            theFragment,
                        ).commit()
                }

                // Initialize the action bar
                setSupportActionBar(theBinding.viewToolbar)
                // Shows the Up arrow. Its android.R.id.home click is turned into a back press in
                // onOptionsItemSelected.
                supportActionBar?.setDisplayHomeAsUpEnabled(true)

                // Initialize the page transition animation
                overridePendingTransition(
                    R.anim.th_slide_from_right,
                    R.anim.th_animation_activity_empty,
                )
            }
        } catch (aThrowable: Throwable) {
            logger.error(aThrowable)
        }

        // This runs after the component fields are assigned, so a view call made while a presenter
        // attaches finds its target component already set.
        try {
            // Initialize the presenters and attach them to their respective views ...
            navigationPresenter =
                ServiceLocator.instance?.locate(
                    ServiceLocatorKeyDesignTime.DESIGNTIME_NAVIGATION_PRESENTER,
                    false,
                ) as? NavigationUiPresenter
            // Each presenter gets this activity as its view. Presenters whose lookup gave null are
            // skipped by the safe call.
            navigationPresenter?.attach(this)

            loadingPresenter =
                ServiceLocator.instance?.locate(
                    ServiceLocatorKeyDesignTime.DESIGNTIME_LOADING_PRESENTER,
                    false,
                ) as? LoadingUiPresenter
            loadingPresenter?.attach(this)

            titlePresenter =
                ServiceLocator.instance?.locate(
                    ServiceLocatorKeyDesignTime.DESIGNTIME_TITLE_PRESENTER,
                    false,
                ) as? TitleUiPresenter
            titlePresenter?.attach(this)

            menuPresenter =
                ServiceLocator.instance?.locate(
                    ServiceLocatorKeyDesignTime.DESIGNTIME_MENU_PRESENTER,
                    false,
                ) as? MenuUiPresenter
            menuPresenter?.attach(this)

            messagePresenter =
                ServiceLocator.instance?.locate(
                    ServiceLocatorKeyDesignTime.DESIGNTIME_MESSAGE_PRESENTER,
                    false,
                ) as? MessagePresenter
            messagePresenter?.attach(this)
        } catch (aThrowable: Throwable) {
            // One throw here skips every lookup after it. For example, a failure while finding the
            // title presenter leaves the title, menu and message presenters null.
            logger.error(aThrowable)
        }
    }

    /**
     * This runs on every pause, not only when finishing, so the slide-to-right exit animation is
     * requested each time the activity pauses.
     */
    override fun onPause() {
        super.onPause()

        // Animate the activity 'out' ...
        overridePendingTransition(
            R.anim.th_animation_activity_empty,
            R.anim.th_slide_to_right,
        )
    }

    /**
     * Hands the framework menu to the menu component, which owns its contents. The return value is
     * still the default from super.
     */
    override fun onCreateOptionsMenu(theMenu: Menu?): Boolean {
        theMenu?.let {
            componentMenu?.setMenu(theMenu)
        }
        return super.onCreateOptionsMenu(theMenu)
    }

    /**
     * super.onDestroy runs first. The presenters are detached before the components are destroyed,
     * so no presenter still holds this activity as its view while the fragments are torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            // De-attach the presenters ...
            navigationPresenter?.detach()
            navigationPresenter = null

            loadingPresenter?.detach()
            loadingPresenter = null

            titlePresenter?.detach()
            titlePresenter = null

            menuPresenter?.detach()
            menuPresenter = null

            messagePresenter?.detach()
            messagePresenter = null

            // Clean up the components ...
            componentMenu?.destroy()
            componentMenu = null

            componentNavigation?.destroy()
            componentNavigation = null

            componentMessage?.destroy()
            componentMessage = null
        } catch (aException: Exception) {
            // Only Exception is caught here, unlike the Throwable catches in onCreate. A throw in
            // one step skips all the cleanup steps after it.
            logger.error(aException)
        }
    }
    // endregion

    // region Override Methods
    override fun onOptionsItemSelected(theMenuItem: MenuItem): Boolean {
        // The Up arrow behaves the same as the system back button.
        return if (theMenuItem.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(theMenuItem)
        }
    }

    /**
     * super is not called, so back does not finish the activity by itself. Finishing happens only
     * through close(), called by the navigation presenter.
     */
    override fun onBackPressed() {
        // Notify the navigation presenter that the back button has been pressed
        navigationPresenter?.performNavigateBack()

        // Make sure any navigation-related messages are dismissed ...
        messagePresenter?.dismiss()

        // Hide the keyboard if displayed ...
        hideKeyboard()
    }
    // endregion

    // region Helper Methods
    /**
     * Hides the keyboard if it is displayed
     */
    private fun hideKeyboard() {
        // Only a focused view that is not a ViewGroup is treated as holding the keyboard. With no
        // focus, nothing happens.
        try {
            // Only a focused view that is not a view group can hold the keyboard
            currentFocus?.let { aCurrentFocusedView ->
                if (aCurrentFocusedView !is ViewGroup) {
                    // The manager comes from the focused view's own context. The flags value 0
                    // requests no special hide behaviour.
                    val aManager: InputMethodManager =
                        aCurrentFocusedView.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    aManager.hideSoftInputFromWindow(aCurrentFocusedView.windowToken, 0)
                    // Clears focus in the window once the keyboard is hidden.
                    window.decorView.clearFocus()
                }
            }
        } catch (aException: Exception) {
            logger.error(aException)
        }
    }
    // endregion

    // region NavigationUiView
    override fun navigate(theNavigationStack: Deque<NavigationDirection>) {
        // Determine if we need to dismiss the UiComponentMessage ...
        if (theNavigationStack.peekFirst()?.dismissNavigationMessage == true) {
            // Only the head of the deque decides this. An empty deque gives null from peekFirst,
            // which is not true, so nothing is dismissed.
            messagePresenter?.dismiss()
        }

        // Hide the keyboard if displayed ...
        hideKeyboard()

        // Perform the navigation ...
        componentNavigation?.navigate(theNavigationStack)
    }

    /**
     * Finishing the activity still triggers onPause, which plays the slide-out animation.
     */
    override fun close() {
        finish()
    }

    /**
     * Only the message component is destroyed, and its field is not cleared, so onDestroy later
     * calls destroy on it a second time.
     */
    override fun destroy() {
        componentMessage?.destroy()
    }
    // endregion

    // region LoadingUiView
    override fun showLoading(theVisible: Boolean) {
        try {
            // GONE removes the bar from layout rather than just hiding it. If the binding was
            // never set, this is a no-op.
            binding?.viewProgressBar?.visibility = if (theVisible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } catch (aThrowable: Throwable) {
            logger.error(aThrowable)
        }
    }
    // endregion

    // region TitleUiView
    override fun setTitleById(theTitleId: Int) {
        // Resolves a string resource id. An unknown id throws from getString, and that error is
        // not caught here.
        setTitle(getString(theTitleId))
    }
    // endregion

    // region MenuUiView
    override fun setMenuItems(theMenuItems: List<com.zalbetia.mxo.internal.ui.components.menu.MenuItem>) {
        // The fully qualified type is needed because android.view.MenuItem is imported under the
        // same simple name.
        componentMenu?.setMenuItems(theMenuItems)
    }
    // endregion

    // region MessageView
    override fun show(theTitle: Title?, theMessage: Message?, thePositiveButtonText: Message?, theNegativeButtonText: Message?) {
        // A null title or message becomes null text. A button config is set only when its text is
        // given, so a missing button text leaves that config at the component's default.
        try {
            componentMessage?.show {
                titleText = theTitle?.value
                messageText = theMessage?.value

                // Handle the positive button text as an optional ...
                thePositiveButtonText?.let { aPositiveButtonText ->
                    positiveButtonConfig =
                        UiComponentMessageConfig.ButtonConfig().also { aPositiveButtonConfig ->
                            aPositiveButtonConfig.text = aPositiveButtonText.value
                        }
                }

                // Handle the negative button text as an optional ...
                theNegativeButtonText?.let { aNegativeButtonText ->
                    negativeButtonConfig =
                        UiComponentMessageConfig.ButtonConfig().also { aNegativeButtonConfig ->
                            aNegativeButtonConfig.text = aNegativeButtonText.value
                        }
                }
            }
        } catch (aThrowable: Throwable) {
            logger.error(aThrowable)
        }
    }
    // endregion

    // region UiComponentMessageListener
    override fun onMessagePositiveClick() {
        // The message component reports button clicks here, and they are passed to the message
        // presenter. Its errors are logged, not rethrown.
        try {
            messagePresenter?.onPositiveClick()
        } catch (aThrowable: Throwable) {
            logger.error(aThrowable)
        }
    }

    /**
     * Same as the positive path, but for the negative button.
     */
    override fun onMessageNegativeClick() {
        try {
            messagePresenter?.onNegativeClick()
        } catch (aThrowable: Throwable) {
            logger.error(aThrowable)
        }
    }
    // endregion

    // region Companion Object
    companion object {
        @JvmStatic
        val EXTRA_PRESENT_AS_DIALOG_KEY = "EXTRA_PRESENT_AS_DIALOG"
    }
    // endregion
}
