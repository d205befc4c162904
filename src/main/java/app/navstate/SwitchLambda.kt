/*
 * Implements one two-argument function whose fixed caseIndex picks one of many unrelated bodies,
 * so a single class can stand in for many small lambdas. Cases 0 to 10 and 13 turn text styles,
 * pager state or zoom state into saved forms through TextSavers and the given StyleScope. Case 11
 * flattens a navigation controller's back stacks and navigator states into a Bundle. The other
 * cases run composable content, fail a pending DataStore update, compare item lists, act as
 * Boolean or String reducers, merge context sets, or open access screens from a HostActivity.
 */
package app.navstate

import android.os.Bundle
import app.accessmanagement.AccessOverviewDestination
import app.accessmanagement.FragmentDestination
import app.base.HostActivity
import app.cache2.TooltipCloseIconKt
import app.charging.compose.EvveViaUtils
import app.connection.LoginSupport
import app.context.CombinedContextSet
import app.context.ContextElement
import app.context.ContextSet
import app.context.EmptyContextSet
import app.context.Interceptor
import app.context.InterceptorKey
import app.coroutines2.ComposeState
import app.coroutines2.ComposerKt
import app.coroutines2.FloatProvider
import app.coroutines2.UiComposer
import app.datastore.UpdateMessage
import app.drawer.MasterDrawerScaffoldKt
import app.functions.TwoArgFunction
import app.gesture.ZoomController
import app.graphics.Color2
import app.invoice.ui2.SearchBarIcons
import app.items.ListItem
import app.loading.LoadingSpinner
import app.map.ChargePointMapScreenKt
import app.nav.BackStackEntry
import app.nav.BackStackEntryState
import app.nav.NavigationController
import app.nav.NavigatorImpl
import app.navigation.ActivityNavigator
import app.pager.PageState
import app.savedstate.StyleScope
import app.screens.ScreenContentKt
import app.statesaving.SavedStateController
import app.textstyle.HyphenMode
import app.textstyle.LineBreakMode
import app.textstyle.MotionLinearity
import app.textstyle.ParagraphAlign
import app.textstyle.ParagraphDirection
import app.textstyle.TextMotionMode
import app.textunit.TextSize
import app.ui.screens2.AppUtils
import app.ui.widgets.CollectionUtils3
import app.ui.widgets.EntryDeque
import app.ui.widgets.MapUtils
import app.units.Unit2
import app.util.ViewUtils
import com.bumptech.glide.d_2
import java.util.concurrent.CancellationException
import profile.ComposeUtilsKt

/**
 * The case is fixed at construction, so each instance always runs the same branch. Callers must
 * pass arguments whose runtime types match that branch, or the casts at its start throw
 * ClassCastException. Any index outside 0 to 28, negative ones included, falls to the final else
 * branch.
 */
public class SwitchLambda(public val caseIndex: Int) : TwoArgFunction {

  // The first argument is ignored; only the case index is kept.
  public constructor(ignored: Int, caseIndex: Int) : this(caseIndex)

  // Each case index selects one of the merged lambda bodies.
  override fun invoke(arg0: Any?, arg1: Any?): Any? {
    return when (caseIndex) {
      // Cases 0, 2, 6, 7 and 9 return the single stored value of a wrapper; the StyleScope
      // argument is cast but not used.
      0 -> {
        arg0 as StyleScope
        arg1 as TextValue
        arg1.value
      }
      1 -> {
        arg0 as StyleScope
        arg1 as LoadStateMapping
        // Nine paragraph-style fields are each saved with their own saver and the same scope. Each
        // saved field is known only by its position in this call, so the order is part of the
        // saved format.
        d_2.r(
          TextSavers.save(ParagraphAlign(arg1.align), TextSavers.alignSaver, arg0),
          TextSavers.save(ParagraphDirection(arg1.direction), TextSavers.directionSaver, arg0),
          TextSavers.save(TextSize(arg1.lineHeight), TextSavers.sizeSaver, arg0),
          TextSavers.save(arg1.indent, TextSavers.indentSaver, arg0),
          TextSavers.save(arg1.platformStyle, ExtraTextSavers.platformStyleSaver, arg0),
          TextSavers.save(arg1.lineHeightStyle, TextSavers.lineHeightSaver, arg0),
          TextSavers.save(LineBreakMode(arg1.lineBreak), ExtraTextSavers.lineBreakSaver, arg0),
          TextSavers.save(HyphenMode(arg1.hyphens), TextSavers.hyphenSaver, arg0),
          TextSavers.save(arg1.motion, ExtraTextSavers.motionSaver, arg0)
        )
      }
      2 -> {
        arg0 as StyleScope
        arg1 as LinkValue
        arg1.value
      }
      // Fourteen slots are produced: the constant stands in for the font family and
      // featureSettings is stored as is; every other field goes through a saver. The foreground is
      // reduced to a colour before it is wrapped.
      3 -> {
        arg0 as StyleScope
        arg1 as SpanStyleSpec
        // The font family is not saved; -1 stands in its slot.
        d_2.r(
          TextSavers.save(Color2(arg1.foreground.color()), TextSavers.colorSaver, arg0),
          TextSavers.save(TextSize(arg1.fontSize), TextSavers.sizeSaver, arg0),
          TextSavers.save(arg1.weight, TextSavers.weightSaver, arg0),
          TextSavers.save(arg1.fontStyle, TextSavers.fontStyleSaver, arg0),
          TextSavers.save(arg1.synthesis, TextSavers.synthesisSaver, arg0),
          -1,
          arg1.featureSettings,
          TextSavers.save(TextSize(arg1.letterSpacing), TextSavers.sizeSaver, arg0),
          TextSavers.save(arg1.baselineShift, TextSavers.baselineShiftSaver, arg0),
          TextSavers.save(arg1.transform, TextSavers.transformSaver, arg0),
          TextSavers.save(arg1.localeList, TextSavers.localeListSaver, arg0),
          TextSavers.save(Color2(arg1.background), TextSavers.colorSaver, arg0),
          TextSavers.save(arg1.decoration, TextSavers.decorationSaver, arg0),
          TextSavers.save(arg1.shadow, TextSavers.shadowSaver, arg0)
        )
      }
      4 -> {
        arg0 as StyleScope
        arg1 as LinkStyles
        // Default, focused, hovered and pressed styles all use spanStyleSaver, in that fixed
        // order.
        d_2.r(
          TextSavers.save(arg1.style, TextSavers.spanStyleSaver, arg0),
          TextSavers.save(arg1.focusedStyle, TextSavers.spanStyleSaver, arg0),
          TextSavers.save(arg1.hoveredStyle, TextSavers.spanStyleSaver, arg0),
          TextSavers.save(arg1.pressedStyle, TextSavers.spanStyleSaver, arg0)
        )
      }
      5 -> {
        arg0 as StyleScope
        arg1 as TaggedLink
        // The link value is stored as is, while the kind is first wrapped in LinkKind and then
        // saved.
        d_2.r(arg1.value, TextSavers.save(LinkKind(arg1.kind), ExtraTextSavers.linkKindSaver, arg0))
      }
      6 -> {
        arg0 as StyleScope
        arg1 as LinkKind
        arg1.value
      }
      7 -> {
        arg0 as StyleScope
        arg1 as LineBreakMode
        arg1.value
      }
      8 -> {
        arg0 as StyleScope
        arg1 as TextMotionMode
        // Linearity is wrapped and saved; the subpixel flag is stored as is in the second slot.
        d_2.r(TextSavers.save(MotionLinearity(arg1.linearity), ExtraTextSavers.linearitySaver, arg0), arg1.subpixel)
      }
      9 -> {
        arg0 as StyleScope
        arg1 as MotionLinearity
        arg1.value
      }
      10 -> {
        arg0 as StyleScope
        arg1 as PageState
        // Saves the current page, the page offset clamped to the range -0.5 to 0.5, and the page
        // count. For example, an offset of 0.8 is saved as 0.5, while -0.3 is kept.
        d_2.F(
          (arg1.position.pageState as ComposeState).intValue(),
          EvveViaUtils.coerceInFloat((arg1.position.offsetState as FloatProvider).floatValue(), -0.5f, 0.5f),
          arg1.pageCount()
        )
      }
      11 -> {
        arg0 as StyleScope
        arg1 as NavigationController
        // Builds the saved Bundle section by section. result stays null until the first non-empty
        // section creates it.
        val controller = arg1.impl
        val backStackStates = controller.backStackStates
        val backQueue = controller.backQueue
        val backStackMap = controller.backStackMap
        val navigatorNames = ArrayList<String>()
        val navigatorState = ViewUtils.bundleOf()
        // Only navigators whose onSaveState returns non-null are recorded. Names and bundles are
        // added in the same step, so every listed name has a bundle under that name.
        for (entry in (MapUtils.toMap(controller.navigatorProvider.navigators) as Map<*, *>).entries) {
          val name = entry.key as String
          val savedState = (entry.value as NavigatorImpl).onSaveState()
          if (savedState != null) {
            navigatorNames.add(name)
            ComposeUtilsKt.putBundle(name, navigatorState, savedState)
          }
        }
        var result: Bundle? = null
        if (!navigatorNames.isEmpty()) {
          result = ViewUtils.bundleOf()
          // The names list is written into navigatorState itself, which is then nested into
          // result, so the names travel with the bundles they index.
          ComposeUtilsKt.putStringList("android-support-nav:controller:navigatorState:names", navigatorState, navigatorNames)
          ComposeUtilsKt.putBundle("android-support-nav:controller:navigatorState", result, navigatorState)
        }
        if (!backQueue.isEmpty()) {
          if (result == null) {
            result = ViewUtils.bundleOf()
          }
          val entryBundles = ArrayList<Bundle>()
          // Each queued entry becomes one bundle holding its id, destination id, arguments and
          // saved state, kept in back-queue order.
          for (entry in backQueue as Iterable<BackStackEntry>) {
            val destinationId = entry.destination.impl.id
            val id = entry.id
            val stateHolder = entry.stateHolder
            var args: Bundle? = stateHolder.c()
            val savedState = ViewUtils.bundleOf()
            (stateHolder.j as SavedStateController).save(savedState)
            val entryState = ViewUtils.bundleOf()
            ComposeUtilsKt.putString("nav-entry-state:id", id, entryState)
            entryState.putInt("nav-entry-state:destination-id", destinationId)
            // Missing arguments are replaced by a new empty Bundle, so every entry bundle carries
            // an args key.
            if (args == null) {
              args = ViewUtils.bundleOf()
            }
            ComposeUtilsKt.putBundle("nav-entry-state:args", entryState, args)
            ComposeUtilsKt.putBundle("nav-entry-state:saved-state", entryState, savedState)
            entryBundles.add(entryState)
          }
          result.putParcelableArrayList("android-support-nav:controller:backStack", entryBundles)
        }
        if (!backStackMap.isEmpty()) {
          if (result == null) {
            result = ViewUtils.bundleOf()
          }
          // destIds and backStackIds are parallel, and index i in one pairs with index i in the
          // other. For example, the map {5 to "a", 9 to "b"} gives [5, 9] and ["a", "b"].
          val destIds = IntArray(backStackMap.size)
          val backStackIds = ArrayList<String>()
          var index = 0
          for (entry in backStackMap.entries) {
            val destId = (entry.key as Number).toInt()
            var value = entry.value as String?
            destIds[index] = destId
            // A null id is replaced so that both collections keep the same length.
            if (value == null) {
              value = ""
            }
            backStackIds.add(value)
            index++
          }
          result.putIntArray("android-support-nav:controller:backStackDestIds", destIds)
          ComposeUtilsKt.putStringList("android-support-nav:controller:backStackIds", result, backStackIds)
        }
        if (!backStackStates.isEmpty()) {
          if (result == null) {
            result = ViewUtils.bundleOf()
          }
          val stateKeys = ArrayList<String>()
          // Each key's entries go under the backStackStates prefix plus that key. The separate key
          // list written afterwards names every such per-key list.
          for (entry in backStackStates.entries) {
            val key = entry.key as String
            val states = entry.value as EntryDeque
            stateKeys.add(key)
            val stateBundles = ArrayList<Bundle>()
            for (entryState in states as Iterable<BackStackEntryState>) {
              val state = entryState.state
              val stateBundle = ViewUtils.bundleOf()
              ComposeUtilsKt.putString("nav-entry-state:id", state.b as String?, stateBundle)
              stateBundle.putInt("nav-entry-state:destination-id", state.a)
              var args = state.c as Bundle?
              if (args == null) {
                args = ViewUtils.bundleOf()
              }
              ComposeUtilsKt.putBundle("nav-entry-state:args", stateBundle, args)
              ComposeUtilsKt.putBundle("nav-entry-state:saved-state", stateBundle, state.d as Bundle?)
              stateBundles.add(stateBundle)
            }
            result.putParcelableArrayList("android-support-nav:controller:backStackStates:" + key, stateBundles)
          }
          ComposeUtilsKt.putStringList("android-support-nav:controller:backStackStates", result, stateKeys)
        }
        // The flag is written only when true, so a false value leaves no key behind.
        if (arg1.deepLinkHandled) {
          if (result == null) {
            result = ViewUtils.bundleOf()
          }
          result.putBoolean("android-support-nav:controller:deepLinkHandled", arg1.deepLinkHandled)
        }
        // Null when no navigator saved state, all three back-stack collections are empty and no
        // deep link was handled.
        result
      }
      12 -> LoadingSpinner.content(arg0 as UiComposer, arg1 as Int)
      13 -> {
        arg0 as StyleScope
        arg1 as ZoomController
        // Saves zoom, then horizontal pan, then vertical pan, in that order.
        d_2.F(arg1.zoom(), arg1.panX(), arg1.panY())
      }
      14 -> {
        arg0 as UpdateMessage
        // A null error is replaced by a CancellationException, so the waiting ack is always
        // completed exceptionally.
        val error = arg1 as Throwable?
        arg0.ack.completeExceptionally(error ?: CancellationException("DataStore scope was cancelled before updateData could complete"))
        Unit2.instance
      }
      15 -> SearchBarIcons.searchBarPlaceholder(arg0 as UiComposer, arg1 as Int)
      16 -> SearchBarIcons.closeIcon(arg0 as UiComposer, arg1 as Int)
      17 -> {
        // Lists of different sizes are never equal, and two empty lists always are. Otherwise the
        // ids of the first active items must match, and then the full id sequences must match. For
        // example, ids [1, 2] and [2, 1] fail if their first active items differ, and also fail in
        // the last check.
        val oldList = arg0 as List<*>
        val newList = arg1 as List<*>
        var equal = false
        if (oldList.size == newList.size) {
          if (oldList.isEmpty() && newList.isEmpty()) {
            equal = true
          } else {
            val oldFirst = AppUtils.findFirstActive(oldList)
            val oldId = oldFirst?.id
            val newFirst = AppUtils.findFirstActive(newList)
            if (oldId == newFirst?.id) {
              val oldIds = ArrayList<Long?>(CollectionUtils3.sizeOrDefault(oldList, 10))
              for (item in oldList as Iterable<ListItem>) {
                oldIds.add(item.id)
              }
              val newIds = ArrayList<Long?>(CollectionUtils3.sizeOrDefault(newList, 10))
              for (item in newList as Iterable<ListItem>) {
                newIds.add(item.id)
              }
              equal = oldIds == newIds
            }
          }
        }
        equal
      }
      18 -> TooltipCloseIconKt.tooltipCloseIconPlaceholder(arg0 as UiComposer, arg1 as Int)
      19 -> {
        arg0 as UiComposer
        arg1 as Int
        ViewUtils.emptyContent(arg0, ComposerKt.changedFlags(1))
        Unit2.instance
      }
      20 -> {
        val first = arg0 as Boolean
        val second = arg1 as Boolean
        // A Boolean AND reducer; both arguments must be non-null Booleans.
        first && second
      }
      21 -> {
        val first = arg0 as Boolean
        val second = arg1 as Boolean
        // A Boolean OR reducer with the same non-null requirement.
        first || second
      }
      22 -> {
        val acc = arg0 as String
        val element = arg1 as ContextElement
        // Joins elements with commas: an accumulator with no characters yields just element A, and
        // then "A" with element B yields "A, B".
        if (acc.length == 0) element.toString() else "${acc}, ${element}"
      }
      23 -> {
        val acc = arg0 as ContextSet
        val element = arg1 as ContextElement
        var combined: ContextSet = element
        val remaining = acc.minusKey(element.key)
        // Keeps the interceptor as the outermost element of the combined set.
        if (remaining !== EmptyContextSet.instance) {
          val interceptor = remaining.get(InterceptorKey.instance) as Interceptor?
          if (interceptor == null) {
            combined = CombinedContextSet(remaining, element)
          } else {
            val rest = remaining.minusKey(InterceptorKey.instance)
            if (rest === EmptyContextSet.instance) {
              combined = CombinedContextSet(combined, interceptor)
            } else {
              combined = CombinedContextSet(CombinedContextSet(rest, element), interceptor)
            }
          }
        }
        combined
      }
      24 -> {
        arg0 as UiComposer
        arg1 as Int
        MasterDrawerScaffoldKt.masterDrawerScaffold(arg0, ComposerKt.changedFlags(1))
        Unit2.instance
      }
      25 -> {
        arg0 as UiComposer
        arg1 as Int
        ScreenContentKt.screenContent(arg0, ComposerKt.changedFlags(1))
        Unit2.instance
      }
      26 -> ChargePointMapScreenKt.chargePointMapScreen(arg0 as UiComposer, arg1 as Int)
      27 -> {
        arg0 as HostActivity
        arg1 as String?
        val state = LoginSupport.state
        // The profile-check fragment opens only for an active state with a user whose hasProfile
        // is exactly false. Every other case opens the access overview.
        if (state.isActive && state.user != null && state.hasProfile == false) {
          ActivityNavigator.start(arg0, FragmentDestination("am_profile_check_fragment"), null, null, 28)
        } else {
          ActivityNavigator.start(arg0, AccessOverviewDestination.instance, null, null, 28)
        }
        Unit2.instance
      }
      28 -> {
        arg0 as HostActivity
        val joinCode = arg1 as String?
        if (LoginSupport.state.isActive) {
          val extras = Bundle()
          if (joinCode != null) {
            extras.putString("extra_join_code", joinCode)
          }
          ActivityNavigator.start(arg0, AccessOverviewDestination.instance, null, extras, 20)
        }
        Unit2.instance
      }
      else -> {
        // Same as case 28, except the optional code goes under the voucher-code extra.
        arg0 as HostActivity
        val voucherCode = arg1 as String?
        if (LoginSupport.state.isActive) {
          val extras = Bundle()
          if (voucherCode != null) {
            extras.putString("extra_voucher_code", voucherCode)
          }
          ActivityNavigator.start(arg0, AccessOverviewDestination.instance, null, extras, 20)
        }
        Unit2.instance
      }
    }
  }
}
