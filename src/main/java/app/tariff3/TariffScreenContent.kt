/*
 * Emits a padded, full-size box for one of two screens and fills it. Kind 0 shows tariff details
 * through ScreenComposables.StateContent, and kind 1 shows the settings overview through
 * ComposeUiHelpers.SettingsContent. invoke receives padding in p1, the composer in p2 and changed
 * flags in p3, and both branches share the same skip test and node setup. Fields are reused with
 * different types per kind, so each branch casts them back according to the constructor that ran.
 * The settings branch remembers eight callback objects in a fixed slot order before calling its
 * screen.
 */
package app.tariff3

import android.content.Context
import app.contextactions.ContextAction
import app.core.MixedComponent
import app.dispatch3.NavController
import app.compose.screens.InvoiceNavAction
import app.lambda.ComposableLambdas
import app.layout.BoxPolicies
import app.layout.Paddings
import app.layout.PositionTracker
import app.layout.SizeModifiers
import app.links.ContextLauncher
import app.navactions.NavControllerAction
import app.node.NodeSetters
import app.ui.helpers.ScreenComposables
import app.runtime.ComposerDefaults
import app.coroutines2.MutableValueHolder
import app.runtime.UiComposerImpl
import app.runtime.Updaters
import app.coroutines2.ValueHolder
import app.ui.ScreenLambda
import app.settingsactions.SettingsOverviewAction
import app.dispatch8.SwitchLambda
import app.ui.Alignments
import predicate.util.ModifierCompanion
import app.ui.ModifierMaterializer
import app.ui11.ComposeUiHelpers
import app.uistate.UiState
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffdetails.TariffDetailsViewModel
import com.bravara.lib.mobile_ui.settings.presentation.overview.SettingsOverviewViewModel

class TariffScreenContent : (Any?, Any?, Any?) -> Unit {
    /**
     * 0 for the tariff details constructor; 1, handled by the else branch, for the settings
     * constructor.
     */
    private var kind = 0
    /**
     * Kind 0 reads its UiState for the loader state and passes the holder to ScreenLambda; kind 1
     * hands it to SwitchLambda.
     */
    private lateinit var pageState: MutableValueHolder
    /**
     * The TariffDetailsViewModel for kind 0, the item selection callback for kind 1.
     */
    private var model: Any? = null
    private var onNavigate: Any? = null
    /**
     * A click callback for kind 0, the ValueHolder with the settings UiState for kind 1.
     */
    private var onClick: Any? = null
    /**
     * First MutableValueHolder for kind 0, SettingsOverviewViewModel for kind 1.
     */
    private var stateA: Any? = null
    /**
     * Second MutableValueHolder for kind 0, NavController for kind 1.
     */
    private var stateB: Any? = null
    private lateinit var flowHolder: MixedComponent
    private lateinit var context: Context

    /**
     * Stores the tariff details inputs; stateA and stateB hold the two MutableValueHolders passed
     * on to ScreenLambda.
     */
    constructor(
        context: Context,
        viewModel: TariffDetailsViewModel,
        pageState: MutableValueHolder,
        firstState: MutableValueHolder,
        secondState: MutableValueHolder,
        flowHolder: MixedComponent,
        onNavigate: () -> Unit,
        onClick: () -> Unit
    ) {
        kind = 0
        this.pageState = pageState
        model = viewModel
        this.flowHolder = flowHolder
        this.onNavigate = onNavigate
        this.onClick = onClick
        stateA = firstState
        stateB = secondState
        this.context = context
    }

    /**
     * Stores the settings inputs into the shared fields with the mapping noted on each field.
     */
    constructor(
        viewModel: SettingsOverviewViewModel,
        context: Context,
        flowHolder: MixedComponent,
        navController: NavController,
        onNavigate: () -> Unit,
        onItemSelected: (Any?) -> Unit,
        uiState: ValueHolder,
        pageState: MutableValueHolder
    ) {
        kind = 1
        stateA = viewModel
        this.context = context
        this.flowHolder = flowHolder
        stateB = navController
        this.onNavigate = onNavigate
        model = onItemSelected
        onClick = uiState
        this.pageState = pageState
    }

    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        when (kind) {
            0 -> {
                val paddingValues = p1 as PositionTracker
                val composer = p2 as UiComposerImpl
                var changedFlags = p3 as Int
                // The bits masked by 6 describe paddingValues. When the caller left them unset,
                // the composer compares the padding and records 4 for changed or 2 for unchanged.
                // Example: p3 of 16 with the same padding becomes 18.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if (composer.changed(paddingValues)) 4 else 2
                }
                // The second argument is false only when flags and 0x13 equal 18. The 18 from the
                // example gives false, while 16 with changed padding becomes 20, masks to 16 and
                // gives true.
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val fillMaxSize = SizeModifiers.fillMaxSize
                    val modifier = Paddings.padding(ModifierCompanion.instance, paddingValues).then(fillMaxSize)
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
                    // The key hash, local values and materialized modifier are gathered before the
                    // node starts, then written into it by the setters below.
                    val keyHash = composer.compositeKeyHash.hashCode()
                    val localValues = composer.currentLocalValues()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeSetters.nodeFactory
                    // Box layout node holding the padded screen content
                    composer.startReusableNode()
                    // inserting is true when the node is new, so it is created; otherwise the
                    // existing node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Each setter writes one property to the current node, so these calls must sit
                    // between startReusableNode and end.
                    Updaters.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Updaters.set(composer, localValues, NodeSetters.setLocalValues)
                    Updaters.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    Updaters.initialize(composer, NodeSetters.initializer)
                    Updaters.set(composer, materialized, NodeSetters.setModifier)
                    // The loader state is read from pageState on every run. ScreenLambda receives
                    // all eight captured inputs and is remembered under a fixed key with the
                    // composer.
                    ScreenComposables.StateContent(
                        fillMaxSize,
                        (pageState.value as UiState).contentLoaderState,
                        false,
                        false,
                        null,
                        null,
                        ComposableLambdas.remember(
                            468304244,
                            ScreenLambda(
                                context,
                                model as TariffDetailsViewModel,
                                pageState,
                                stateA as MutableValueHolder,
                                stateB as MutableValueHolder,
                                flowHolder,
                                onNavigate as () -> Unit,
                                onClick as () -> Unit
                            ),
                            composer
                        ),
                        composer,
                        1572870,
                        60
                    )
                    // Closes the node opened by startReusableNode; the two must stay paired.
                    composer.end(true)
                } else {
                    // Nothing relevant changed, so the whole group is skipped.
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // These casts assume the settings constructor filled the fields.
                val viewModel = stateA as SettingsOverviewViewModel
                val navController = stateB as NavController
                val paddingValues = p1 as PositionTracker
                val composer = p2 as UiComposerImpl
                var changedFlags = p3 as Int
                if ((changedFlags and 6) == 0) {
                    // Same padding check as the tariff branch.
                    changedFlags = changedFlags or if (composer.changed(paddingValues)) 4 else 2
                }
                if (composer.shouldExecute(changedFlags and 1, (changedFlags and 0x13) != 18)) {
                    val modifier = Paddings.padding(ModifierCompanion.instance, paddingValues).then(SizeModifiers.fillMaxSize)
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.topStart, false)
                    val keyHash = composer.compositeKeyHash.hashCode()
                    val localValues = composer.currentLocalValues()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = NodeSetters.nodeFactory
                    // Box layout node holding the padded screen content
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Updaters.set(composer, localValues, NodeSetters.setLocalValues)
                    Updaters.setKeyHash(composer, keyHash, NodeSetters.setKeyHash)
                    Updaters.initialize(composer, NodeSetters.initializer)
                    Updaters.set(composer, materialized, NodeSetters.setModifier)
                    // The current settings state is read from the holder each time this branch
                    // runs.
                    val uiState = (onClick as ValueHolder).value as UiState
                    val empty = ComposerDefaults.empty
                    // Each callback is remembered and only recreated when its inputs change
                    val firstActionChanged = composer.changedInstance(viewModel)
                    // rememberedValue reads slots in call order, so the eight remember blocks here
                    // must keep their order or each would get another one's cached object.
                    var firstAction = composer.rememberedValue()
                    if (firstActionChanged || firstAction === empty) {
                        firstAction = SettingsOverviewAction(viewModel, 1)
                        composer.updateRememberedValue(firstAction)
                    }
                    // Keyed on viewModel like the first action; only the mode 2 differs.
                    val secondActionChanged = composer.changedInstance(viewModel)
                    var secondAction = composer.rememberedValue()
                    if (secondActionChanged || secondAction === empty) {
                        secondAction = SettingsOverviewAction(viewModel, 2)
                        composer.updateRememberedValue(secondAction)
                    }
                    // The non-short-circuit or runs both changedInstance checks every time,
                    // keeping each comparison's stored value current. With || the viewModel check
                    // would be skipped whenever context changed.
                    val contextActionChanged = composer.changedInstance(context) or composer.changedInstance(viewModel)
                    var contextAction = composer.rememberedValue()
                    if (contextActionChanged || contextAction === empty) {
                        contextAction = ContextAction(11, context, viewModel)
                        composer.updateRememberedValue(contextAction)
                    }
                    val launcherChanged = composer.changedInstance(context)
                    var launcher = composer.rememberedValue()
                    if (launcherChanged || launcher === empty) {
                        launcher = ContextLauncher(context, 4)
                        composer.updateRememberedValue(launcher)
                    }
                    val firstInvoiceChanged = composer.changedInstance(flowHolder)
                    var firstInvoiceAction = composer.rememberedValue()
                    if (firstInvoiceChanged || firstInvoiceAction === empty) {
                        firstInvoiceAction = InvoiceNavAction(flowHolder, 12)
                        composer.updateRememberedValue(firstInvoiceAction)
                    }
                    val switchChanged = composer.changedInstance(context)
                    var switchAction = composer.rememberedValue()
                    if (switchChanged || switchAction === empty) {
                        // SwitchLambda also captures pageState, but only a context change rebuilds
                        // it.
                        switchAction = SwitchLambda(2, pageState, context)
                        composer.updateRememberedValue(switchAction)
                    }
                    val navChanged = composer.changedInstance(navController)
                    var navAction = composer.rememberedValue()
                    if (navChanged || navAction === empty) {
                        navAction = NavControllerAction(navController, 3)
                        composer.updateRememberedValue(navAction)
                    }
                    // Second InvoiceNavAction with mode 13, keyed on flowHolder like the first.
                    val secondInvoiceChanged = composer.changedInstance(flowHolder)
                    var secondInvoiceAction = composer.rememberedValue()
                    if (secondInvoiceChanged || secondInvoiceAction === empty) {
                        secondInvoiceAction = InvoiceNavAction(flowHolder, 13)
                        composer.updateRememberedValue(secondInvoiceAction)
                    }
                    // onNavigate and the selection callback in model are passed directly; the
                    // other eight callbacks are the remembered objects.
                    ComposeUiHelpers.SettingsContent(
                        uiState,
                        firstAction as (Any?) -> Unit,
                        secondAction as (Any?) -> Unit,
                        contextAction as () -> Unit,
                        launcher as () -> Unit,
                        firstInvoiceAction as () -> Unit,
                        switchAction as (Any?) -> Unit,
                        navAction as () -> Unit,
                        onNavigate as () -> Unit,
                        secondInvoiceAction as () -> Unit,
                        model as (Any?) -> Unit,
                        composer,
                        0
                    )
                    // Closes the box node for the settings branch.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
