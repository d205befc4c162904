package app.ui11

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.bravara.ev.R
import components.AuthRequiredContent
import components.TopBarIconButton
import components.TopBarScreen
import components.TrackScreen
import theme.LocalAppColors
import theme.themeColor

/**
 * The screen of ComposeScreens that the running app shows: the sign-in prompt (AuthRequiredScreen,
 * from the login fragment and the order flow). The other members of ComposeScreens.kt (an R8-merged
 * group) are not reached; the terms of use are the onboarding's TermsOfUseScreen.
 */
object ComposeScreens {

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
