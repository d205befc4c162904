package zalrirel

import android.app.Activity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.buttons.ButtonSize
import app.navigation.RequirementsState
import app.navigation.RetryTarget
import app.theme.AppTheme
import app.work.HttpStack
import buttons.ButtonStyle
import buttons.ButtonType
import colorutils.automationId
import colorutils.toColor
import com.bravara.ev.R
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelActivity
import com.bravara.lib.mobile_ui.auth.components.chargingcards.order.ZalriRelViewModel
import scaffold.AppScaffold
import theme.LocalAppColors
import theme.LocalAppTypography
import toolbar.ToolbarIcon
import widgets.AppPrimaryButton
import widgets.LoadingOverlay

/** Sent by [ZalriRelViewModel] once the card order has been placed. */
data object ZalriRelOrdered

/**
 * The content of [ZalriRelActivity]: the order screen in the app theme. Closing ends the activity
 * as cancelled; a placed order ends it with RESULT_OK, which its caller reads as "card ordered".
 * An order the account isn't ready for opens the access management on the missing requirements.
 */
@Composable
fun ZalriRelOrderContent(activity: ZalriRelActivity) {
    AppTheme(null) {
        ZalriRelOrderScreen(
            viewModel = hiltViewModel(),
            onClose = {
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            },
            onOrdered = {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            },
            onRequirements = { HttpStack.launch(activity, RetryTarget.INSTANCE, RequirementsState(it)) },
        )
    }
}

/**
 * The charging card order: the card and fee texts the view model has loaded, the message of a
 * failed order, and the order button (disabled while loading or ordering).
 */
@Composable
internal fun ZalriRelOrderScreen(
    viewModel: ZalriRelViewModel,
    onClose: () -> Unit,
    onOrdered: () -> Unit,
    onRequirements: (AuthError) -> Unit,
) {
    val uiState by viewModel.uiStateFlow.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.eventsFlow.collect { if (it is ZalriRelOrdered) onOrdered() else if (it is AuthError) onRequirements(it) }
    }
    val data = uiState.dataState
    val isLoading = uiState.contentLoaderState.isLoading
    AppScaffold(
        modifier = Modifier.fillMaxSize(),
        title = data.buttonText,
        navigationIcon = ToolbarIcon(
            iconResId = R.drawable.ic24_close,
            tint = LocalAppColors.current?.icon?.primary.toColor(),
            testTag = "charging_cards.order.close",
            onClick = onClose,
        ),
    ) {
        LoadingOverlay(isLoading)
        Box(modifier = Modifier.fillMaxSize()) {
            Column(modifier = Modifier.padding(dimensionResource(R.dimen.default_margin_small))) {
                listOfNotNull(
                    data.contentPriceTitle,
                    data.contentOrderPriceTitle,
                    data.contentOrderPriceDescription,
                    uiState.contentLoaderState.errorMessage,
                ).forEach { text ->
                    Text(
                        text = text,
                        color = LocalAppColors.current?.text?.primary.toColor(),
                        style = LocalAppTypography.current.body,
                    )
                    Spacer(Modifier.fillMaxWidth().height(dimensionResource(R.dimen.default_margin_small)))
                }
            }
            AppPrimaryButton(
                modifier = Modifier
                    .automationId("charging_cards.order.order")
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(R.dimen.margin_medium))
                    .padding(bottom = dimensionResource(R.dimen.default_margin_large)),
                text = data.buttonText,
                style = ButtonStyle(
                    ButtonType.PRIMARY,
                    ButtonSize.LARGE,
                    !isLoading,
                    false,
                    false,
                    PaddingValues(horizontal = 0.dp, vertical = 0.dp),
                ),
                onClick = viewModel::onOrderClick,
            )
        }
    }
}
