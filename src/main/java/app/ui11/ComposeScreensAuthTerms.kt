package app.ui11

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.onboarding.termsofuse.TermsOfUseViewModel
import components.AuthRequiredContent
import components.CheckboxRow
import components.PrimaryActionButton
import components.TopBarIconButton
import components.TopBarScreen
import components.TrackScreen
import components.openTermsOfUse
import consent.ConsentState
import theme.Dimensions
import theme.LocalAppColors
import theme.LocalAppTypography
import theme.checkboxSemantics
import theme.themeColor

/**
 * The screens of ComposeScreens that the running app shows: the sign-in prompt (AuthRequiredScreen,
 * from the login fragment and the order flow) and the terms of use (TermsOfUseScreen, from the
 * order flow). The other members of ComposeScreens.kt (an R8-merged group) are not reached.
 */
object ComposeScreens {

    @Composable
    fun TermsOfUseContinueButton(
        modifier: Modifier,
        onContinueClick: () -> Unit,
    ) {
        Column(
            modifier = modifier,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val backgroundColor = themeColor(LocalAppColors.current?.background?.primary)
            // This gradient runs from transparent to the background color, so content scrolling
            // under the button fades out above it.
            Spacer(
                modifier = Modifier
                    .background(
                        Brush.verticalGradient(
                            listOf(
                                backgroundColor.copy(alpha = 0f),
                                themeColor(LocalAppColors.current?.background?.primary)
                            )
                        )
                    )
                    .fillMaxWidth()
                    .height(dimensionResource(R.dimen.permission_main_buttons_text_button_top_padding))
            )
            Column(
                modifier = modifier.background(
                    themeColor(LocalAppColors.current?.background?.primary),
                    RectangleShape
                ),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                PrimaryActionButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = dimensionResource(R.dimen.margin_medium_large))
                        .padding(horizontal = dimensionResource(R.dimen.default_margin_small)),
                    text = stringResource(id = R.string.terms_of_use_button_text),
                    testTag = "terms_of_use.button.continue",
                    onClick = onContinueClick
                )
            }
        }
    }

    @Composable
    fun TermsOfUseContent(
        termsOfUseUiState: ConsentState,
        onCheckChange: (Boolean) -> Unit,
        onTermsOfUseClick: () -> Unit,
    ) {
        val colors = LocalAppColors.current
        val typography = LocalAppTypography.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.terms_of_use),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth()
            )

            Text(
                text = stringResource(R.string.terms_of_use_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.margin_medium))
                    .padding(horizontal = dimensionResource(R.dimen.margin_medium_large)),
                textAlign = TextAlign.Center,
                style = typography.title.copy(color = themeColor(colors?.text?.primary))
            )

            Text(
                text = stringResource(R.string.terms_of_use_description),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.margin_medium))
                    .padding(horizontal = dimensionResource(R.dimen.margin_medium_large)),
                textAlign = TextAlign.Center,
                style = typography.body.copy(color = themeColor(colors?.text?.secondary))
            )

            CheckboxRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = dimensionResource(R.dimen.margin_large))
                    .padding(horizontal = dimensionResource(R.dimen.margin_medium_large))
                    .checkboxSemantics(stringResource(R.string.terms_of_use_checkbox_fulltext)),
                checked = termsOfUseUiState.checked,
                text = stringResource(R.string.terms_of_use_checkbox_fulltext),
                onCheckedChange = onCheckChange,
                onTextClicked = onTermsOfUseClick,
            )

            // This padding reserves space at the end of the scroll, so the last content can scroll
            // clear of the button overlaid at the bottom.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(bottom = dimensionResource(R.dimen.sticky_buttons_block_height_two_buttons))
            )
        }
    }

    @Composable
    fun TermsOfUseScreen(
        modifier: Modifier = Modifier,
        model: TermsOfUseViewModel = hiltViewModel(),
        onContinueClick: () -> Unit,
    ) {
        val termsOfUseUiState = model.consent.collectAsState().value
        val context = LocalContext.current
        TrackScreen("login_termsOfUse")
        val lifecycleOwner = LocalLifecycleOwner.current
        // Every event from the model triggers onContinueClick, whatever it carries. Navigation
        // therefore waits for the model rather than following the button tap directly.
        LaunchedEffect(Unit) {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                model.eventFlow.collect { onContinueClick() }
            }
        }

        // In the Box the continue button is drawn after the content and aligned to the bottom, so
        // it overlays the scrollable column.
        Box(
            modifier = modifier
                .background(themeColor(LocalAppColors.current?.background?.primary), RectangleShape)
                .fillMaxSize()
                .padding(top = Dimensions.screenTopPadding)
        ) {
            TermsOfUseContent(
                termsOfUseUiState = termsOfUseUiState,
                onCheckChange = model::onCheckedChange,
                onTermsOfUseClick = { openTermsOfUse(context) }
            )
            TermsOfUseContinueButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                onContinueClick = { model.onContinueClick() }
            )
        }
    }

    @JvmStatic
    @Composable
    fun AuthRequiredScreen(
        modifier: Modifier = Modifier,
        contentPadding: Modifier = Modifier,
        onBackClick: () -> Unit,
        onCloseClick: () -> Unit
    ) {
        // Plain remember: the dialog flag survives recomposition but resets on configuration
        // change, unlike rememberSaveable.
        val dialogShown = remember { mutableStateOf(false) }
        TrackScreen("loginRegistration")
        val topBarContentColor = themeColor(LocalAppColors.current?.topBar?.icon)

        TopBarScreen(
            modifier = modifier,
            contentModifier = contentPadding,
            title = "",
            navigationButton = TopBarIconButton(
                icon = R.drawable.ic24_arrow_left,
                tintColor = topBarContentColor,
                dotVisible = false,
                automationId = "auth_required.button.back",
                onClick = onBackClick
            )
        ) {
            AuthRequiredContent(onCloseClick = onCloseClick, dialogShown = dialogShown)
        }
    }
}
