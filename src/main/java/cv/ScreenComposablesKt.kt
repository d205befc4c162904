/*
 * Collects Compose screens and helpers for plug removal, tariff cancellation and comparison,
 * tariff paging, terms acceptance and login prompts, together with non-UI utilities for parsing
 * messaging and experiment JSON, HTTP cache decisions and header parsing, security provider
 * installation and future creation. The composables keep only remembered scroll, pager and height
 * state; screen-level functions read a Koin view model's uiState flow and pass values and
 * callbacks down to content composables. Several layouts share one pattern: a scrolling column
 * whose trailing spacer leaves room for a bottom-aligned button block drawn over a gradient.
 * parseCacheHeaders calls parseHttpDate for each date header, and installSecurityProvider caches
 * class availability in playServicesProviderAvailable across calls.
 */
package cv

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.navigation
import analytics.TrackScreenView
import buttons.AppButton
import buttons.ButtonConfig
import buttons.ButtonSizing
import buttons.ButtonType
import buttons.filledButtonConfig
import buttons.outlinedButtonConfig
import buttons.textButtonConfig
import chargepoint.ChargePoint
import chargepoint.ChargePointDisplayModel
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.autocharge.screen.plugremoval.AutoChargePlugRemovalViewModel
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffcomparison.TariffComparisonViewModel
import com.bravara.lib.mobile_ui.orderflow.navigation.openLogin
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.common.GooglePlayServicesUtil
import com.google.android.gms.security.ProviderInstaller
import com.urbanairship.Airship
import com.urbanairship.UALog
import com.urbanairship.json.JsonException
import components.InfoLinkButton
import designsystem.TermsCheckbox
import designsystem.currentColors
import designsystem.currentTypography
import e3.m0_2
import effects.OnFirstComposition
import effects.RemoveFragmentOnDispose
import h20.p0_2
import hintcard.ButtonAction
import hintcard.CloseAction
import hintcard.HintCardActions
import hintcard.HintCardContent
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.internal.Ref
import legal.LegalDocumentType
import links.LinkedText
import links.TextLink
import links.TextWithLinks
import links.toAnnotatedString
import loading.FullScreenLoader
import login.LoginBottomSheet
import login.showLoginBottomSheet
import navigator.Navigator
import okhttp3.Request
import okhttp3.Response
import orderflow.OrderFlowRoute
import orderflow.orderFlowDestinations
import org.koin.androidx.compose.koinViewModel
import payment.PaymentType
import plugremoval.PlugCableUnpluggedCheck
import plugremoval.PlugRemovalDialog
import plugremoval.PlugRemovalEvent
import plugremoval.handlePlugRemovalEvent
import scaffold.AppScaffold
import scaffold.LoadingDialog
import tariff.ActivePromotion
import tariff.CancellationInfoItem
import tariff.ContractStatus
import tariff.HeightMeasuringPager
import tariff.PageIndicator
import tariff.PickTariffPageAction
import tariff.TariffComparisonContent
import app.tariff5.TariffOverviewUiState
import tariff.TariffPager
import tariff.TariffPages
import theme.LocalAppColors
import theme.LocalBrandColors
import theme.LocalTypography
import topbar.TopBarIcon
import app.legaldocument.automationTag
import app.legaldocument.colorOf
import web.UrlContent
import web.WebPageContent
import web.WebViewCallbacks

/** Cached result of the Play Services security provider availability check. */
var playServicesProviderAvailable: Boolean? = null

fun Uri.uriToFile(): File {
  if (this.scheme != "file") {
    throw IllegalArgumentException("Uri lacks 'file' scheme: $this")
  }
  return File(this.path ?: throw IllegalArgumentException("Uri path is null: $this"))
}

/**
 * The display name comes from details and is null when details is null; the ChargePoint itself is
 * passed as the second argument.
 */
fun ChargePoint.mapToDisplayModel(): ChargePointDisplayModel {
  return ChargePointDisplayModel(this.details?.name, this)
}

/**
 * Lays out a scrolling column of animation, title, info link and checkbox card, with AcceptButton
 * placed over the bottom of the same Box. The accept action is enabled only while
 * plugCableUnplugged is true, so the caller must flip that flag through
 * plugCableUnpluggedCheckChanged.
 */
@Composable
fun PlugRemovalContent(
  modifier: Modifier,
  onAcceptClick: () -> Unit,
  onPlugRemovalButtonClick: () -> Unit,
  plugCableUnplugged: Boolean,
  plugCableUnpluggedCheckChanged: () -> Unit,
) {
  // The composition loads asynchronously; until it is ready, LottieAnimation receives null and
  // draws nothing, and after that it loops forever.
  val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.data_plug_out))

  Box(modifier = modifier.fillMaxSize()) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .verticalScroll(rememberScrollState())
        .padding(horizontal = dimensionResource(R.dimen.margin_large)),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      LottieAnimation(
        composition = composition,
        modifier = Modifier.size(dimensionResource(R.dimen.auto_charge_activation_register_icon_max_height)),
        iterations = LottieConstants.IterateForever,
      )
      Text(
        text = stringResource(id = R.string.auto_charge_registration_plug_removal_title),
        modifier = Modifier.padding(bottom = dimensionResource(R.dimen.margin_small)),
        textAlign = TextAlign.Center,
        style = LocalTypography.current.headline.copy(color = colorOf(LocalAppColors.current?.text?.primary)),
      )
      InfoLinkButton(
        text = stringResource(id = R.string.auto_charge_registration_plug_removal_button_info_remove_cable),
        onClick = onPlugRemovalButtonClick,
        testTag = "auto_charge.registration.plug_removal.button_info.remove_cable",
      )
      Card(
        modifier = Modifier
          .fillMaxWidth()
          .padding(vertical = dimensionResource(R.dimen.margin_large)),
        shape = RoundedCornerShape(dimensionResource(R.dimen.card_corners)),
        colors = CardDefaults.cardColors(containerColor = colorOf(LocalAppColors.current?.surfaces?.card)),
        elevation = CardDefaults.cardElevation(defaultElevation = dimensionResource(R.dimen.default_elevation)),
      ) {
        PlugCableUnpluggedCheck(plugCableUnplugged, plugCableUnpluggedCheckChanged)
      }
      // This bottom spacer lets the checkbox card scroll clear of the overlaid AcceptButton;
      // without it the card could stay hidden beneath the button.
      Spacer(
        modifier = Modifier.height(
          dimensionResource(R.dimen.auto_charge_activation_register_bottom_padding_large),
        ),
      )
    }
    // Drawn after the Column inside the Box, so it sits on top of the scrolled content at the
    // bottom edge.
    AcceptButton(
      modifier = modifier.align(Alignment.BottomCenter),
      onClick = onAcceptClick,
      enabled = plugCableUnplugged,
    )
  }
}

/**
 * Connects AutoChargePlugRemovalViewModel to PlugRemovalContent. State drives the dialog and
 * checkbox, one-off events go to handlePlugRemovalEvent with the navigator and both ids, and
 * clicks are routed back to the view model.
 */
@Composable
fun PlugRemovalScreen(
  navigator: Navigator,
  primaryId: String,
  secondaryId: String,
  onChargingCableReleaseInfoPressed: () -> Unit,
  model: AutoChargePlugRemovalViewModel = koinViewModel(),
) {
  val state = model.uiState.collectAsState()
  val events = model.events

  // Remembered per navigator and id pair, so the handler lambda is rebuilt only when one of those
  // inputs changes.
  val onEvent: suspend (PlugRemovalEvent) -> Unit = remember(navigator, primaryId, secondaryId) {
    { event -> handlePlugRemovalEvent(event, navigator, primaryId, secondaryId) }
  }
  val lifecycleOwner = LocalLifecycleOwner.current
  val minActiveState = Lifecycle.State.STARTED
  // Collects one-off events only while the lifecycle is at least started.
  LaunchedEffect(Unit) {
    // repeatOnLifecycle cancels the collection when the lifecycle falls below STARTED and starts a
    // new one each time it returns, so events are handled only while the screen is visible.
    lifecycleOwner.repeatOnLifecycle(minActiveState) {
      events.collect { onEvent(it) }
    }
  }

  // Only SystemPreparation shows a LoadingDialog with its title and message; null means no dialog
  // is drawn.
  when (state.value.dialog) {
    PlugRemovalDialog.SystemPreparation -> LoadingDialog(
      stringResource(R.string.auto_charge_registration_dialog_system_preparation_title),
      stringResource(R.string.auto_charge_registration_dialog_system_preparation_message),
    )
    null -> Unit
  }

  val closeColor = colorOf(LocalAppColors.current?.icons?.close)
  // The title is empty, and the close icon hands the navigator to the view model's onCloseClick
  // instead of navigating directly.
  AppScaffold(
    title = "",
    navigationIcon = TopBarIcon(
      R.drawable.ic24_close,
      closeColor,
      false,
      "auto_charge.close",
      { model.onCloseClick(navigator) },
    ),
  ) {
    PlugRemovalContent(
      modifier = Modifier,
      onAcceptClick = model::onAcceptClick,
      onPlugRemovalButtonClick = onChargingCableReleaseInfoPressed,
      plugCableUnplugged = state.value.plugCableUnplugged,
      plugCableUnpluggedCheckChanged = model::onPlugCableUnpluggedCheckChanged,
    )
  }
}

/**
 * Paints a vertical gradient from a fully transparent copy of the background colour to the opaque
 * background, so content scrolling underneath fades out behind the primary button; enabled is
 * forwarded into ButtonConfig.
 */
@Composable
fun AcceptButton(modifier: Modifier, onClick: () -> Unit, enabled: Boolean) {
  // Same colour as background but with alpha 0, so the gradient changes only opacity, not hue.
  val transparentBackground = colorOf(LocalAppColors.current?.surfaces?.background).copy(alpha = 0f)
  val background = colorOf(LocalAppColors.current?.surfaces?.background)
  Column(
    modifier = modifier
      .background(Brush.verticalGradient(listOf(transparentBackground, background)))
      .padding(horizontal = dimensionResource(R.dimen.margin_medium))
      .padding(vertical = dimensionResource(R.dimen.margin_medium)),
    verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_medium)),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    AppButton(
      modifier = Modifier
        .testTag("auto_charge.registration.plug_removal.action.accept")
        .fillMaxWidth()
        .padding(bottom = dimensionResource(R.dimen.margin_small)),
      text = stringResource(id = R.string.auto_charge_registration_plug_removal_action_accept),
      config = ButtonConfig(ButtonType.PRIMARY, ButtonSizing(), enabled),
      onClick = onClick,
    )
  }
}

/**
 * Shows LoginBottomSheet once, on the first composition, through the activity's support fragment
 * manager. If the current activity is not a FragmentActivity, the function returns and shows
 * nothing.
 */
@Composable
fun showLoginSheet(onDismiss: () -> Unit) {
  val fragmentActivity = LocalActivity.current as? FragmentActivity ?: return
  val fragmentManager = fragmentActivity.supportFragmentManager
  // The simple class name is the tag for both showLoginBottomSheet and RemoveFragmentOnDispose, so
  // both calls address the same fragment.
  val tag = LoginBottomSheet::class.java.simpleName
  OnFirstComposition {
    showLoginBottomSheet(fragmentManager, tag, onDismiss)
  }
  RemoveFragmentOnDispose(tag) {}
}

/**
 * Wraps HintCardContent in a full-width Surface whose height follows its content. Style and colour
 * defaults come from the current app typography and colours, and both actions default to
 * HintCardActions.None.
 */
@Composable
fun InfoCard(
  modifier: Modifier = Modifier,
  title: String,
  titleStyle: TextStyle = LocalTypography.current.bodyStrong.copy(
    color = colorOf(LocalAppColors.current?.text?.primary),
  ),
  subtitle: String,
  subtitleStyle: TextStyle = LocalTypography.current.caption.copy(
    color = colorOf(LocalAppColors.current?.text?.primary),
    lineHeight = 18.2.sp,
  ),
  containerColor: Color = colorOf(LocalAppColors.current?.surfaces?.hint),
  shape: Shape = RoundedCornerShape(dimensionResource(R.dimen.hint_view_card_corner_radius)),
  primaryAction: com.bumptech.glide.d_2 = HintCardActions.None,
  closeAction: com.bumptech.glide.d_2 = HintCardActions.None,
  icon: Int? = null,
) {
  Surface(
    modifier = modifier
      .fillMaxWidth()
      .wrapContentHeight(),
    shape = shape,
    color = containerColor,
  ) {
    HintCardContent(icon, closeAction, title, titleStyle, subtitle, subtitleStyle, primaryAction)
  }
}

/**
 * Shows a label row with a payment-brand icon, then draws a divider. The divider is emitted after
 * the Row, so it becomes a separate child of the caller's layout and does not receive the passed
 * modifier.
 */
@Composable
fun PaymentTypeRow(
  modifier: Modifier,
  label: String,
  paymentType: PaymentType,
  textStyle: TextStyle = LocalTypography.current.bodyStrong.copy(
    color = colorOf(LocalAppColors.current?.text?.primary),
  ),
) {
  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.Start,
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The label is inserted into a prefix string resource rather than shown on its own, and
    // weight(1f) pushes the icon to the end of the row.
    Text(
      text = stringResource(R.string.profile_invoices_invoices_item_header_title_prefix, label),
      modifier = Modifier.weight(1f),
      style = textStyle,
    )
    // VISA, MASTERCARD and AMEX get their brand icons; any other PaymentType falls back to the
    // generic payment icon.
    val icon = when (paymentType) {
      PaymentType.VISA -> R.drawable.ic24_visa_card
      PaymentType.MASTERCARD -> R.drawable.ic24_mastercard
      PaymentType.AMEX -> R.drawable.ic24_amex
      else -> R.drawable.ic24_payment
    }
    Image(
      painter = painterResource(icon),
      contentDescription = null,
      modifier = Modifier
        .padding(start = dimensionResource(R.dimen.default_margin_small))
        .size(
          dimensionResource(R.dimen.invoice_overview_icon_size_32),
          dimensionResource(R.dimen.invoice_overview_icon_size_24),
        ),
    )
  }
  HorizontalDivider(
    thickness = dimensionResource(R.dimen.invoice_overview_invoice_item_border),
    color = colorOf(LocalAppColors.current?.dividers?.d()),
  )
}

/**
 * Builds an InfoCard for signed-out users whose button opens the login flow for the current
 * activity. The cast requires LocalActivity to provide a non-null Activity and throws otherwise.
 */
@Composable
fun LoggedOutBanner(
  onLoggedOutBannerClose: () -> Unit,
) {
  val activity = LocalActivity.current as Activity
  InfoCard(
    modifier = Modifier.padding(vertical = dimensionResource(R.dimen.margin_small)),
    title = stringResource(R.string.search_map_favorites_not_logged_in_banner_title),
    titleStyle = LocalTypography.current.subtitle.copy(color = colorOf(LocalAppColors.current?.text?.primary)),
    subtitle = stringResource(R.string.search_map_favorites_not_logged_in_banner_description),
    containerColor = colorOf(LocalAppColors.current?.surfaces?.banner),
    primaryAction = ButtonAction(
      stringResource(R.string.search_map_favorites_not_logged_in_banner_button),
      outlinedButtonConfig(),
      "map_search.favorites.not_logged_in.banner.button",
      { openLogin(activity) },
    ),
    closeAction = CloseAction(6, onLoggedOutBannerClose),
    icon = R.drawable.favorite_banner_not_logged_in,
  )
}

/**
 * When isLoading is true, only FullScreenLoader is drawn, with no text or buttons. Otherwise a
 * scrolling column of explanation and info items sits under CancelTariffButtons, which is aligned
 * to the bottom of the same Box.
 */
@Composable
fun TariffCancelConfirmation(
  nextPossibleDate: String,
  showChargeCardsInfo: Boolean,
  showCreditInfo: Boolean,
  isLoading: Boolean,
  onSupportLinkClicked: (String) -> Unit,
  onDismiss: () -> Unit,
  onCancelTariffNow: () -> Unit,
) {
  Box(modifier = Modifier.fillMaxSize()) {
    if (isLoading) {
      FullScreenLoader()
      // Returning from the Box content lambda skips everything after it in this composition,
      // including the buttons.
      return
    }
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .align(Alignment.TopCenter)
        .padding(
          horizontal = dimensionResource(R.dimen.margin_medium_large),
          vertical = dimensionResource(R.dimen.margin_medium),
        )
        .verticalScroll(rememberScrollState()),
      verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.margin_medium), Alignment.Top),
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        text = stringResource(R.string.tariff_cancellation_confirmation_title),
        style = currentTypography().title.copy(
          color = colorOf(currentColors()?.text?.primary),
          fontSize = 24.sp,
        ),
      )

      val highlightedDate = buildAnnotatedString {
        withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
          append(nextPossibleDate)
        }
      }
      // The date is inserted where the template holds its "%s" placeholder.
      val dateParts = stringResource(R.string.tariff_cancellation_confirmation_next_possible_date).split("%s")
      // For a template "Your contract ends on %s." the parts are "Your contract ends on " and ".",
      // and the bold date goes between them. A template without %s yields one part, so the date is
      // appended at its end, and only the first two parts are ever used.
      val nextPossibleDateText = buildAnnotatedString {
        append(dateParts[0])
        append(highlightedDate)
        if (dateParts.size > 1) {
          append(dateParts[1])
        }
      }
      Text(
        text = nextPossibleDateText,
        style = currentTypography().body.copy(color = colorOf(currentColors()?.text?.primary)),
      )

      Box(
        modifier = Modifier
          .background(colorOf(currentColors()?.accents?.infoBox), RoundedCornerShape(12))
          .padding(dimensionResource(R.dimen.margin_medium)),
      ) {
        // The placeholder text is both inserted into the support sentence and used as the link
        // text, so LinkedText can find it in the formatted string and mark it as the link.
        val supportPlaceholder = stringResource(R.string.tariff_cancellation_confirmation_support_placeholder)
        val supportText = String.format(
          stringResource(R.string.tariff_cancellation_confirmation_support),
          supportPlaceholder,
        )
        val supportLinkText = LinkedText(
          supportText,
          setOf(TextLink(supportPlaceholder, "SupportLink", null)),
        ).toAnnotatedString(colorOf(currentColors()?.text?.link), null)
        // A tap reads the string annotations at the tapped offset and passes the first one's item
        // to onSupportLinkClicked; taps outside any annotated span do nothing.
        TextWithLinks(
          supportLinkText,
          Modifier.automationTag("tariff_cancellation.confirmation.support_link"),
          currentTypography().caption.copy(
            color = colorOf(currentColors()?.text?.secondary),
            lineHeight = 18.sp,
          ),
          false,
          0,
          0,
          null,
        ) { offset ->
          supportLinkText.getStringAnnotations(offset, offset).firstOrNull()?.let { onSupportLinkClicked(it.item) }
        }
      }

      Text(
        text = stringResource(R.string.tariff_cancellation_confirmation_description),
        style = currentTypography().body.copy(color = colorOf(currentColors()?.text?.primary)),
      )
      // The deactivation item is always shown; the charge card and credit items depend on the two
      // flags.
      CancellationInfoItem(
        R.drawable.ic_user_remove,
        stringResource(R.string.tariff_cancellation_confirmation_info_deactivation),
        null,
      )
      if (showChargeCardsInfo) {
        CancellationInfoItem(
          R.drawable.ic24_chargecard,
          stringResource(R.string.tariff_cancellation_confirmation_info_charge_cards),
          null,
        )
      }
      if (showCreditInfo) {
        CancellationInfoItem(
          R.drawable.ic24_poi_entertainment,
          stringResource(R.string.tariff_cancellation_confirmation_info_credit_and_vouchers),
          null,
        )
      }
      // Bottom padding equal to the two-button block height keeps the last item scrollable above
      // the overlaid CancelTariffButtons.
      Spacer(
        modifier = Modifier
          .fillMaxWidth()
          .wrapContentHeight()
          .padding(bottom = dimensionResource(R.dimen.sticky_buttons_block_height_two_buttons)),
      )
    }

    CancelTariffButtons(
      modifier = Modifier
        .padding(horizontal = dimensionResource(R.dimen.margin_medium))
        .padding(bottom = dimensionResource(R.dimen.margin_medium_large))
        .align(Alignment.BottomCenter),
      onCancelTariffNow = onCancelTariffNow,
      onDismiss = onDismiss,
    )
  }
}

/**
 * Stacks a gradient strip over an opaque column that holds the filled cancel-now button and a
 * text-style dismiss button. The strip fades the scrolled content into the background just above
 * the buttons.
 */
@Composable
fun CancelTariffButtons(
  modifier: Modifier,
  onCancelTariffNow: () -> Unit,
  onDismiss: () -> Unit,
) {
  Column(
    modifier = modifier,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    val transparentBackground = colorOf(LocalAppColors.current?.surfaces?.background).copy(alpha = 0f)
    val background = colorOf(LocalAppColors.current?.surfaces?.background)
    Spacer(
      modifier = Modifier
        .background(Brush.verticalGradient(listOf(transparentBackground, background)))
        .fillMaxWidth()
        .height(dimensionResource(R.dimen.permission_main_buttons_text_button_top_padding)),
    )
    Column(
      modifier = Modifier.background(colorOf(LocalAppColors.current?.surfaces?.background), RectangleShape),
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      AppButton(
        modifier = Modifier
          .fillMaxWidth()
          .automationTag("tariff_cancellation.confirmation.button.cancel_now"),
        text = stringResource(R.string.tariff_cancellation_confirmation_cancel_now),
        config = filledButtonConfig(),
        onClick = { onCancelTariffNow() },
      )
      AppButton(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = dimensionResource(R.dimen.margin_small))
          .automationTag("tariff_cancellation.confirmation.button.dismiss"),
        text = stringResource(R.string.tariff_cancellation_confirmation_dismiss),
        config = textButtonConfig(),
        onClick = { onDismiss() },
      )
    }
  }
}

/**
 * The scroll state comes from the caller, so the enclosing screen owns the scroll position of the
 * column hosting the web page and can observe it.
 */
@Composable
fun WebContent(
  url: String,
  enabled: Boolean,
  screenScrollState: ScrollState,
  callbacks: WebViewCallbacks,
) {
  Column(
    modifier = Modifier
      .fillMaxSize()
      .verticalScroll(screenScrollState),
  ) {
    WebPageContent(UrlContent(url), enabled, callbacks)
  }
}

/**
 * Calls TrackScreenView with "tariff_learnMore", then passes the view model state, the view model
 * itself and a screen-level scroll state to TariffComparisonContent. The close icon only navigates
 * back.
 */
@Composable
fun TariffComparisonScreen(
  modifier: Modifier,
  lifecycleOwnerNavigator: Navigator,
  model: TariffComparisonViewModel = koinViewModel(),
) {
  val state = model.uiState.collectAsState()
  val scrollState = rememberScrollState()
  TrackScreenView("tariff_learnMore")

  val title = stringResource(id = R.string.tariffs_comparison_screen_title_bar_title)
  val closeColor = colorOf(LocalAppColors.current?.icons?.close)
  AppScaffold(
    modifier = modifier,
    title = title,
    navigationIcon = TopBarIcon(
      R.drawable.ic24_close,
      closeColor,
      false,
      null,
      { lifecycleOwnerNavigator.navigateBack() },
    ),
  ) {
    TariffComparisonContent(state.value, model, scrollState)
  }
}

/**
 * Shows one page per tariff, plus a page indicator when there are two or more tariffs;
 * onPagerReady is triggered once the measured pager height becomes positive.
 */
@Composable
fun TariffOverviewPager(
  modifier: Modifier,
  tariffOverviewUiState: TariffOverviewUiState,
  onPagerReady: () -> Unit,
  navigateToLearnMore: (String) -> Unit,
  onTariffSelected: (Int) -> Unit,
  navigateToTariffPromotion: (PickTariffPageAction) -> Unit,
) {
  // Starts at 0 and is written by the pager measurement. The effect below reruns for each new
  // value and calls onPagerReady for every positive height, not just the first one.
  val pagerHeight = remember { mutableIntStateOf(0) }
  LaunchedEffect(pagerHeight.value) {
    if (pagerHeight.value > 0) {
      onPagerReady()
    }
  }

  val contentPadding = dimensionResource(R.dimen.tariff_overview_pager_content_padding)
  val tariffs = tariffOverviewUiState.tariffs
  // With no tariffs nothing is laid out, so pagerHeight stays 0 and onPagerReady is never called.
  if (tariffs.isEmpty()) return

  // The page is taken from selectedIndex, then preselectedIndex, then 0, and any out-of-range
  // result falls back to page 0. For example, preselectedIndex 5 with three tariffs starts at page
  // 0.
  val requestedPage = tariffOverviewUiState.selectedIndex ?: tariffOverviewUiState.preselectedIndex ?: 0
  val initialPage = if (requestedPage < 0 || requestedPage >= tariffs.size) 0 else requestedPage
  // pageCount is a lambda reading tariffs.size, so the count is read at each access rather than
  // fixed when the state is created.
  val pagerState = rememberPagerState(initialPage = initialPage, pageCount = tariffs::size)
  // The promotion is shown when a promotion is active or when the contract is not terminated; only
  // a terminated contract without an active promotion hides it.
  val showPromotion = tariffOverviewUiState.promotion is ActivePromotion ||
    tariffOverviewUiState.contractStatus != ContractStatus.TERMINATED

  Column(
    modifier = modifier,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // Keyed on the whole UI state, so every new state with a non-null selectedIndex scrolls the
    // pager to that page; preselectedIndex only affects the initial page.
    LaunchedEffect(pagerState, tariffOverviewUiState) {
      tariffOverviewUiState.selectedIndex?.let { pagerState.scrollToPage(it) }
    }
    // Receives both the TariffPages and TariffPager content lambdas, along with the shared
    // pagerHeight state that the LaunchedEffect above watches.
    HeightMeasuringPager(
      Modifier.padding(bottom = dimensionResource(R.dimen.default_margin_medium_large)),
      pagerHeight,
      {
        TariffPages(
          tariffs,
          tariffOverviewUiState,
          contentPadding,
          onTariffSelected,
          navigateToLearnMore,
          showPromotion,
          navigateToTariffPromotion,
        )
      },
      {
        TariffPager(
          pagerState,
          contentPadding,
          tariffs,
          tariffOverviewUiState,
          onTariffSelected,
          navigateToLearnMore,
          showPromotion,
          navigateToTariffPromotion,
          pagerHeight,
        )
      },
    )
    if (tariffs.size > 1) {
      PageIndicator(
        tariffs.size,
        pagerState.currentPage,
        colorOf(LocalAppColors.current?.accents?.indicator),
        colorOf(LocalAppColors.current?.surfaces?.card),
      )
    }
  }
}

/**
 * Shows a checkbox next to terms text in which the annotation word is a link. Tapping the link
 * calls onTermsAndConditionsClick, and tapping any other part of the text toggles the checkbox.
 */
@Composable
fun TermsAndConditionsCheckbox(
  modifier: Modifier,
  checked: Boolean,
  enabled: Boolean,
  onTermsAndConditionsCheckboxClick: (Boolean) -> Unit,
  onTermsAndConditionsClick: () -> Unit,
) {
  // The annotation string is inserted into the sentence template and also serves as both the link
  // text and the annotation tag, so the tap handler below can find it by that tag.
  val text = String.format(
    stringResource(R.string.order_flow_summary_checkbox_terms_and_conditions_text),
    stringResource(R.string.order_flow_summary_checkbox_terms_and_conditions_annotation),
  )
  val annotation = stringResource(R.string.order_flow_summary_checkbox_terms_and_conditions_annotation)
  val links = setOf(
    TextLink(stringResource(R.string.order_flow_summary_checkbox_terms_and_conditions_annotation), annotation, null),
  )
  val termsText = LinkedText(text, links).toAnnotatedString(
    colorOf(LocalBrandColors.current?.palette?.run { this.links.color }),
    null,
  )

  Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.default_margin_medium)),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    TermsCheckbox(
      Modifier.automationTag("order_flow.summary.checkbox.terms_and_conditions"),
      checked,
      enabled,
      onTermsAndConditionsCheckboxClick,
    )
    // A tap inside the annotated range opens the terms. A tap anywhere else calls
    // onTermsAndConditionsCheckboxClick with the negation of checked, so the rest of the text acts
    // as the checkbox label.
    TextWithLinks(
      termsText,
      Modifier
        .fillMaxWidth()
        .automationTag("order_flow.summary.checkbox.terms_and_conditions.annotation"),
      LocalTypography.current.body.copy(color = colorOf(LocalAppColors.current?.text?.primary)),
      false,
      0,
      0,
      null,
    ) { offset ->
      if (termsText.getStringAnnotations(annotation, offset, offset).isNotEmpty()) {
        onTermsAndConditionsClick()
      } else {
        onTermsAndConditionsCheckboxClick(!checked)
      }
    }
  }
}

/**
 * Registers a nested navigation graph under the OrderFlowRoute type and fills it through
 * orderFlowDestinations; startDestination must name a destination that orderFlowDestinations adds.
 */
fun NavGraphBuilder.registerOrderFlowGraph(
  navController: NavHostController,
  startDestination: Any,
  onBackClick: () -> Unit,
  onSuccess: (Any) -> Unit,
) {
  navigation<OrderFlowRoute>(startDestination = startDestination) {
    orderFlowDestinations(onBackClick, navController, onSuccess)
  }
}

/**
 * Counts elements per key in first-seen key order using mutable IntRef counters, then rewrites
 * each entry's value to its Int count in place. For ["a", "b", "a"] keyed by identity, the result
 * is {a=2, b=1}.
 */
fun <T, K> Grouping<T, K>.countByKey(): Map<K, Int> {
  // Values are typed Any? because the map holds IntRef objects during counting and Int values
  // afterwards.
  val counts = LinkedHashMap<K, Any?>()
  val iterator = sourceIterator()
  while (iterator.hasNext()) {
    val key = keyOf(iterator.next())
    val existing = counts[key]
    // A missing key gets a fresh IntRef, and an existing one is reused, so each further occurrence
    // increments the same counter.
    val counter = if (existing == null && !counts.containsKey(key)) Ref.IntRef() else existing as Ref.IntRef
    counter.element++
    counts[key] = counter
  }
  // The second pass replaces every IntRef with its count, which is what makes the final unchecked
  // cast to Map<K, Int> hold.
  for (entry in counts.entries) {
    entry.setValue((entry.value as Ref.IntRef).element)
  }
  @Suppress("UNCHECKED_CAST")
  return counts as Map<K, Int>
}

/**
 * Resolves type and action by matching their strings against each entry's jsonValue and throws
 * JsonException for unknown values. Tags are collected into a set, so duplicates collapse.
 */
@Throws(JsonException::class)
fun parseChannelOrContact(value: v30.m_2): k10.h_2 {
  val jsonContents = value.q()

  val typeString = jsonContents.d("type").s()
  val type = k10.g_2.entries.firstOrNull { it.jsonValue == typeString }
    ?: throw JsonException("Unknown type: $typeString")

  val actionString = jsonContents.d("action").s()
  val action = k10.b_2.entries.firstOrNull { it.jsonValue == actionString }
    ?: throw JsonException("Unknown action: $actionString")

  val tags = p40.d_2.C("tags", jsonContents).map { it.s() }.toSet()

  // The CHANNEL branch reads group through b and passes null when it is absent, while CONTACT
  // reads group through d, in the same way as type and action.
  return when (type) {
    k10.g_2.CHANNEL -> k10.c_2(action, tags, jsonContents.b("group")?.s())
    k10.g_2.CONTACT -> k10.e_2(action, tags, jsonContents.d("group").s())
  }
}

/**
 * Returns null instead of throwing. Unrecognised experiment or reporting types are logged and
 * rejected early, and a JsonException or ParseException anywhere in the block is logged with the
 * whole json. A single malformed message exclusion is only logged and dropped.
 */
fun parseExperimentDefinition(json: v30.e_2): a30.c_2? {
  try {
    val definition = json.d("experiment_definition").n()

    // A missing field and an unmatched value both end up null here and take the same rejection
    // path.
    val experimentType = definition.b("experiment_type")?.o()?.let { a30.l_2.a(it) }
    if (experimentType == null) {
      UALog.e(message = a30.b_2(0))
      return null
    }

    val reportingType = definition.b("type")?.o()?.let { a30.p_2.a(it) }
    if (reportingType == null) {
      UALog.e(message = a30.b_2(1))
      return null
    }

    val audienceSelector = fz.c_2.D(definition.d("audience_selector"))
    val compoundAudienceSelector = definition.b("compound_audience")?.let { eu.a_2.t(it) }

    // mapNotNull keeps the exclusions that parse, so one bad entry does not fail the whole
    // definition; message_type and campaigns are each optional.
    val messageExclusions = definition.c("message_exclusions").m().map { it.n() }.mapNotNull { exclusion ->
      try {
        a30.n_2(
          if (exclusion.a("message_type")) p50.a_2.q(exclusion.c("message_type")) else null,
          if (exclusion.a("campaigns")) p50.a_2.q(exclusion.c("campaigns")) else null,
        )
      } catch (e: JsonException) {
        UALog.e(message = a30.a_2(2, exclusion))
        null
      }
    }

    // These three required fields are read from the outer json, not from experiment_definition. A
    // missing one throws JsonException, which is caught below and turned into null.
    val id = (json.b("experiment_id") ?: throw JsonException("Missing required field: 'experiment_id'")).o()
    val created = l40.k_2.b(
      (json.b("created") ?: throw JsonException("Missing required field: 'created'")).o(),
    )
    val lastUpdated = l40.k_2.b(
      (json.b("last_updated") ?: throw JsonException("Missing required field: 'last_updated'")).o(),
    )
    val reportingMetadata = definition.d("reporting_metadata").n()
    val time = gu.b_2.K(definition.c("time_criteria").n())

    return a30.c_2(
      id,
      experimentType,
      reportingType,
      created,
      lastUpdated,
      reportingMetadata,
      audienceSelector,
      compoundAudienceSelector,
      messageExclusions,
      time,
    )
  } catch (e: JsonException) {
    UALog.e(message = a30.a_2(0, json))
    return null
  } catch (e: ParseException) {
    UALog.e(message = a30.a_2(1, json))
    return null
  }
}

/**
 * Builds the hash configuration only when both hash_identifier and hash_algorithm match a known
 * jsonValue. hash_prefix and num_hash_buckets are required, hash_seed and
 * hash_identifier_overrides are optional, and any JsonException yields a logged null.
 */
fun parseHashConfig(json: v30.e_2): h20.f_2? {
  try {
    val stableContactID = json.b("hash_identifier")?.k()
    // An absent field and an unknown value both leave identifier null, and that case is rejected
    // below.
    val identifier = if (stableContactID != null) {
      h20.s0_2.entries.firstOrNull { it.jsonValue == stableContactID }
    } else {
      null
    }
    if (identifier == null) {
      UALog.e(message = a30.b_2(2))
      return null
    }

    val algorithm = json.b("hash_algorithm")?.k()
    val hashAlgorithm = if (algorithm != null) {
      p0_2.entries.firstOrNull { it.jsonValue == algorithm }
    } else {
      null
    }
    if (hashAlgorithm == null) {
      UALog.e(message = a30.b_2(3))
      return null
    }

    val prefix = (json.b("hash_prefix") ?: throw JsonException("Missing required field: 'hash_prefix'")).k()
    val seed = json.b("hash_seed")?.h(0L)
    val numberOfBuckets =
      (json.b("num_hash_buckets") ?: throw JsonException("Missing required field: 'num_hash_buckets'")).e(0)
    val exclusion = json.b("hash_identifier_overrides")?.n()

    return h20.f_2(prefix, identifier, hashAlgorithm, seed, numberOfBuckets, exclusion)
  } catch (e: JsonException) {
    UALog.e(message = a30.a_2(3, json))
    return null
  }
}

/**
 * Creates the completer and the future and links them before calling g, so the block can complete
 * the future during the call. An exception from g fails the returned future instead of propagating
 * to the caller.
 */
fun <T> androidx.concurrent.futures.l_2<T>.createResolvableFuture(): androidx.concurrent.futures.n_2<T> {
  val completer = androidx.concurrent.futures.k_2<T>()
  completer.c = androidx.concurrent.futures.p_2()
  val future = androidx.concurrent.futures.n_2(completer)
  completer.b = future
  completer.a = this::class.java
  try {
    val result = g(completer)
    if (result != null) {
      completer.a = result
    }
  } catch (e: Exception) {
    // If the method throws, set the exception
    future.b.setException(e)
  }
  return future
}

/**
 * The getter resolves the value on every access; nothing is stored on the extension property.
 */
val Airship.inboxPreferences: i20.p0_2
  get() = Airship.k().h(i20.q0_2::class.java).c

/**
 * Checks whether the Play Services classes are present, caching the answer in
 * playServicesProviderAvailable, then asks ProviderInstaller to install the security provider if
 * needed. It maps the outcome to a b30.a_2 value.
 */
fun installSecurityProvider(context: Context): b30.a_2 {
  var providerAvailable = playServicesProviderAvailable
  // The availability of the Play Services classes is checked once and cached.
  if (providerAvailable == null) {
    // The utility-class check has its own cached flag in eu.a_2.a_3, so it runs only while that
    // flag is unset.
    val playServicesUtilAvailable = eu.a_2.a_3 ?: run {
      val available = try {
        GooglePlayServicesUtil.GMS_ERROR_DIALOG
        true
      } catch (e: ClassNotFoundException) {
        false
      }
      eu.a_2.a_3 = available
      available
    }
    // Without the utility classes, the provider is marked unavailable without probing
    // ProviderInstaller.
    if (!playServicesUtilAvailable) {
      providerAvailable = false
      playServicesProviderAvailable = providerAvailable
    } else {
      playServicesProviderAvailable = try {
        ProviderInstaller.PROVIDER_NAME
        true
      } catch (e: ClassNotFoundException) {
        false
      }
      providerAvailable = playServicesProviderAvailable
    }
  }

  // This branch covers both a false result and a state that is still unknown.
  if (providerAvailable != true) {
    return b30.a_2.PROVIDER_ERROR
  }

  // A repairable failure maps to PROVIDER_RECOVERABLE_ERROR, which lets a caller tell it apart
  // from a device where Play Services is not available at all.
  return try {
    ProviderInstaller.installIfNeeded(context)

    b30.a_2.PROVIDER_INSTALLED
  } catch (e: GooglePlayServicesRepairableException) {
    b30.a_2.PROVIDER_RECOVERABLE_ERROR
  } catch (e: GooglePlayServicesNotAvailableException) {
    b30.a_2.PROVIDER_ERROR
  }
}

/**
 * Accepts the listed status codes outright, accepts 302 and 307 only with explicit freshness or
 * visibility information, and rejects every other code. A no-store directive on either the
 * response or the request then rejects any code that was accepted.
 */
fun Response.isCacheable(request: Request): Boolean {
  when (code) {
    // These response codes are cacheable by default.
    200,
    203,
    204,
    300,
    301,
    308,
    404,
    405,
    410,
    414,
    501,
    -> {}

    // Heuristic cacheable codes.
    302,
    307,
    -> {
      // For example, a 302 with Cache-Control max-age=60 passes, while a 302 with no Expires, no
      // max-age and neither public nor private is not cached.
      if (header("Expires") == null &&
        cacheControl.maxAgeSeconds == -1 &&
        !cacheControl.isPublic &&
        !cacheControl.isPrivate
      ) {
        return false
      }
    }

    else -> return false
  }
  return !cacheControl.noStore && !request.cacheControl.noStore
}

/**
 * Turns the headers into a cache entry whose soft and final expiry times come from Cache-Control,
 * or from Date and Expires when no Cache-Control is present. It returns null when there are no
 * headers or when caching is forbidden.
 */
fun qb.f_2.parseCacheHeaders(): qb.a_2? {
  val now = System.currentTimeMillis()

  val headers: Map<String, String>? = this.c
  if (headers == null) {
    return null
  }

  // A missing or unparseable Date leaves serverDate at 0, which later disables the Expires-based
  // fallback.
  val serverDate = headers["Date"]?.let(::parseHttpDate) ?: 0
  var serverExpires: Long = 0
  var softExpire: Long = 0
  var finalExpire: Long = 0
  var maxAge: Long = 0
  var staleWhileRevalidate: Long = 0
  var hasCacheControl = false
  var mustRevalidate = false

  val serverEtag: String? = headers.get("ETag")

  // Cache-Control takes precedence over an Expires header, even if both exist and Expires
  // is more restrictive.
  val cacheControl = headers.get("Cache-Control")
  if (cacheControl != null) {
    hasCacheControl = true
    val tokens: List<String> = cacheControl.split(",").map { it.trim() }
    for (token in tokens) {
      // no-cache and no-store stop parsing at once and return null, so no entry is built even when
      // other directives came before them.
      if ((token == "no-cache") || (token == "no-store")) {
        return null
      } else if (token.startsWith("max-age=")) {
        try {
          // 8 is the length of "max-age="; a non-numeric value is ignored and leaves maxAge as it
          // was, 0 if not set before.
          maxAge = token.substring(8).toLong()
        } catch (_: Exception) {
        }
      } else if (token.startsWith("stale-while-revalidate=")) {
        try {
          // 23 is the length of "stale-while-revalidate="; a parse failure is ignored in the same
          // way.
          staleWhileRevalidate = token.substring(23).toLong()
        } catch (_: Exception) {
        }
      } else if (token == "must-revalidate" || token == "proxy-revalidate") {
        mustRevalidate = true
      }
    }
  }

  serverExpires = headers["Expires"]?.let(::parseHttpDate) ?: 0

  val lastModified = headers["Last-Modified"]?.let(::parseHttpDate) ?: 0

  // With Cache-Control, max-age=60 and stale-while-revalidate=30 give softExpire now+60000 ms and
  // finalExpire now+90000 ms, and must-revalidate makes finalExpire equal softExpire. A
  // Cache-Control with neither value expires at once.
  if (hasCacheControl) {
    softExpire = now + maxAge * 1000
    finalExpire = if (mustRevalidate) softExpire else softExpire + staleWhileRevalidate * 1000
  } else if (serverDate > 0 && serverExpires >= serverDate) {
    softExpire = now + (serverExpires - serverDate)
    finalExpire = softExpire
  }

  val entry = qb.a_2()
  entry.a = this.b
  entry.b = serverEtag
  entry.f = softExpire
  entry.e = finalExpire
  entry.c = serverDate
  entry.d = lastModified
  entry.g = headers
  entry.h = this.d
  return entry
}

/**
 * Scans the Content-Type parameters after the media type for an exact, case-sensitive charset key.
 * For "text/html; charset=ISO-8859-1" it returns ISO-8859-1; with no headers, no Content-Type or
 * no charset it returns utf-8.
 */
fun parseCharset(headers: Map<String, String>?): String {
  if (headers != null) {
    val contentType: String? = headers.get("Content-Type")
    if (contentType != null) {
      val params = contentType.split(";")
      for (i in 1 until params.size) {
        val pair = params[i].trim().split("=")
        if (pair.size == 2 && pair[0] == "charset") {
          return pair[1]
        }
      }
    }
  }
  return "utf-8"
}

/** Returns the epoch milliseconds for the given `HTTP-date`, or 0 if it cannot be parsed. */
fun parseHttpDate(dateStr: String): Long {
  try {
    val formatString = "EEE, dd MMM yyyy HH:mm:ss zzz"
    // A new formatter is created per call, so no SimpleDateFormat instance is shared between
    // callers. Locale.US keeps day and month names in English, as the HTTP date format requires.
    val dateFormat = SimpleDateFormat(formatString, Locale.US)

    dateFormat.timeZone = TimeZone.getTimeZone("GMT")
    return dateFormat.parse(dateStr).time
  } catch (e: ParseException) {
    // The literal values 0 and -1 are logged through qb.r_2.d without the exception, and any other
    // unparseable string through Log.e with it; both paths return 0.
    if ((dateStr == "0") or (dateStr == "-1")) {
      qb.r_2.d("Unable to parse dateStr: %s, falling back to 0", dateStr)
    } else {
      Log.e("Volley", qb.r_2.a("Unable to parse dateStr: %s, falling back to 0", dateStr), e)
    }
    return 0
  }
}

/**
 * Copies the bundled PDF for documentType from assets into filesDir/legal_documents on first use
 * and returns that file. Later calls find the existing file and return it without copying, and any
 * failure is reported and yields null.
 */
@Composable
fun getLegalDocumentFile(documentType: LegalDocumentType): File? {
  val ctx = LocalContext.current
  // remember is keyed on documentType, so a later change of documentType at the same call site
  // computes a new result.
  return remember(documentType) {
    val dir = File(ctx.filesDir, "legal_documents")
    val file = File(dir, "${documentType.fileName}.pdf")

    // Copy the bundled asset into the files directory on first use.
    if (!file.exists()) {
      // runCatching catches failures of mkdirs, the asset open and the copy alike, so a missing
      // asset returns null instead of crashing composition.
      runCatching {
        dir.mkdirs()
        ctx.assets.open(documentType.assetPath).use { input ->
          file.outputStream().use { output -> input.copyTo(output) }
        }
        file
      }.getOrElse {
        x60.c_2.a.k(it, "No local PDF available for ${documentType.fileName}")
        null
      }
    } else {
      file
    }
  }
}

/** Stores [value] at [index], relative to the base offset of the last entry. */
fun m0_2.storeSlot(index: Int, value: Any?) {
  // The base offset is n minus b of the entry at j - 1; for n = 10, b = 4 and index 1, the value
  // goes to m[7].
  val group = this.i[this.j - 1]
  val effectiveSlotIndex = this.n - group.b + index
  this.m[effectiveSlotIndex] = value
}

/** Stores two values at indices relative to the base offset of the last entry. */
fun m0_2.storeSlotPair(index1: Int, value1: Any?, index2: Int, value2: Any?) {
  // Computes the same base offset as storeSlot once and writes both values relative to it; with n
  // - b = 6, indices 0 and 2 go to m[6] and m[8].
  val group = this.i[this.j - 1]
  val groupIndex = this.n - group.b
  this.m[index1 + groupIndex] = value1
  this.m[groupIndex + index2] = value2
}
