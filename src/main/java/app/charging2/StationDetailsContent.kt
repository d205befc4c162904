package app.charging2

import app.charging6.ChargingStationMap
import app.charging6.ObserveHinterEvents
import app.compose.ComposableLambdaFactory
import app.coroutines2.ComposerEmpty2
import app.coroutines2.ComposerImpl
import app.coroutines2.ComposerKt
import app.layout2.AlignScope
import app.layout2.CompositionLocalResolver
import app.layout2.LocalsResolver
import app.layout2.SizeKt
import app.node.ComposeNodeSetters
import app.order.ui.EvveViaUtils
import app.theme.ProvideAppTheme
import app.ui.ComposeStateHolder

import app.navigation.compose.NavigationEffects
import com.bravara.lib.mobile_ui.features.map.stationdetails.ChargingStationDetailsActivity

import lifecycle.LifecycleLocals

import predicate.util.Alignment
import predicate.util.ComposedModifier
import predicate.util.ModifierCompanion

/**
 * Mode 0 wraps a mode 1 copy of this lambda in the app theme; any other mode draws the map layout,
 * using selectedIndex.
 */
class StationDetailsContent(val activity: ChargingStationDetailsActivity, val selectedIndex: Int?, val mode: Int) : Function2<Any?, Any?, Any> {
    override fun invoke(composer: Any?, num: Any?): Any {
        when(mode) {
            0 -> {
                val composerImpl = composer as ComposerImpl

                val changed = num as Int

                val defaultValue = ChargingStationDetailsActivity.DEFAULT_VALUE
                // The low two bits of changed decide whether the body runs or the whole group is
                // skipped and its previous output kept.
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The fixed key lets the composer hand back the same inner lambda on every
                    // recomposition.
                    ProvideAppTheme(null, ComposableLambdaFactory.rememberLambda(-1895768432, StationDetailsContent(activity, selectedIndex, 1), composerImpl), composerImpl, 48)
                } 
            else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val composerImpl = composer as ComposerImpl

                val changed = num as Int
                val defaultValue = ChargingStationDetailsActivity.DEFAULT_VALUE

                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val modifier_1 = LocalsResolver.resolve(ModifierCompanion)
                    val closureFactory = CompositionLocalResolver.measurePolicy(Alignment.topStart, false)
                    val hashCode = composerImpl.compoundKeyHash.hashCode()
                    val closureCompositionContext = composerImpl.currentCompositionLocalMap()
                    val modifier_2 = ComposedModifier.materialize(composerImpl, modifier_1)

                    // Create a new layout node or reuse the existing one, then apply its properties
                    val constructor2 = ComposeNodeSetters.constructor
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(constructor2)
                    } 
                    else {
                        composerImpl.useNode()
                    }
                    val setter = ComposeNodeSetters.setMeasurePolicy
                    ComposerKt.set(composerImpl, closureFactory, setter)
                        
                    val setter2 = ComposeNodeSetters.setLocalMap
                    ComposerKt.set(composerImpl, closureCompositionContext, setter2)
                        
                    val setter3 = ComposeNodeSetters.setKeyHash
                    ComposerKt.setHash(composerImpl, hashCode, setter3)
                    val setter4 = ComposeNodeSetters.initializer
                    ComposerKt.initialize(composerImpl, setter4)
                    val setter5 = ComposeNodeSetters.setModifier
                    ComposerKt.set(composerImpl, modifier_2, setter5)
                    // This group is closed by end(false) below, before end(true) closes the node
                    // opened above, so the order of those two calls matters.
                    composerImpl.startReplaceGroup(1662502514)
                        
                    val navController = EvveViaUtils.rememberMapContent(arrayOf(), composerImpl)
                    val navController_2 = navController
                    val navigator = activity.lifecycleOwnerNavigator
                    NavigationEffects(navigator, navController_2, activity)
                        
                    val navigator_2 = activity.lifecycleOwnerNavigator
                    // A null selectedIndex starts at index 0.
                    OnValueChange.render(navController_2, navigator_2, if (selectedIndex == null) 0 else selectedIndex, composerImpl, 0)
                        
                    var remembered = composerImpl.rememberedValue()
                    // The empty marker means nothing is remembered yet, so the holder is created
                    // once and reused on later recompositions.
                    if (remembered === ComposerEmpty2.value) { 
                        remembered = ComposeStateHolder()
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val stateHolder = remembered as ComposeStateHolder
                    val eventQueue = activity.hinterEventQueue
                    // The same holder goes to the event observer and to the map, so events
                    // collected here reach the map.
                    ObserveHinterEvents(stateHolder, eventQueue, composerImpl.consume(LifecycleLocals.localLifecycleOwner), composerImpl, 6)
                        
                    // The map is centred and fills the whole box, since fraction 1.0f means full
                    // size.
                    val modifier_3 = SizeKt.fill(AlignScope.instance.align(ModifierCompanion, Alignment.center), 1.0f)
                    ChargingStationMap(modifier_3, stateHolder, composerImpl, 48)
                    composerImpl.end(false)
                    composerImpl.end(true)
                } 
                else {
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
