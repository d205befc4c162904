/*
 * Gathers static helpers for an Android UI: composable screens and dialogs written directly
 * against ComposeContextImpl, plus typeface, span, text-selection, HTTP, logging, navigation and
 * reflection utilities. Every composable here follows one sequence: it opens a restart group with
 * a fixed key and folds each parameter's change state into a dirty bit mask. It then either emits
 * its content or skips to the group end. Last, it attaches a restart block built from the resolved
 * arguments, so the group can be replayed alone. Layout nodes are emitted by starting a reusable
 * node, creating or reusing it, pushing the measure rule, locals, key hash and modifier into it,
 * and closing it with end(true).
 */
package app.ui.compose4

import adapters.FunctionAdapter
import align.TextAlignment
import analytics.ScreenTracker
import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.text.Spannable
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.LocaleSpan
import android.text.style.RelativeSizeSpan
import android.util.Log
import android.view.View
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.TextView
import androidx.appcompat.widget.r2_2
import androidx.datastore.preferences.protobuf.InvalidProtocolBufferException
import androidx.lifecycle.LifecycleOwner
import animation.AssetSpec
import animationdata.AnimationComposition
import appbar.AppScaffoldRestart
import app.storage.IconButtonWithDotConfig
import apputil.AppUtils
import authdialog.AuthErrorDialogRestart
import backpress.BackCallback
import backpress.BackDispatcher
import bubble.CircleDrawer
import bubble.ContentSheetRestart
import cameraprovider.CameraProviders
import colors.ColorConverter
import com.bravara.ev.R
import com.bravara.lib.domain.base.model.AuthError
import com.google.common.util.concurrent.ListenableFuture
import com.urbanairship.UALog
import com.urbanairship.http.RequestException
import com.urbanairship.json.JsonException
import components.AppBarContent
import components.Dialogs
import components.DismissAction
import components.PreviewFactory
import components.PreviewUpdater
import components.Scaffolds
import components.Texts
import app.ui.compose5.ComposableHelpers
import composer.ComposeContext
import composer.ComposeContextImpl
import composer.ComposeOps
import composer.MutableValue
import composer.Remembered
import confirm.ConfirmContent
import confirmdialog.ConfirmDialogRestart
import content.ContextHelper
import dialogs.AuthErrorButtons
import errors.ErrorDialogs
import errorscreen.ReloadButton
import features.FeatureFlags
import font.FontResource
import font.WeightValue
import foundation.FoundationOps
import futures.FutureChain
import futures.FutureListener
import futures.FutureOps
import graphics.ColorInts
import input.TextInputValue
import interop.ViewInterop
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.serializer
import lambdas.ComposableBlock
import lambdas.ComposableLambdas
import layouts.Arrangements
import layouts.BoxLayouts
import layouts.BoxScopeImpl
import layouts.ColumnLayouts
import layouts.Paddings
import layouts.Sizing
import listeners.ProviderListener
import locales.TextLocales
import mappers.MapStep
import maths.Rounding
import media.AnimationLoader
import media.AnimationPlayer
import media.CameraSetup
import media.FrameAnalyzer
import modifier.Alignments
import modifier.EmptyModifier
import modifier.ModifierMaterializer
import modifier.UiModifier
import navigation.NavigationOptions
import navigation.NavigationOptionsDsl
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.UnreadableResponseBody
import preview.PreviewRestart
import requests.RequestResult
import resources.Dimens
import routes.RouteIds
import screens.ErrorScreenRestart
import setup.SetupFunction
import stdutil.CollectionSizes
import stdutil.Comparisons
import strings.Strings
import app.theme.AppTypography
import style.ThemeLocals
import templates.Placeholders
import text.StyledText
import text.TextAppearance
import text.TextRanges
import app.session2.ThemeColors
import app.lifecycle.ForegroundTracker
import transforms.AsyncStep
import uinode.NodeOps
import units.DpValue
import units.ScreenDensity
import units.TextUnits
import units.UnitTypes
import wrappers.FunctionWrapper

/**
 * Abstract base whose subclasses provide conversion between strings and UTF-8 bytes. All other
 * members live in the companion object and need no instance.
 */
public abstract class UiHelpers {

    @Throws(InvalidProtocolBufferException::class)
    abstract fun decodeUtf8(index: Int, size: Int, bytes: ByteArray): String

    abstract fun encodeUtf8(input: String, out: ByteArray, offset: Int, length: Int): Int

    companion object {

        @JvmStatic
        fun getForegroundTracker(context: Context): ForegroundTracker {
            // The fast path reads the shared instance without locking. Once the instance is set,
            // callers never enter the synchronized block.
            val existing = ForegroundTracker.instance
            if (existing != null) return existing

            // The second check under the class lock means that two threads racing past the first
            // check create and register only one tracker.
            synchronized(ForegroundTracker::class.java) {
                var local = ForegroundTracker.instance
                if (local == null) {
                    // The callbacks are registered on the Application, so the tracker receives
                    // activity lifecycle events process-wide. The cast throws ClassCastException
                    // if applicationContext is not an Application.
                    local = ForegroundTracker()
                    (context.applicationContext as Application)
                        .registerActivityLifecycleCallbacks(local.callbacks)
                    // The tracker is stored only after its callbacks are registered, so the stored
                    // instance always has them attached.
                    ForegroundTracker.instance = local
                }
                return local
            }
        }

        /** Returns a version of this response that is unreadable but retains the response's headers and
         * status.
         */
        @JvmStatic
        fun Response.toUnreadableResponse(): Response {
            // newBuilder carries over the status, headers and the rest of the response. Only the
            // body is swapped below.
            val responseBuilder = newBuilder()
            val originalResponseBody: ResponseBody = body

            // The replacement body reports the original content type and length, so code that
            // inspects the body metadata sees the same values.
            responseBuilder.body = UnreadableResponseBody(
                originalResponseBody.contentType(),
                originalResponseBody.contentLength()
            )

            return responseBuilder.build()
        }

        @JvmStatic
        fun applyTypeface(
            flags: Int,
            typeface: Any,
            font: FontResource,
            weight: WeightValue,
            intOfStyle: Int
        ): Any {
            // Inputs that are not a Typeface pass through unchanged.
            if (typeface !is Typeface) return typeface
            val bold = WeightValue.BOLD
            // Bold is synthesized only when all of these hold: flag bit 1 is set, the requested
            // weight differs from the font's own, the request is BOLD or heavier, and the font
            // itself is lighter than BOLD. A regular font asked for BOLD qualifies; a font already
            // at BOLD does not.
            val needBold = (flags and 1) != 0 && font.weight != weight &&
                    weight.compareTo(bold) >= 0 && font.weight.value < bold.value
            // Flag bit 2 enables italic handling for any nonzero style, but only style 1 turns
            // italic on below. Other nonzero styles still take the create path, with italic off.
            val needItalic = (flags and 2) != 0 && intOfStyle != 0
            // When nothing needs synthesizing, the same object is returned and no new Typeface is
            // allocated.
            if (!needItalic && !needBold) return typeface
            // From API 28, Typeface.create takes an exact weight and an italic flag. The requested
            // weight is used when bold is needed, and the font's own weight otherwise.
            return if (Build.VERSION.SDK_INT >= 28) {
                Typeface.create(
                    typeface,
                    if (needBold) weight.value else font.weight.value,
                    needItalic && intOfStyle == 1
                )
            } else {
                // Older APIs only know the four style constants, so the weight collapses to bold
                // or not bold.
                val shouldBeItalic = needItalic && intOfStyle == 1
                val typefaceStyle = if (shouldBeItalic && needBold) Typeface.BOLD_ITALIC
                else if (needBold) Typeface.BOLD
                else if (shouldBeItalic) Typeface.ITALIC
                else Typeface.NORMAL
                Typeface.create(typeface, typefaceStyle)
            }
        }

        /**
         * Emits a scaffold whose top bar is a remembered AppBarContent lambda and whose body is
         * content. Bits of defaults mark omitted parameters: modifier 1, topBarModifier 2,
         * subtitle 8, titleStyle 0x10, navigationIcon 0x20, actions 0x40, showNavigation 0x80,
         * elevated 0x100, topBarActions 0x200. Bit 4 is unused because title cannot be omitted.
         */
        @JvmStatic
        fun AppScaffold(
            modifier: UiModifier,
            topBarModifier: UiModifier,
            title: String,
            subtitle: String?,
            titleStyle: TextAppearance?,
            navigationIcon: IconButtonWithDotConfig?,
            actions: List<*>?,
            showNavigation: Boolean,
            elevated: Boolean,
            topBarActions: Function3<*, *, *, *>?,
            content: ComposableBlock,
            composer: ComposeContext,
            changed: Int,
            defaults: Int,
        ) {
            // These copies let the defaults pass replace showNavigation and elevated, while the
            // restart block still receives the final values.
            var showNavigationValue = showNavigation
            var elevatedValue = elevated
            val c = composer as ComposeContextImpl
            c.startRestartGroup(775134640)
            // Each parameter owns a three-bit field in changed and dirty, starting at bit 1. A
            // composer check writes 4 for changed and 2 for unchanged, and an omitted parameter
            // gets both bits. The check runs only when the caller's field is zero.
            val modifierDefault = defaults and 1
            var dirty: Int
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (c.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            val topBarDefault = defaults and 2
            var topBar = topBarModifier
            if (topBarDefault != 0) {
                dirty = dirty or 0x30
            } else if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changed(topBarModifier)) 32 else 16)
            }
            // Title has no default bit, so its field is filled only from the composer check, and
            // only when the caller left that field zero.
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.changed(title)) 256 else 128)
            }
            val subtitleDefault = defaults and 8
            var subtitleValue = subtitle
            if (subtitleDefault != 0) {
                dirty = dirty or 0xc00
            } else if ((changed and 0xc00) == 0) {
                dirty = dirty or (if (c.changed(subtitle)) 2048 else 1024)
            }
            var titleStyleValue = titleStyle
            // An omitted titleStyle always counts as unchanged (8192) because the theme supplies
            // it. A passed style is checked with changed().
            if ((changed and 0x6000) == 0) {
                val styleBits: Int
                if ((defaults and 0x10) == 0) {
                    styleBits = if (c.changed(titleStyle)) 16384 else 8192
                } else {
                    styleBits = 8192
                }
                dirty = dirty or styleBits
            }
            val iconDefault = defaults and 0x20
            var icon = navigationIcon
            if (iconDefault != 0) {
                dirty = dirty or 0x30000
            } else if ((0x30000 and changed) == 0) {
                // The navigation icon, actions and topBarActions are compared with
                // changedInstance; strings, styles and flags use changed.
                dirty = dirty or (if (c.changedInstance(navigationIcon)) 131072 else 65536)
            }
            val actionsDefault = defaults and 0x40
            var actionsValue = actions
            if (actionsDefault != 0) {
                dirty = dirty or 0x180000
            } else if ((0x180000 and changed) == 0) {
                dirty = dirty or (if (c.changedInstance(actions)) 1048576 else 524288)
            }
            val showNavigationDefault = defaults and 0x80
            if (showNavigationDefault != 0) {
                dirty = dirty or 0xc00000
            } else if ((changed and 0xc00000) == 0) {
                dirty = dirty or (if (c.changed(showNavigation)) 8388608 else 4194304)
            }
            val elevatedDefault = defaults and 0x100
            if (elevatedDefault != 0) {
                dirty = dirty or 0x6000000
            } else if ((changed and 0x6000000) == 0) {
                dirty = dirty or (if (c.changed(elevated)) 67108864 else 33554432)
            }
            val topBarActionsDefault = defaults and 0x200
            if (topBarActionsDefault != 0) {
                dirty = dirty or 0x30000000
            } else if ((changed and 0x30000000) == 0) {
                dirty = dirty or (if (c.changedInstance(topBarActions)) 536870912 else 268435456)
            }
            val modifierValue: UiModifier
            val topBarActionsValue: Function3<*, *, *, *>?
            if (c.shouldExecute(dirty and 1, (dirty and 0x12492493) != 306783378)) {
                c.startDefaults()
                // When changed bit 0 is set and the defaults group is still valid, the earlier
                // defaults are kept. The group is skipped and the passed values stand.
                if ((changed and 1) != 0 && !c.defaultsInvalid()) {
                    c.skipToGroupEnd()
                    if ((defaults and 0x10) != 0) {
                        // The style's field is cleared because its value comes from the theme, not
                        // from the caller.
                        dirty = dirty and 0xe000.inv()
                    }
                    modifierValue = modifier
                    topBarActionsValue = topBarActions
                } else {
                    // Fresh defaults apply here. Omitted modifiers become EmptyModifier, omitted
                    // nullable values become null, showNavigation becomes true and elevated
                    // becomes false.
                    val empty = EmptyModifier.INSTANCE
                    modifierValue = if (modifierDefault != 0) empty else modifier
                    if (topBarDefault != 0) {
                        topBar = empty
                    }
                    if (subtitleDefault != 0) {
                        subtitleValue = null
                    }
                    if ((defaults and 0x10) != 0) {
                        // An omitted title style is read from the typography local, so it follows
                        // the current theme.
                        titleStyleValue = (c.consume(ThemeLocals.typography) as AppTypography).title
                        dirty = dirty and 0xe000.inv()
                    }
                    if (iconDefault != 0) {
                        icon = null
                    }
                    if (actionsDefault != 0) {
                        actionsValue = null
                    }
                    if (showNavigationDefault != 0) {
                        showNavigationValue = true
                    }
                    if (elevatedDefault != 0) {
                        elevatedValue = false
                    }
                    topBarActionsValue = if (topBarActionsDefault != 0) null else topBarActions
                }
                c.endDefaults()
                // The container color stays null when no ThemeColors are provided or appBarColors
                // returns null. That null is handed to ColorConverter.toColor as is.
                var containerColor: Int? = null
                val colors = c.consume(ThemeLocals.colors) as ThemeColors?
                if (colors != null) {
                    val palette = colors.appBarColors()
                    if (palette != null) {
                        containerColor = palette.container()
                    }
                }
                val color = ColorConverter.toColor(containerColor)
                // Only the modifier's change bits (dirty and 0xe) are forwarded to the scaffold.
                // The top bar lambda is wrapped with ComposableLambdas.remember under a fixed key.
                Scaffolds.scaffold(
                    modifierValue,
                    ComposableLambdas.remember(
                        1521599092,
                        AppBarContent(
                            showNavigationValue, topBar, title, subtitleValue, titleStyleValue, elevatedValue, icon,
                            actionsValue, topBarActionsValue
                        ),
                        c
                    ),
                    null, null, null, 0, color, 0L, null, content, c, (dirty and 0xe) or 0x30000030, 444
                )
            } else {
                // A skipped composition keeps the caller's modifier and topBarActions for the
                // restart block.
                c.skipToGroupEnd()
                modifierValue = modifier
                topBarActionsValue = topBarActions
            }
            // A non-null scope gets a block that replays this call with the resolved arguments and
            // the original changed and defaults.
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = AppScaffoldRestart(
                    modifierValue, topBar, title, subtitleValue, titleStyleValue, icon, actionsValue,
                    showNavigationValue, elevatedValue, topBarActionsValue, content, changed, defaults
                )
            }
        }

        /**
         * Draws a filled circle of circleSize with the text centered on it, inside a box that
         * wraps its content.
         */
        @JvmStatic
        fun ContentSheet(
            text: String,
            textStyle: TextAppearance,
            uppercase: Boolean,
            textWidth: Float,
            circleSize: Float,
            color: Long,
            composer: ComposeContext,
            changed: Int,
        ) {
            var displayText = text
            var uppercaseValue = uppercase
            var textWidthValue = textWidth
            var circleSizeValue = circleSize
            val c = composer as ComposeContextImpl
            c.startRestartGroup(1344497786)
            // Only text, textStyle and color are compared. For uppercase, textWidth and
            // circleSize, a constant 0x2580 is ORed in instead of a composer check.
            val dirty = changed or (if (c.changed(text)) 4 else 2) or (if (c.changed(textStyle)) 32 else 16) or
                    0x2580 or (if (c.changed(color)) 131072 else 65536)
            // The body is skipped only when bit 0 is clear and all six fields carry their
            // unchanged bit (74898 against mask 0x12493).
            if (c.shouldExecute(dirty and 1, (0x12493 and dirty) != 74898)) {
                c.startDefaults()
                val flags: Int
                // Both branches clear the textWidth and circleSize field bits with mask 0xfc00
                // before the flags are used below.
                if ((changed and 1) != 0 && !c.defaultsInvalid()) {
                    c.skipToGroupEnd()
                    flags = dirty and 0xfc00.inv()
                } else {
                    // Outside the skip path, the caller's textWidth, circleSize and uppercase are
                    // replaced by two resource dimensions and true.
                    textWidthValue = Dimens.dimen(c, R.dimen.bubble_text_default_text_width)
                    circleSizeValue = Dimens.dimen(c, R.dimen.bubble_text_default_circle_size)
                    flags = dirty and 0xfc00.inv()
                    uppercaseValue = true
                }
                c.endDefaults()
                if (uppercaseValue) {
                    // Locale.ROOT makes the uppercasing independent of the device language.
                    displayText = text.uppercase(Locale.ROOT)
                }
                // the text is kept 8dp narrower than the circle
                val textMaxWidth = (Comparisons.coerceAtMost(
                    DpValue(textWidthValue),
                    DpValue(circleSizeValue - 8)
                ) as DpValue).value
                // With textWidth 120 and circleSize 100, the text width is limited to 92; with
                // textWidth 60, it stays 60. The box wraps its content and centers it.
                val center = Alignments.CENTER
                val empty = EmptyModifier.INSTANCE
                val boxModifier = Sizing.wrapSize(empty, center, 2)
                val measureRule = BoxLayouts.measureRule(Alignments.TOP_START, false)
                // The key hash, locals and materialized modifier are captured before the node
                // starts, then pushed into the node below.
                val keyHash = c.compoundKeyHash.hashCode()
                val locals = c.currentLocals()
                val materialized = ModifierMaterializer.materialize(c, boxModifier)
                val factory = NodeOps.CONSTRUCTOR
                c.startReusableNode()
                // A new node is created only while inserting. On recomposition the existing node
                // is reused and only updated.
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                // The setters apply to the current node whether it is new or reused. The modifier
                // is set last, after the update hook.
                ComposeOps.setNodeValue(c, measureRule, NodeOps.SET_MEASURE_RULE)
                ComposeOps.setNodeValue(c, locals, NodeOps.SET_LOCALS)
                ComposeOps.setKeyHash(c, keyHash, NodeOps.SET_KEY_HASH)
                ComposeOps.runNodeUpdate(c, NodeOps.ON_UPDATE)
                ComposeOps.setNodeValue(c, materialized, NodeOps.SET_MODIFIER)
                val circleModifier = Sizing.squareSize(empty, circleSizeValue)
                // The color field equals 4 (131072 once shifted by 15) only when color changed.
                // That rebuilds the remembered CircleDrawer; otherwise the drawer from the first
                // composition is reused.
                val colorChanged = (flags and 0x70000) == 131072
                var drawer = c.rememberedValue()
                if (colorChanged || drawer === Remembered.EMPTY) {
                    drawer = CircleDrawer(color, 0)
                    c.updateRememberedValue(drawer)
                }
                // The canvas draws with the remembered drawer over a square of circleSize.
                FoundationOps.canvas(circleModifier, drawer as Function1<*, *>, c, 0)
                // The text width is fixed to textMaxWidth and then wrapped horizontally. The
                // result is centered inside the box.
                val textModifier = Sizing.wrapWidth(Sizing.width(empty, textMaxWidth), Alignments.WRAP_HORIZONTAL, 2)
                // The last flag word moves textStyle's bits from dirty, shifted by 18 into
                // 0x1c00000, and ORs in fixed bits for the rest.
                Texts.text(
                    displayText, BoxScopeImpl.INSTANCE.align(textModifier, center), 0L, 0L, null, null, 0L,
                    TextAlignment(3), 0L, 2, false, 2, 0, textStyle, c, 0,
                    ((flags shl 18) and 0x1c00000) or 0x6180, 109564
                )
                // Closes the box node opened by startReusableNode.
                c.end(true)
            } else {
                c.skipToGroupEnd()
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                // The restart block gets the original text, not the uppercased copy, so
                // uppercasing is applied again on replay.
                scope.block = ContentSheetRestart(
                    text, textStyle, uppercaseValue, textWidthValue, circleSizeValue, color, changed
                )
            }
        }

        /**
         * Shows a camera preview through an Android view. The camera provider future is created
         * once per holder. Five values are remembered in slot order: the mapped future, an
         * executor service, a mutable state, the view factory and the update function.
         */
        @JvmStatic
        fun FakeRenderEffect(
            context: Context,
            analyzer: FrameAnalyzer,
            lifecycleOwner: LifecycleOwner,
            enabled: Boolean,
            composer: ComposeContext,
            changed: Int,
        ) {
            val c = composer as ComposeContextImpl
            c.startRestartGroup(-1227384156)
            val dirty = changed or (if (c.changedInstance(context)) 4 else 2) or
                    (if (c.changedInstance(analyzer)) 32 else 16) or
                    (if (c.changedInstance(lifecycleOwner)) 256 else 128) or
                    (if (c.changed(enabled)) 2048 else 1024)
            // The body is skipped only when bit 0 is clear and each of the four fields carries its
            // unchanged bit (1170 against mask 0x493).
            if (c.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                // rememberedValue reads slots in call order, so the five remembered lookups below
                // must keep this order in every composition.
                var rememberedFuture = c.rememberedValue()
                val empty = Remembered.EMPTY
                if (rememberedFuture === empty) {
                    val holder = CameraProviders.current.holder
                    var providerFuture: ListenableFuture<*>?
                    synchronized(holder.b) {
                        providerFuture = holder.a_3 as FutureChain?
                        if (providerFuture == null) {
                            // The setup is chained onto holder.c with a transform on the
                            // main-thread executor. The chain is stored in a_3 and observed by a
                            // ProviderListener on the same executor.
                            val setup = CameraSetup(context, null)
                            val source = FutureChain.from(holder.c as ListenableFuture<*>)
                            val step = SetupFunction(setup, 22)
                            val configured = FutureOps.transform(
                                source,
                                AsyncStep(step, 9),
                                ComposableHelpers.mainThreadExecutor()
                            )
                            holder.a_3 = configured
                            val listener = ProviderListener(holder, setup, context)
                            val listenerExecutor = ComposableHelpers.mainThreadExecutor()
                            configured.addListener(FutureListener(0, configured, listener), listenerExecutor)
                            providerFuture = FutureOps.wrap(configured)
                        }
                    }
                    // The provider future is mapped once more on the main-thread executor. The
                    // result is remembered, so this whole block runs only when the slot is empty.
                    val mapStep = MapStep(15)
                    val mapper = FunctionWrapper(mapStep, 20)
                    val mapExecutor = ComposableHelpers.mainThreadExecutor()
                    rememberedFuture = FutureOps.transform(providerFuture, FunctionAdapter(mapper, 16), mapExecutor)
                    c.updateRememberedValue(rememberedFuture)
                }
                val future = rememberedFuture as ListenableFuture<*>
                val executor = ContextHelper.getMainExecutor(context)
                var rememberedService = c.rememberedValue()
                if (rememberedService === empty) {
                    // One single-thread executor is created per slot and then reused across
                    // recompositions.
                    rememberedService = Executors.newSingleThreadExecutor()
                    c.updateRememberedValue(rememberedService)
                }
                val service = rememberedService as ExecutorService
                var rememberedState = c.rememberedValue()
                if (rememberedState === empty) {
                    // The state starts as null. Both the factory and the updater receive it, so
                    // they share it.
                    rememberedState = ComposeOps.mutableValueOf(null)
                    c.updateRememberedValue(rememberedState)
                }
                val state = rememberedState as MutableValue
                // The preview fills the available width and height.
                val modifier = Sizing.fillHeight(Sizing.fillWidth(EmptyModifier.INSTANCE, 1.0f), 1.0f)
                // The factory captures every instance, so a new future, service, analyzer, owner
                // or main executor rebuilds it.
                val instancesChanged = c.changedInstance(future) or c.changedInstance(service) or
                        c.changedInstance(analyzer) or c.changedInstance(lifecycleOwner)
                // The enabled field equals 2048 (4 shifted by 9) only when enabled changed. That
                // rebuilds both the factory and the updater.
                val enabledBits = dirty and 0x1c00
                val factoryInvalid = (enabledBits == 2048) or instancesChanged or c.changedInstance(executor)
                var factory = c.rememberedValue()
                if (factoryInvalid || factory === empty) {
                    factory = PreviewFactory(future, executor, lifecycleOwner, enabled, service, analyzer, state)
                    c.updateRememberedValue(factory)
                }
                val factoryFunction = factory as Function1<*, *>
                val updateInvalid = enabledBits == 2048
                var update = c.rememberedValue()
                if (updateInvalid || update === empty) {
                    update = PreviewUpdater(enabled, state, 4)
                    c.updateRememberedValue(update)
                }
                // Hands the factory, the full-size modifier and the updater to the view interop.
                ViewInterop.androidView(factoryFunction, modifier, update as Function1<*, *>, c, 48, 0)
            } else {
                c.skipToGroupEnd()
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = PreviewRestart(context, analyzer, lifecycleOwner, enabled, changed)
            }
        }

        /**
         * Shows an error dialog for the given AuthError. Its remembered button lambda calls
         * closeButtonCLick and retryButtonClick.
         */
        @JvmStatic
        fun AuthErrorDialog(
            title: String,
            error: AuthError?,
            retryButtonClick: () -> Unit,
            closeButtonCLick: () -> Unit,
            composer: ComposeContext,
            changed: Int,
        ) {
            val c = composer as ComposeContextImpl
            c.startRestartGroup(-1812851333)
            // All four fields are always compared with the composer, whatever the caller passed in
            // changed.
            val dirty = (if (c.changed(title)) 4 else 2) or changed or
                    (if (c.changedInstance(error)) 32 else 16) or
                    (if (c.changedInstance(retryButtonClick)) 256 else 128) or
                    (if (c.changedInstance(closeButtonCLick)) 2048 else 1024)
            if (c.shouldExecute(dirty and 1, (dirty and 0x493) != 1170)) {
                // The flag word keeps title's bits, moves the error's field from 0x70 to 0x380,
                // and ORs in fixed bits.
                ErrorDialogs.show(
                    title,
                    error,
                    ComposableLambdas.remember(
                        -593970900,
                        AuthErrorButtons(closeButtonCLick, retryButtonClick, 0),
                        c
                    ),
                    c,
                    ((dirty shl 3) and 0x380) or ((dirty and 0xe) or 0x180030)
                )
            } else {
                c.skipToGroupEnd()
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = AuthErrorDialogRestart(title, error, retryButtonClick, closeButtonCLick, changed, 12)
            }
        }

        /**
         * Builds a full-size, vertically scrolling column with the error animation, the message
         * text and a reload button. The message also names the tracked screen.
         */
        @JvmStatic
        fun ErrorScreen(
            modifier: UiModifier,
            error: AuthError?,
            reload: () -> Unit,
            composer: ComposeContext,
            changed: Int,
            defaults: Int,
        ) {
            val c = composer as ComposeContextImpl
            c.startRestartGroup(-260974389)
            // Only the modifier can be omitted (defaults bit 1). Error and reload are compared
            // only when the caller left their fields zero.
            val modifierDefault = defaults and 1
            var dirty: Int
            var modifierValue = modifier
            if (modifierDefault != 0) {
                dirty = changed or 6
            } else if ((changed and 6) == 0) {
                dirty = (if (c.changed(modifier)) 4 else 2) or changed
            } else {
                dirty = changed
            }
            if ((changed and 0x30) == 0) {
                dirty = dirty or (if (c.changedInstance(error)) 32 else 16)
            }
            if ((changed and 0x180) == 0) {
                dirty = dirty or (if (c.changedInstance(reload)) 256 else 128)
            }
            // The body is skipped only when bit 0 is clear and all three fields carry their
            // unchanged bit (146 against mask 0x93).
            if (c.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val empty = EmptyModifier.INSTANCE
                if (modifierDefault != 0) {
                    modifierValue = empty
                }
                // The composition is loaded from the Error.json asset, and its value is cast to a
                // nullable AnimationComposition before playing.
                val composition = AnimationLoader.rememberComposition(AssetSpec("Error.json"), c, 6)
                // The modifier is expanded to fill the available size before vertical scrolling is
                // added.
                val scrollModifier = FoundationOps.verticalScroll(
                    modifierValue.then(Sizing.FILL_SIZE),
                    FoundationOps.rememberScroll(c)
                )
                val columnRule = ColumnLayouts.measureRule(Arrangements.CENTER, Alignments.COLUMN_HORIZONTAL, c, 54)
                val keyHash = c.compoundKeyHash.hashCode()
                val locals = c.currentLocals()
                val materialized = ModifierMaterializer.materialize(c, scrollModifier)
                val factory = NodeOps.CONSTRUCTOR
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                ComposeOps.setNodeValue(c, columnRule, NodeOps.SET_MEASURE_RULE)
                ComposeOps.setNodeValue(c, locals, NodeOps.SET_LOCALS)
                ComposeOps.setKeyHash(c, keyHash, NodeOps.SET_KEY_HASH)
                ComposeOps.runNodeUpdate(c, NodeOps.ON_UPDATE)
                ComposeOps.setNodeValue(c, materialized, NodeOps.SET_MODIFIER)
                // The animation is sized from the auth_required_icon_large width and height
                // dimensions.
                val errorImageHeight = Dimens.dimen(c, R.dimen.auth_required_icon_large_height)
                val imageModifier = Sizing.size(
                    empty,
                    Dimens.dimen(c, R.dimen.auth_required_icon_large_width),
                    errorImageHeight
                )
                AnimationPlayer.play(
                    composition.value as AnimationComposition?, imageModifier, Int.MAX_VALUE, c, 1572864, 4194236
                )
                var textColor: Int? = null
                // A null error, or an error with a null message, falls back to the generic network
                // error string, resolved inside its own group.
                var message: String? = error?.message
                if (message == null) {
                    message = com.google.android.gms.internal.icing.a_2.h(
                        c, 237711120,
                        R.string.error_network_generic_message, c, false
                    )
                } else {
                    // When the error has a message, an empty replace group with a different key is
                    // opened and closed, so each branch leaves its own group at this position.
                    c.startReplaceGroup(237710438)
                    c.end(false)
                }
                // [error_message] is replaced by the shown message, so each distinct message is
                // tracked as its own screen. A message "Timeout" gives errornoteScreen_Timeout.
                ScreenTracker.track(
                    Placeholders.replace("errornoteScreen_[error_message]", "[error_message]", message), c, 0
                )
                val verticalMargin = Dimens.dimen(c, R.dimen.default_margin_very_small)
                val textModifier = Paddings.symmetric(empty, Dimens.dimen(c, R.dimen.margin_large), verticalMargin)
                // The body text color comes from the theme's text colors. It stays null when the
                // theme or its palette is missing.
                val colors = c.consume(ThemeLocals.colors) as ThemeColors?
                if (colors != null) {
                    val palette = colors.textColors()
                    if (palette != null) {
                        textColor = palette.body()
                    }
                }
                Texts.text(
                    message, textModifier, ColorConverter.toColor(textColor), 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, c, 0, 0, 262136
                )
                // The reload button is composed inside the local value built by
                // AppUtils.localValue.
                ComposeOps.provide(
                    AppUtils.localValue(0L, 0.0f, c, 3),
                    ComposableLambdas.remember(365141973, ReloadButton(9, reload), c),
                    c,
                    56
                )
                c.end(true)
            } else {
                c.skipToGroupEnd()
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                // The restart block receives the resolved modifier, which is EmptyModifier when it
                // was omitted.
                scope.block = ErrorScreenRestart(modifierValue, error, reload, changed, defaults, 0)
            }
        }

        /**
         * Same content as ErrorScreen, but without scrolling: a full-size column with the
         * animation, the message and the reload button.
         */
        @JvmStatic
        fun NonScrollingErrorScreen(
            modifier: UiModifier,
            error: AuthError?,
            reload: () -> Unit,
            composer: ComposeContext,
            changed: Int,
            defaults: Int,
        ) {
            val c = composer as ComposeContextImpl
            c.startRestartGroup(-2015238996)
            val modifierDefault = defaults and 1
            val modifierBits: Int
            var modifierValue = modifier
            if (modifierDefault != 0) {
                modifierBits = changed or 6
            } else if ((changed and 6) == 0) {
                modifierBits = changed or (if (c.changed(modifier)) 4 else 2)
            } else {
                modifierBits = changed
            }
            // Unlike ErrorScreen, error and reload are compared every time, regardless of the
            // caller's bits.
            val dirty = modifierBits or (if (c.changedInstance(error)) 32 else 16) or
                    (if (c.changedInstance(reload)) 256 else 128)
            if (c.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
                val empty = EmptyModifier.INSTANCE
                if (modifierDefault != 0) {
                    modifierValue = empty
                }
                val composition = AnimationLoader.rememberComposition(AssetSpec("Error.json"), c, 6)
                // The tracked screen name always uses the generic network message, even when the
                // error carries its own message.
                ScreenTracker.track(
                    Placeholders.replace(
                        "errornoteScreen_[error_message]", "[error_message]",
                        Strings.string(c, R.string.error_network_generic_message)
                    ),
                    c,
                    0
                )
                val columnModifier = modifierValue.then(Sizing.FILL_SIZE)
                val columnRule = ColumnLayouts.measureRule(Arrangements.CENTER, Alignments.COLUMN_HORIZONTAL, c, 54)
                val keyHash = c.compoundKeyHash.hashCode()
                val locals = c.currentLocals()
                val materialized = ModifierMaterializer.materialize(c, columnModifier)
                val factory = NodeOps.CONSTRUCTOR
                c.startReusableNode()
                if (c.inserting) {
                    c.createNode(factory)
                } else {
                    c.useNode()
                }
                ComposeOps.setNodeValue(c, columnRule, NodeOps.SET_MEASURE_RULE)
                ComposeOps.setNodeValue(c, locals, NodeOps.SET_LOCALS)
                ComposeOps.setKeyHash(c, keyHash, NodeOps.SET_KEY_HASH)
                ComposeOps.runNodeUpdate(c, NodeOps.ON_UPDATE)
                ComposeOps.setNodeValue(c, materialized, NodeOps.SET_MODIFIER)
                val errorImageHeight = Dimens.dimen(c, R.dimen.auth_required_icon_large_height)
                val imageModifier = Sizing.size(
                    empty,
                    Dimens.dimen(c, R.dimen.auth_required_icon_large_width),
                    errorImageHeight
                )
                AnimationPlayer.play(
                    composition.value as AnimationComposition?, imageModifier, Int.MAX_VALUE, c, 1572864, 4194236
                )
                val verticalMargin = Dimens.dimen(c, R.dimen.default_margin_very_small)
                val textModifier = Paddings.symmetric(empty, Dimens.dimen(c, R.dimen.margin_large), verticalMargin)
                var textColor: Int? = null
                // Message resolution matches ErrorScreen, but with its own group keys.
                var message: String? = error?.message
                if (message == null) {
                    message = com.google.android.gms.internal.icing.a_2.h(
                        c, 1595308029,
                        R.string.error_network_generic_message, c, false
                    )
                } else {
                    c.startReplaceGroup(1595307347)
                    c.end(false)
                }
                val colors = c.consume(ThemeLocals.colors) as ThemeColors?
                if (colors != null) {
                    val palette = colors.textColors()
                    if (palette != null) {
                        textColor = palette.body()
                    }
                }
                Texts.text(
                    message, textModifier, ColorConverter.toColor(textColor), 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, c, 0, 0, 262136
                )
                ComposeOps.provide(
                    AppUtils.localValue(0L, 0.0f, c, 3),
                    ComposableLambdas.remember(-2003477022, ReloadButton(10, reload), c),
                    c,
                    56
                )
                c.end(true)
            } else {
                c.skipToGroupEnd()
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                scope.block = ErrorScreenRestart(modifierValue, error, reload, changed, defaults, 1)
            }
        }

        /**
         * Shows a dialog built from ConfirmContent with an optional title and a description. Only
         * the title can be omitted (defaults bit 1).
         */
        @JvmStatic
        fun ConfirmDialog(
            title: String?,
            description: String,
            composer: ComposeContext,
            changed: Int,
            defaults: Int,
        ) {
            var titleValue = title
            val c = composer as ComposeContextImpl
            c.startRestartGroup(1733503999)
            val titleDefault = defaults and 1
            // An omitted title marks its field with 6 instead of asking the composer. The
            // description is always compared.
            val dirty = (if (titleDefault != 0) changed or 6 else (if (c.changed(title)) 4 else 2) or changed) or
                    (if (c.changed(description)) 32 else 16)
            // The body is skipped only when bit 0 is clear and both fields carry their unchanged
            // bit (18 against mask 0x13).
            if (c.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
                if (titleDefault != 0) {
                    titleValue = null
                }
                // The dismiss action is created only while its slot is empty, so the same instance
                // is passed to the dialog on later compositions.
                var dismiss = c.rememberedValue()
                if (dismiss === Remembered.EMPTY) {
                    dismiss = DismissAction(27)
                    c.updateRememberedValue(dismiss)
                }
                Dialogs.dialog(
                    dismiss as () -> Unit,
                    null,
                    null,
                    ComposableLambdas.remember(-138082887, ConfirmContent(titleValue, description, 4), c),
                    c,
                    3078,
                    6
                )
            } else {
                c.skipToGroupEnd()
            }
            val scope = c.endRestartGroup()
            if (scope != null) {
                // The restart block receives the resolved title, which is null when it was
                // omitted.
                scope.block = ConfirmDialogRestart(titleValue, changed, defaults, description)
            }
        }

        /**
         * Clear intent data and extras.
         */
        @JvmStatic
        fun consumeIntentData(intent: Intent) {
            // The extras are replaced with an empty Bundle rather than null, so the intent ends up
            // with no extra keys.
            intent.data = null
            intent.replaceExtras(Bundle())
        }

        @JvmStatic
        fun BackDispatcher.addBackCallback(owner: LifecycleOwner?, onBackPressed: (BackCallback) -> Unit) {
            // The lambda is wrapped in a BackCallback and registered with the given owner, which
            // may be null.
            addCallback(owner, BackCallback(onBackPressed, 0))
        }

        /**
         * Creates a new dynamic proxy as an instance of the class `proxyClass` using
         * the class loader that loaded [UiHelpers]. If the invocation handler is `null`,
         * then return `null`.
         */
        @JvmStatic
        fun newProxy(proxyClass: Class<*>, handler: InvocationHandler?): Any? {
            // proxyClass must be an interface, because Proxy.newProxyInstance throws
            // IllegalArgumentException otherwise. The cast then always succeeds, since the proxy
            // implements that interface.
            if (handler == null) return null
            return proxyClass.cast(
                Proxy.newProxyInstance(
                    UiHelpers::class.java.classLoader,
                    arrayOf(proxyClass),
                    handler
                )
            )
        }

        /**
         * Copies all the characters from a [Reader] to a [StringWriter].
         */
        @JvmStatic
        @Throws(IOException::class)
        fun Reader.copyTo(writer: StringWriter) {
            // The loop ends only when read returns a negative count. A zero-length read writes
            // nothing and reads again.
            val buffer = CharArray(DEFAULT_BUFFER_SIZE)
            var bytesRead = read(buffer)
            while (bytesRead >= 0) {
                writer.write(buffer, 0, bytesRead)
                bytesRead = read(buffer)
            }
        }

        @JvmStatic
        fun getDrawable(resId: Int, context: Context): Drawable? {
            return r2_2.b().c(resId, context)
        }

        @JvmStatic
        fun selectedText(value: TextInputValue): StyledText {
            // Returns the styled slice between the two selection bounds. A collapsed selection
            // yields an empty slice.
            val text = value.text
            val selection = value.selection
            return text.subSequence(TextRanges.min(selection), TextRanges.max(selection))
        }

        @JvmStatic
        fun textAfterSelection(value: TextInputValue, maxChars: Int): StyledText {
            val text = value.text
            val selection = value.selection
            // Takes up to maxChars characters after the selection end, clipped to the text length.
            // With end 5 and maxChars 10 on a 12-character text, the range is 5 to 12.
            val end = TextRanges.max(selection)
            // If end + maxChars wraps past Int.MAX_VALUE, both operands differ in sign from the
            // sum, so the xor test is negative; end 5 with maxChars Int.MAX_VALUE is such a case.
            val sum = end + maxChars
            // on overflow of end + maxChars the text length is used
            val limit = if (((maxChars xor sum) and (end xor sum)) < 0) text.text.length else sum
            return text.subSequence(end, Math.min(limit, text.text.length))
        }

        @JvmStatic
        fun textBeforeSelection(value: TextInputValue, maxChars: Int): StyledText {
            val text = value.text
            val selection = value.selection
            // Takes up to maxChars characters before the selection start. Start 10 with maxChars 4
            // gives the range 6 to 10; maxChars 20 gives -10, which Math.max clamps to 0.
            val start = TextRanges.min(selection)
            // The subtraction wraps only when start and maxChars differ in sign and the result's
            // sign differs from start's. Start 3 with maxChars Int.MIN_VALUE is such a case, and
            // from becomes 0.
            val difference = start - maxChars
            // on overflow of start - maxChars the start is 0
            val from = if (((start xor difference) and (maxChars xor start)) < 0) 0 else difference
            return text.subSequence(Math.max(0, from), TextRanges.min(selection))
        }

        @JvmStatic
        fun AuthError.isActionRequired(): Boolean {
            // Any of the four required flags makes the result true at once.
            if (!loginRequired && !paymentRequired && !userInfoRequired && !tariffsRequired) {
                val flag = FeatureFlags.current
                // With the four flags clear, the result is false only when the feature flag is
                // enabled, hasProfile is true and acceptingTermsAndConditionsRequired is false. A
                // disabled feature flag always yields true.
                if ((!flag.enabled || !acceptingTermsAndConditionsRequired) && flag.enabled && hasProfile) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun RequestResult.logResult(message: () -> String) {
            // An attached exception decides the log level: JsonException logs ERROR,
            // RequestException logs DEBUG, and any other exception logs WARN.
            val error = exception
            if (error != null) {
                if (error is JsonException) {
                    UALog.log(Log.ERROR, error, message)
                    return
                }
                if (error is RequestException) {
                    UALog.log(Log.DEBUG, error, message)
                    return
                }
                UALog.log(Log.WARN, error, message)
                return
            }
            // Without an exception, a failed result logs ERROR and any other result logs DEBUG.
            // The message is handed to UALog as a lambda in every case.
            if (isFailure()) {
                UALog.log(Log.ERROR, null, message)
                return
            }
            UALog.log(Log.DEBUG, null, message)
        }

        @JvmStatic
        @OptIn(InternalSerializationApi::class)
        fun navOptions(block: NavigationOptionsDsl.() -> Unit): NavigationOptions {
            // The DSL block fills a fresh NavigationOptionsDsl, whose values are then copied into
            // its builder.
            val dsl = NavigationOptionsDsl()
            block.invoke(dsl)
            val singleTop = dsl.launchSingleTop
            val builder = dsl.builder
            builder.singleTop = singleTop
            builder.restoreState = dsl.restoreState
            val route = dsl.popUpToRoute
            // A typed popUpToRoute takes precedence: the id is derived from the route class's
            // serializer, and the DSL's popUpToId is ignored.
            if (route != null) {
                val inclusive = dsl.inclusive
                builder.popUpToRoute = route
                builder.popUpToId = RouteIds.fromSerializer(route::class.serializer())
                builder.popUpToInclusive = inclusive
            } else {
                val popUpToId = dsl.popUpToId
                val inclusive = dsl.inclusive
                builder.popUpToId = popUpToId
                builder.popUpToInclusive = inclusive
            }
            val builtRoute = builder.popUpToRoute
            // With a route, the options carry the serializer-derived id and also keep the route
            // object; otherwise they use the numeric popUpToId. The fourth argument is false in
            // both cases.
            if (builtRoute != null) {
                val options = NavigationOptions(
                    builder.singleTop,
                    builder.restoreState,
                    RouteIds.fromSerializer(builtRoute::class.serializer()),
                    false,
                    builder.popUpToInclusive,
                    builder.enterAnim,
                    builder.exitAnim
                )
                options.route = builtRoute
                return options
            }
            return NavigationOptions(
                builder.singleTop,
                builder.restoreState,
                builder.popUpToId,
                false,
                builder.popUpToInclusive,
                builder.enterAnim,
                builder.exitAnim
            )
        }

        @JvmStatic
        fun updateHint(connection: InputConnection?, info: EditorInfo, view: TextView) {
            if (connection != null && info.hintText == null) {
                // walks up the parent chain without acting on it
                var parent: ViewParent? = view.parent
                while (parent is View) {
                    parent = parent.parent
                }
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun Reader.readText(): String {
            // Reads the whole reader into memory through copyTo. The reader stays with the caller.
            val writer = StringWriter()
            copyTo(writer)
            return writer.toString()
        }

        @JvmStatic
        fun textUnitToPx(textUnit: Long, fontSize: Float, density: ScreenDensity): Float {
            // Converts a packed text unit into a size relative to fontSize. Units of neither
            // recognized type yield Float.NaN.
            val type = TextUnits.type(textUnit)
            val factor: Float
            if (UnitTypes.same(type, 4294967296L)) {
                // For the first unit type at a font scale up to 1.05, density.toPx converts
                // directly. Above that, the size is scaled by its ratio to fontSize expressed as a
                // text unit. If textUnit has value 24 and density.toSp(fontSize) has value 20, the
                // factor is 1.2 and the result is 1.2 times fontSize.
                if (!(density.fontScale() > 1.05)) {
                    return density.toPx(textUnit)
                }
                val fontSizeUnit = density.toSp(fontSize)
                factor = TextUnits.value(textUnit) / TextUnits.value(fontSizeUnit)
            } else {
                if (!UnitTypes.same(type, 8589934592L)) {
                    return Float.NaN
                }
                // For the second unit type, the unit's value is already a multiplier: value 1.5
                // with fontSize 20 gives 30.
                factor = TextUnits.value(textUnit)
            }
            return factor * fontSize
        }

        @JvmStatic
        fun Spannable.setColorSpan(color: Long, start: Int, end: Int) {
            // A color equal to 16L adds no span. Any other color is converted to an ARGB int and
            // spans start to end with flag 33.
            if (color != 16L) {
                setSpan(ForegroundColorSpan(ColorInts.toArgb(color)), start, end, 33)
            }
        }

        @JvmStatic
        fun Spannable.setFontSizeSpan(size: Long, density: ScreenDensity, start: Int, end: Int) {
            val type = TextUnits.type(size)
            // The first unit type becomes an absolute pixel size, rounded to an int, with dip
            // false. The second becomes a relative size using the unit's value. Other types add no
            // span.
            if (UnitTypes.same(type, 4294967296L)) {
                setSpan(AbsoluteSizeSpan(Rounding.roundToInt(density.toPx(size)), false), start, end, 33)
                return
            }
            if (UnitTypes.same(type, 8589934592L)) {
                setSpan(RelativeSizeSpan(TextUnits.value(size)), start, end, 33)
            }
        }

        @JvmStatic
        fun Spannable.setLocaleSpan(locales: TextLocales?, start: Int, end: Int) {
            // A null locale list adds no span. Otherwise each item's platformLocale goes, in
            // order, into one LocaleList that spans the range.
            if (locales != null) {
                val list = ArrayList<Locale>(CollectionSizes.sizeOrDefault(locales, 10))
                for (locale in locales.items) {
                    list.add(locale.platformLocale)
                }
                val localeArray = list.toTypedArray()
                setSpan(LocaleSpan(LocaleList(*localeArray)), start, end, 33)
            }
        }
    }
}
