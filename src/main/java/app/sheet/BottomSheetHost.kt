/*
 * Shows app content in Compose bottom sheets, either as modal sheets or as a scaffold with a
 * persistent sheet, and can attach such a sheet on top of an existing Android view hierarchy. The
 * Activity and Fragment extensions find the window's content view and pass it to addComposeView.
 * addComposeView adds a ComposeView that renders ContentSheet. When that sheet is dismissed,
 * ContentSheet animates it away, turns off its own saved visibility, and then its onHidden
 * callback removes the ComposeView again. BottomSheetHost follows the same dismiss sequence but
 * leaves visibility to the caller's MutableState, while ModalSheetHost pairs a BottomSheetScaffold
 * with a fading scrim and a back handler. All three hosts share cornerRadius and the handle
 * lambdas in ComposableLambdas.
 */
package app.sheet

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetScaffold
import androidx.compose.material3.BottomSheetScaffoldState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import theme.themeColor
import app.theme.AppTheme
import theme.LocalAppColors
import com.bravara.ev.R
import kotlinx.coroutines.launch

// Full-width background with rounded top corners, optionally showing the drag handle.
@Composable
fun SheetBackground(visible: Boolean) {
    // The shadow and the clip use the same top-rounded shape, so the shadow follows the rounded
    // corners and the background is not painted past them.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(
                elevation = dimensionResource(R.dimen.default_elevation),
                shape = RoundedCornerShape(
                    topStart = dimensionResource(R.dimen.bg_border_corner_radius),
                    topEnd = dimensionResource(R.dimen.bg_border_corner_radius),
                ),
            )
            .clip(
                RoundedCornerShape(
                    topStart = dimensionResource(R.dimen.bg_border_corner_radius),
                    topEnd = dimensionResource(R.dimen.bg_border_corner_radius),
                )
            )
            .background(themeColor(LocalAppColors.current?.paletteColors?.surface)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With visible false the column has no children, so wrapContentHeight gives it no height
        // of its own.
        if (visible) SheetSurface()
    }
}

/**
 * A modal sheet that is composed only while the caller's visible is true. Dismissal runs
 * onRequestHide at once, then the hide animation, and only after that clears visible and calls
 * onHidden. With enableSuspend set, the drag handle is removed.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BottomSheetHost(
    modifier: Modifier = Modifier,
    visible: MutableState<Boolean>,
    onRequestHide: () -> Unit = {},
    onHidden: () -> Unit = {},
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    enableSuspend: Boolean = false,
    content: @Composable () -> Unit
) {
    // The scope belongs to this composition, so a hide still running when the host leaves
    // composition is cancelled; invokeOnCompletion still fires in that case.
    val scope = rememberCoroutineScope()
    // If the caller sets visible to false directly, the sheet vanishes with no hide animation and
    // onHidden is never called.
    if (visible.value) {
        AppTheme(null) {
            ModalBottomSheet(
                onDismissRequest = {
                    onRequestHide()
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        // Visibility is flipped only after hide() completes, so the sheet is not
                        // removed from composition partway through its slide-out.
                        visible.value = false
                        onHidden()
                    }
                },
                modifier = modifier,
                sheetState = sheetState,
                shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
                dragHandle = if (enableSuspend) null else ComposableLambdas.surfaceContentLambda,
            ) {
                content()
            }
        }
    }
}

// Same as BottomSheetHost, but keeps its own visibility state, starting out shown.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ContentSheet(
    modifier: Modifier = Modifier,
    onRequestHide: () -> Unit,
    onHidden: () -> Unit = {},
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
    enableSuspend: Boolean = false,
    content: @Composable () -> Unit
) {
    val scope = rememberCoroutineScope()
    // Because the state is saveable, a sheet that was dismissed stays hidden after the activity is
    // recreated instead of opening again.
    val visible = rememberSaveable { mutableStateOf(true) }
    if (visible.value) {
        AppTheme(null) {
            ModalBottomSheet(
                onDismissRequest = {
                    onRequestHide()
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        visible.value = false
                        // For sheets created by addComposeView, this is the callback that detaches
                        // the hosting ComposeView.
                        onHidden()
                    }
                },
                modifier = modifier,
                sheetState = sheetState,
                shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
                dragHandle = if (enableSuspend) null else ComposableLambdas.surfaceContentLambda,
            ) {
                content()
            }
        }
    }
}

// Drag handle shown at the top of a sheet.
@Composable
fun SheetSurface(
    modifier: Modifier = Modifier,
    width: Dp = 36.dp,
    height: Dp = 5.dp,
    shape: Shape = MaterialTheme.shapes.extraLarge,
    color: Color = themeColor(LocalAppColors.current?.sheetColors?.stopCount)
) {
    // The 6dp vertical padding sits around a 36×5dp box by default, so the handle takes up 36dp by
    // 17dp (5 + 2 × 6).
    Surface(
        modifier = modifier.padding(vertical = 6.dp).semantics { },
        shape = shape,
        color = color,
    ) {
        Box(Modifier.size(width = width, height = height))
    }
}

// Scrim faded in while the scaffold's sheet is expanded.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BackdropBox(modalBottomSheetState: BottomSheetScaffoldState) {
    // This keys on currentValue, which only changes once the sheet settles. The scrim therefore
    // fades in over 100ms after the sheet is fully expanded and starts fading out only after it
    // has settled elsewhere.
    AnimatedVisibility(
        visible = modalBottomSheetState.bottomSheetState.currentValue == SheetValue.Expanded,
        enter = fadeIn(tween(100)),
        exit = fadeOut(tween(100)),
        content = ComposableLambdas.animatedContentLambda,
    )
}

/**
 * A scaffold whose sheet stays on screen at peekHeight and can be dragged up to expanded. While
 * expanded, it shows a scrim and takes over the back button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalSheetHost(
    modifier: Modifier = Modifier,
    modalBottomSheetState: BottomSheetScaffoldState,
    sheetSwipeEnabled: Boolean = true,
    showDragHandle: Boolean,
    peekHeight: Dp,
    sheetContent: @Composable ColumnScope.() -> Unit,
    topBar: @Composable () -> Unit,
    content: @Composable (PaddingValues) -> Unit
) {
    val scope = rememberCoroutineScope()
    AppTheme(null) {
        BottomSheetScaffold(
            sheetContent = sheetContent,
            modifier = modifier,
            scaffoldState = modalBottomSheetState,
            sheetPeekHeight = peekHeight,
            sheetShape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius),
            sheetDragHandle = if (showDragHandle) ComposableLambdas.surfaceContentLambdaAlt else null,
            sheetSwipeEnabled = sheetSwipeEnabled,
            topBar = topBar,
        ) { padding ->
            content(padding)
            // The scrim is emitted after content in the body slot, so it draws over the body
            // content.
            BackdropBox(modalBottomSheetState)
            // The handler is enabled only while expanded. In any other state, back presses go on
            // to the next handler in the dispatcher.
            BackHandler(enabled = modalBottomSheetState.bottomSheetState.currentValue == SheetValue.Expanded) {
                // partialExpand() suspends until the sheet is back at its peek height, so it has
                // to run in a coroutine.
                scope.launch { modalBottomSheetState.bottomSheetState.partialExpand() }
            }
        }
    }
}

/**
 * The dismiss and animation callbacks are no-ops here. Passing true as imeInForeground means the
 * sheet is shown without a drag handle.
 */
fun Activity.addComposeToActivity(
    content: @Composable () -> Unit
) {
    // The !! and the ViewGroup cast make a missing or non-ViewGroup content view fail with an
    // exception.
    val rootView: View = findViewById<View>(android.R.id.content)!!
    addComposeView({}, {}, rootView as ViewGroup, true, content)
}

fun Fragment.addComposeToFragment(
    content: @Composable () -> Unit
) {
    // requireActivity() throws if the fragment is not attached, so this must only be called while
    // it is.
    val rootView: View = requireActivity().findViewById<View>(android.R.id.content)!!
    addComposeView({}, {}, rootView as ViewGroup, true, content)
}

/**
 * Same as addComposeToFragment, except that the caller chooses imeInForeground; passing false
 * keeps the drag handle.
 */
fun Fragment.addComposeToFragmentFlagged(
    content: @Composable () -> Unit,
    imeInForeground: Boolean = true
) {
    val rootView: View = requireActivity().findViewById<View>(android.R.id.content)!!
    addComposeView({}, {}, rootView as ViewGroup, imeInForeground, content)
}

// Adds a ComposeView showing the content in a sheet on top of the given root view.
@OptIn(ExperimentalMaterial3Api::class)
fun addComposeView(
    onDismiss: () -> Unit,
    animTo: () -> Unit,
    rootView: ViewGroup,
    imeInForeground: Boolean,
    content: @Composable () -> Unit
) {
    // The ComposeView takes the root's context, and its composition starts only once addView
    // attaches it to the window.
    val context: Context = rootView.context
    val composeView = ComposeView(context)
    composeView.setContent {
        ContentSheet(
            onRequestHide = onDismiss,
            onHidden = {
                animTo()
                rootView.removeView(composeView)
            },
            enableSuspend = imeInForeground,
            content = content,
        )
    }
    // Each call adds one more ComposeView. It stays a child of rootView until the sheet's onHidden
    // removes it.
    rootView.addView(composeView)
}

/**
 * Top-corner radius shared by every sheet shape in this file: 28dp.
 */
val cornerRadius: Dp = 28.dp
