/*
 * Serves many screen bodies, one fling-distance rule, one navigation-argument step, one
 * pointer-input modifier factory and one span-typeface step through a single three-argument
 * function object. The kind given at construction selects the branch in invoke. Target and payload
 * hold that branch's captured values and are cast on entry to the types the branch expects. Most
 * branches take a composer as a2 and a flags Int as a3. They run their body only when comp.O
 * accepts the flags and otherwise call only comp.R. Callbacks built inside a body are replaced
 * only when comp.h or comp.f reports a changed input or comp.L yields the m_2.a marker; otherwise
 * the value from comp.L is passed on.
 */
package app.compose.screens

import app.ui.h9_2
import app.ui.m9_2
import app.ui.nd_2
import app.ui.ra_2
import a5.p_2
import android.graphics.Typeface
import android.text.Spannable
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import com.bravara.ev.R
import com.bravara.lib.domain.appconfig.model.remoteconfig.ComfortTariffConfig
import com.bravara.lib.domain.base.model.AuthError
import com.bravara.lib.mobile_ui.autocharge.screen.plugin.AutoChargePlugInViewModel
import com.bravara.lib.mobile_ui.charginghistory.ChargingHistoryViewModel
import com.bravara.lib.mobile_ui.sellator.search.AddressSearchViewModel
import com.bravara.lib.mobile_ui.gardatra.GardaTraViewModel
import com.bravara.lib.mobile_ui.features.userprofile.databank.scene.creditcard.EnterCreditCardViewModel
import com.bravara.lib.mobile_ui.filter.FilterViewModel
import com.bravara.lib.mobile_ui.filter.operator.OperatorFilterViewModel
import com.bravara.lib.mobile_ui.invoice.presentation.transactions.TransactionsViewModel
import com.bravara.lib.mobile_ui.orderflow.ui.advantagetariff.AdvantageTariffScreenViewModel
import app.coroutines2.k0_2
import app.coroutines2.m_2
import app.coroutines2.s_2
import app.coroutines2.t_2
import app.coroutines2.z0_2
import app.coroutines2.z2_2
import app.navstate.q0_2
import app.dispatch3.l0_2
import app.session2.ThemeColors
import app.dispatch5.y_2
import h5.d0_2
import h5.j
import app.dispatch6.l1_2
import app.dispatch6.v_2
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import app.gardatra.ChargingSessionUiModel
import app.theme.AppThemeKt
import app.theme.AppTypography
import app.ui.screens2.DimenResolver
import app.ui.screens2.ImageResolver
import predicate.util.o_2
import app.ui13.i0_2
import app.layout2.c2_2
import app.layout2.j2_2
import app.layout2.k_2
import app.layout2.w1_2
import app.layout2.w_2
import app.layout2.z_2
import app.util2.AppUtils

/**
 * Kind selects one of thirty behaviours: 0 to 28 explicitly, while every other value, including
 * negatives, falls into the charging-history branch. Target and payload are typed Any? so that one
 * class can carry any branch's data. A mismatch between kind and the stored values shows up as a
 * ClassCastException when invoke runs, not at construction.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(val kind: Int, val target: Any?, val payload: Any?) : r50.e_2<Any?, Any?, Any?, Any> {

	/**
	 * Binds kind 25, so invoke renders the already-booked error for this dialog and uses the
	 * callback as its acknowledge action.
	 */
	constructor(bookedDialog: gt.i_2, onAcknowledge: r50.a_2<Unit>) : this(25, bookedDialog, onAcknowledge)

	/**
	 * Binds kind 26, the already-cancelled counterpart of the constructor above.
	 */
	constructor(cancelledDialog: gt.l_2, onAcknowledge: r50.a_2<Unit>) : this(26, cancelledDialog, onAcknowledge)

	/**
	 * Most branches return Unit. Kind 7 returns the chosen Float distance, kind 16 returns the
	 * modifier from createPointerHandler, and kind 19 passes on the result of BufferedChannel.c.
	 * What a1, a2 and a3 mean depends on the branch: in the composable branches a2 is the composer
	 * and a3 the flags, and a1 is the insets or scope value when the branch reads it.
	 */
	override fun invoke(a1: Any?, a2: Any?, a3: Any?): Any {
		return when (kind) {
			0 -> {
				val screenModel = target as ka.f_2
				val state = payload as z0_2<*>
				val insets = a1 as w1_2
				val comp = a2 as s_2
				var flags = a3 as Int
				// Bits 2 and 4 are added only when neither is present yet: 4 when comp.f(insets)
				// is true, 2 otherwise. For example, an incoming 16 becomes 18 when comp.f is
				// false and 20 when it is true.
				if ((flags and 6) == 0) {
					flags = flags or if (comp.f(insets)) 4 else 2
				}
				// The second argument is false only when the bits under 0x13 equal 18 exactly,
				// meaning bits 16 and 2 are set and bit 1 is clear. Continuing the example, 18
				// gives false, while 20 masks to 16 and gives true. An incoming 0 becomes 2 or 4
				// and also gives true.
				if (comp.O(flags and 1, (flags and 0x13) != 18)) {
					val value = state.value as yz.b_2
					val changed = comp.h(screenModel)
					// The value from comp.L is reused unless comp.h(screenModel) is true or the
					// value is the m_2.a marker. In that case d_2(screenModel, 0) is built and
					// handed to comp.j0 before it is used.
					var onEvent = comp.L()
					if (changed || onEvent === m_2.a) {
						onEvent = d_2(screenModel, 0)
						comp.j0(onEvent)
					}
					// flags shl 3 and 0x70 shifts bits 1, 2 and 4 up three places for the callee.
					// Flags 4 becomes 32 and 2 becomes 16, while 18 becomes 144, which masks to
					// 16.
					b0.z_2.j(value, insets, onEvent as r50.d_2<Any?, Any?, Unit>, comp, flags shl 3 and 0x70)
				} else {
					// Reached when comp.O rejects the flags. The body is skipped, and comp.R is
					// the only call made for this branch on that pass.
					comp.R()
				}
				Unit
			}
			1 -> {
				val viewModel = target as FilterViewModel
				val manager = payload as z2_2<*>
				val comp = a2 as s_2
				val flags = a3 as Int
				// Branches without an insets argument check only the bits under 0x11. An incoming
				// 16 gives false, while 0 or 17 give true.
				if (comp.O(flags and 1, (flags and 0x11) != 16)) {
					// Only field k of the current bw.y_2 state reaches r8.y_2.p. A different value
					// type in manager fails this cast.
					val subCategories = (manager.value as bw.y_2).k
					val changed = comp.h(viewModel)
					var onSubCategoryChange = comp.L()
					if (changed || onSubCategoryChange === m_2.a) {
						// The member reference is rebuilt only when comp.h(viewModel) is true or
						// the comp.L value is the m_2.a marker. Otherwise the earlier object from
						// comp.L is passed on unchanged.
						val reference = ay.g_2(1, viewModel, FilterViewModel::class.java, "onSubCategoryChange",
							"onSubCategoryChange(Lcom/bravara/lib/mobile_ui/filter/components/IconButtonUiModel;)V", 0, 7)
						comp.j0(reference)
						onSubCategoryChange = reference
					}
					r8.y_2.p(subCategories, onSubCategoryChange as Function1<Any?, Unit>, comp, 0)
				} else {
					comp.R()
				}
				Unit
			}
			2 -> {
				val refreshState = target as bx.i_2
				val onRefresh = payload as r50.d_2<Any?, Any?, Unit>
				val comp = a2 as s_2
				val flags = a3 as Int
				if (comp.O(flags and 1, (flags and 0x11) != 16)) {
					// Target must be both a bx.i_2 and a bx.h_2, since only field a is read
					// through the second cast. onRefresh is passed through unchanged.
					yb.b_2.j((refreshState as bx.h_2).a, onRefresh, comp, 0)
				} else {
					comp.R()
				}
				Unit
			}
			3 -> {
				val title = target as String
				val description = payload as String
				val comp = a2 as s_2
				val flags = a3 as Int
				if (comp.O(flags and 1, (flags and 0x11) != 16)) {
					val modifier = o_2.a
					val rowModifier = z1.f_2.B(j2_2.d(modifier, 1.0f), DimenResolver.dimen(comp, R.dimen.margin_medium))
					val rowPolicy = c2_2.a(k_2.a, s3.c_2.o, comp, 0)
					val rowHash = java.lang.Long.hashCode(comp.T)
					val rowLocals = comp.l()
					val rowMod = s3.a_2.c(comp, rowModifier)
					val nodeFactory = s4.g_2.b
					// Opens a layout node. comp.S chooses between comp.k(nodeFactory) and comp.m0,
					// and then the measure policy, locals, key hash and modifier are applied in
					// that order. The matching close is one of the two comp.p(true) calls at the
					// end of this branch.
					comp.c0()
					if (comp.S) {
						comp.k(nodeFactory)
					} else {
						comp.m0()
					}
					val setMeasurePolicy = s4.g_2.f
					t_2.z(comp, rowPolicy, setMeasurePolicy)
					val setLocals = s4.g_2.e
					t_2.z(comp, rowLocals, setLocals)
					val setKeyHash = s4.g_2.g
					t_2.p(comp, rowHash, setKeyHash)
					val applyKeyHash = s4.g_2.h
					t_2.v(comp, applyKeyHash)
					val setModifier = s4.g_2.d
					t_2.z(comp, rowMod, setModifier)
					val iconModifier = z1.f_2.F(modifier, 0.0f, 0.0f, DimenResolver.dimen(comp, R.dimen.margin_medium), 0.0f, 11)
					t1.n_2.c(ImageResolver.painterResource(R.drawable.ic24_sepa, comp, 0), null, iconModifier, null, null, 0.0f, null, comp,
						e4.c_2.`$stable` or 0x30, 120)
					// A column nested inside the row's node holds the title and the description,
					// so both texts come after the icon within the same row.
					val col = w_2.a(k_2.c, s3.c_2.v, comp, 0)
					val colHash = java.lang.Long.hashCode(comp.T)
					val colLocals = comp.l()
					val colMod = s3.a_2.c(comp, modifier)
					comp.c0()
					if (comp.S) {
						comp.k(nodeFactory)
					} else {
						comp.m0()
					}
					t_2.z(comp, col, setMeasurePolicy)
					t_2.z(comp, colLocals, setLocals)
					// y_2.B takes the key hash and both setter values in one call, where the row
					// above used t_2.p followed by t_2.v.
					y_2.B(colHash, comp, setKeyHash, comp, applyKeyHash)
					t_2.z(comp, colMod, setModifier)
					val typographyLocal = AppThemeKt.LocalTypography
					val textStyleLabel = (comp.j(typographyLocal) as AppTypography).l
					val colorsLocal = AppThemeKt.LocalColors
					// The safe calls let a missing ThemeColors or nested entry reach
					// yb.b_2.toColor as null instead of throwing.
					val titleColor = (comp.j(colorsLocal) as ThemeColors?)?.h()?.g()
					nd_2.b(title, null, yb.b_2.toColor(titleColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, textStyleLabel, comp, 0,
						0, 131066)
					// Two top paddings are stacked on the description, default_margin_tiny first
					// and then margin_very_small, which sets it apart from the title.
					val descriptionModifier = z1.f_2.F(z1.f_2.F(modifier, 0.0f, DimenResolver.dimen(comp, R.dimen.default_margin_tiny), 0.0f, 0.0f,
						13), 0.0f, DimenResolver.dimen(comp, R.dimen.margin_very_small), 0.0f, 0.0f, 13)
					// The description style is typography q with a single override, 18.2 passed
					// through pp.c_2.v. Every other argument keeps its default.
					val textStyle = q0_2.a((comp.j(typographyLocal) as AppTypography).q, 0L, 0L, null, null, 0L, null, null, 0, pp.c_2.v(18.2),
						null, null, 0, 16646143)
					val descriptionColor = (comp.j(colorsLocal) as ThemeColors?)?.h()?.h()
					nd_2.b(description, descriptionModifier, yb.b_2.toColor(descriptionColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
						textStyle, comp, 0, 0, 131064)
					// Closes the column and then the row, matching the two c0 calls in reverse
					// order. Removing either call leaves the node nesting unbalanced.
					comp.p(true)
					comp.p(true)
				} else {
					comp.R()
				}
				Unit
			}
			4 -> {
				val label = target as String
				val onClick = payload as r50.a_2<Unit>
				val comp = a2 as s_2
				val flags = a3 as Int
				if (comp.O(flags and 1, (flags and 0x11) != 16)) {
					val dims = DimenResolver.dimen(comp, R.dimen.margin_medium)
					// The route button is indented by margin_medium on one side, uses the navigate
					// icon and the test tag charge_station_detail.route_button, and receives
					// onClick unchanged.
					t50.a_2.c(z1.f_2.F(o_2.a, dims, 0.0f, 0.0f, 0.0f, 14), label, kr.l_2.e(),
						"charge_station_detail.route_button", R.drawable.ic24_navigate, 0L, onClick, comp, 3072, 32)
				} else {
					comp.R()
				}
				Unit
			}
			5 -> {
				val viewModel = target as AdvantageTariffScreenViewModel
				val state = payload as z2_2<*>
				val insets = a1 as w1_2
				val comp = a2 as s_2
				var flags = a3 as Int
				if ((flags and 6) == 0) {
					flags = flags or if (comp.f(insets)) 4 else 2
				}
				if (comp.O(flags and 1, (flags and 0x13) != 18)) {
					// Insets are applied on top of j2_2.c, and z1.f_2.t then wraps the result.
					val paddedModifier = z1.f_2.t(z1.f_2.A(j2_2.c, insets))
					val screenState = state.value as ey.f_2
					// isLoading is read from the view model rather than from payload and must hold
					// a Boolean, or the cast fails.
					val codeLoading = viewModel.isLoading.value as Boolean
					val empty = m_2.a
					// All three callbacks follow the same rule: each is rebuilt only when
					// comp.h(viewModel) is true or its comp.L value is the m_2.a marker. Their
					// trailing numbers (27, 6 and 7) are passed as they stand.
					val inputChanged = comp.h(viewModel)
					var inputChangeCallback = comp.L()
					if (inputChanged || inputChangeCallback === empty) {
						val reference = ay.g_2(1, viewModel, AdvantageTariffScreenViewModel::class.java, "onInputChange",
							"onInputChange(Ljava/lang/String;)V", 0, 27)
						comp.j0(reference)
						inputChangeCallback = reference
					}
					val infoChanged = comp.h(viewModel)
					var infoCallback = comp.L()
					if (infoChanged || infoCallback === empty) {
						val reference = cq.e_2(0, viewModel, AdvantageTariffScreenViewModel::class.java,
							"onInformationButtonClick", "onInformationButtonClick()V", 0, 6)
						comp.j0(reference)
						infoCallback = reference
					}
					val buttonChanged = comp.h(viewModel)
					var buttonCallback = comp.L()
					if (buttonChanged || buttonCallback === empty) {
						val reference = cq.e_2(0, viewModel, AdvantageTariffScreenViewModel::class.java, "onButtonClick",
							"onButtonClick()V", 0, 7)
						comp.j0(reference)
						buttonCallback = reference
					}
					// The callee receives the modifier, the state, the loading flag and the input,
					// information and button callbacks in that order.
					r8.y_2.a(
						paddedModifier,
						screenState,
						codeLoading,
						inputChangeCallback as Function1<Any?, Unit>,
						infoCallback as r50.a_2<Unit>,
						buttonCallback as r50.a_2<Unit>,
						comp,
						0
					)
				} else {
					comp.R()
				}
				Unit
			}
			6 -> {
				val invoices = target as ArrayList<*>
				val onShowAll = payload as a_2
				val comp = a2 as s_2
				val flags = a3 as Int
				if (comp.O(flags and 1, (flags and 0x11) != 16)) {
					val spacing = DimenResolver.dimen(comp, R.dimen.default_margin_medium_small)
					// The card gets default_margin_medium_small as spacing through z1.f_2.D. The
					// title always comes from the invoices title resource.
					val cardModifier = z1.f_2.D(o_2.a, 0.0f, spacing, 1)
					val title = oy.b_2.y(comp, R.string.profile_invoices_section_invoices_title)
					// An empty invoice list gives a null button label, so gu.b_2.s gets no
					// all-invoices button text. The empty path opens group 591287592 and closes it
					// at once, while the non-empty path passes key 591287593 to the a_2.h helper.
					val buttonLabel = if (invoices.isEmpty()) {
						comp.Y(591287592)
						comp.p(false)
						null
					} else {
						com.google.android.gms.internal.icing.a_2.h(comp, 591287593,
							R.string.profile_invoices_section_button_title, comp, false)
					}
					gu.b_2.s(cardModifier, title, "invoice_overview.button.all_invoices", buttonLabel, onShowAll, comp, 384)
				} else {
					comp.R()
				}
				Unit
			}
			7 -> {
				// Picks the fling target from the velocity direction and the current page offset
				val spec = target as e2.b0_2
				val direction = payload as q5.m_2
				val velocity = a1 as Float
				var distance = a2 as Float
				val offset = a3 as Float
				// pastHalfwayPoint starts as ps.e_2.H(spec, velocity). It is inverted when the
				// orientation is not Vertical and the direction is not Ltr, so horizontal
				// right-to-left layouts read it the other way round.
				var pastHalfwayPoint = ps.e_2.H(spec, velocity)
				val orientation = spec.l().e
				var directionSignum = 0
				if (orientation != v1.f2_2.Vertical && direction != q5.m_2.Ltr) {
					pastHalfwayPoint = !pastHalfwayPoint
				}
				val remainder = spec.l().b
				// When remainder is 0 the division is skipped and the fraction is taken as 0, so a
				// zero divisor never reaches the later ratio checks.
				val snappedFraction = if (remainder == 0) {
					0f
				} else {
					ps.e_2.D(spec) / remainder
				}
				// stepOffset keeps only the fractional part, with the sign of snappedFraction,
				// because toInt truncates toward zero. For example, 2.7 gives about 0.7 and -1.2
				// gives about -0.2.
				val stepOffset = snappedFraction - snappedFraction.toInt()
				val density = spec.q
				// A velocity whose magnitude reaches the density-converted threshold sets
				// directionSignum to 1 when positive and 2 when negative. A fast positive velocity
				// then returns offset, and a fast negative one leaves distance as passed in.
				if (!(abs(velocity) < density.a0(w1.k_2.a_3))) {
					directionSignum = if (velocity > 0.0f) 1 else 2
				}
				// For slow movement three tests run in order. A fractional part above 0.5 lets
				// pastHalfwayPoint decide. Otherwise, if the fraction reaches min(threshold,
				// n()/2) / n(), the inverted flag decides, and with a threshold above n()/2 that
				// ratio is 0.5. Failing both, the smaller magnitude wins: distance 30 against
				// offset 50 keeps 30, while distance 80 against offset 50 gives 50.
				if (directionSignum == 0) {
					val condition = if (abs(stepOffset) > 0.5f) {
						pastHalfwayPoint
					} else if (abs(snappedFraction) >= abs(min(spec.q.a0(e2.e0_2.a), spec.n() / 2.0f) / spec.n())) {
						!pastHalfwayPoint
					} else {
						!(abs(distance) < abs(offset))
					}
					// A true condition makes the result offset, and a false one keeps the incoming
					// distance.
					if (condition) {
						distance = offset
					}
				} else if (directionSignum != 1) {
					if (directionSignum != 2) {
						distance = 0.0f
					}
				} else {
					distance = offset
				}
				distance
			}
			8 -> {
				val viewModel = target as OperatorFilterViewModel
				val state = payload as z2_2<*>
				val insets = a1 as w1_2
				val comp = a2 as s_2
				var flags = a3 as Int
				if ((flags and 6) == 0) {
					flags = flags or if (comp.f(insets)) 4 else 2
				}
				if (comp.O(flags and 1, (flags and 0x13) != 18)) {
					// The info dialog appears when field d of the content is an ew.b_2. p10.r_2.o
					// is called with popUp_cpoFilter just before the dialog, inside group
					// -1969276187.
					val showInfoDialog = ((state.value as ms.a_2<*>).a as ew.g_2).d is ew.b_2
					val empty = m_2.a
					if (showInfoDialog) {
						comp.Y(-1969276187)
						p10.r_2.o("popUp_cpoFilter", comp, 6)
						val changed = comp.h(viewModel)
						var onDismiss = comp.L()
						if (changed || onDismiss === empty) {
							val reference = cq.e_2(0, viewModel, OperatorFilterViewModel::class.java, "onDismissInfoDialog",
								"onDismissInfoDialog()V", 0, 16)
							comp.j0(reference)
							onDismiss = reference
						}
						// The dialog gets its title and message resources, the dismiss reference
						// and a content lambda built from ra_2(viewModel, 4) under key 869495300.
						r8.y_2.l(R.string.operator_info_message_dialog_title,
							R.string.operator_info_message_dialog_message, onDismiss as r50.a_2<Unit>, null,
							l3.e_2.c(869495300, ra_2(viewModel, 4), comp), comp, 1572864, 44)
						comp.p(false)
					} else {
						comp.Y(-1967701108)
						comp.p(false)
					}
					// The state flags are checked in a fixed order: loading first, then c.h with
					// the error view, then c.c, then c.j with a retry view, and the operator list
					// only when all four are false. When several flags are true the earliest one
					// wins, so loading and c.h both true shows only the loading view.
					val loading = (state.value as ms.a_2<*>).c.a
					val modifier = o_2.a
					if (loading) {
						comp.Y(-1967623701)
						y9.c0_2.i(z1.f_2.A(modifier, insets), comp, 0, 0)
						comp.p(false)
					} else if ((state.value as ms.a_2<*>).c.h) {
						comp.Y(-1967469321)
						val errorModifier = z1.f_2.A(modifier, insets)
						val error = (state.value as ms.a_2<*>).c.e
						// The refresh and retry actions depend on comp.f(state) rather than on the
						// view model. b3.l1_2 receives 4 for refresh and 5 for retry.
						val changed = comp.f(state)
						var refreshAction = comp.L()
						if (changed || refreshAction === empty) {
							refreshAction = b3.l1_2(state, 4)
							comp.j0(refreshAction)
						}
						w60.a_2.e(errorModifier, error, refreshAction as r50.a_2<Unit>, comp, 0, 0)
						comp.p(false)
					} else if ((state.value as ms.a_2<*>).c.c) {
						comp.Y(-1967144441)
						r8.y_2.h(z1.f_2.A(modifier, insets), nr.f_2(null, null, null, null, null, 127), comp, 0)
						comp.p(false)
					} else if ((state.value as ms.a_2<*>).c.j) {
						comp.Y(-1966888784)
						val retryModifier = z1.f_2.A(modifier, insets)
						val changed = comp.f(state)
						var retryAction = comp.L()
						if (changed || retryAction === empty) {
							retryAction = b3.l1_2(state, 5)
							comp.j0(retryAction)
						}
						yb.b_2.l(retryModifier, retryAction as r50.a_2<Unit>, comp, 0)
						comp.p(false)
					} else {
						comp.Y(-1966630895)
						val uiContent = (state.value as ms.a_2<*>).a as ew.g_2
						val contentModifier = z1.f_2.A(modifier, insets)
						val items = uiContent.a
						val query = uiContent.c
						val selectedOperator = uiContent.e
						// Four callbacks are prepared in this fixed order before t50.a_2.y, each
						// under the same rebuild rule. onCheckedChanged takes an operator and a
						// Boolean, so it is cast to a two-argument function.
						val selectionChanged = comp.h(viewModel)
						var selectionCallback = comp.L()
						if (selectionChanged || selectionCallback === empty) {
							val reference = bw.w_2(2, viewModel, OperatorFilterViewModel::class.java, "onCheckedChanged",
								"onCheckedChanged(Lcom/bravara/lib/mobile_ui/filter/operator/Operator;Z)V", 0, 2)
							comp.j0(reference)
							selectionCallback = reference
						}
						val saveChanged = comp.h(viewModel)
						var saveCallback = comp.L()
						if (saveChanged || saveCallback === empty) {
							val reference = cq.e_2(0, viewModel, OperatorFilterViewModel::class.java, "onSaveOperatorSelection",
								"onSaveOperatorSelection()V", 0, 19)
							comp.j0(reference)
							saveCallback = reference
						}
						val queryChanged = comp.h(viewModel)
						var queryCallback = comp.L()
						if (queryChanged || queryCallback === empty) {
							val reference = d40.r_2(1, viewModel, OperatorFilterViewModel::class.java, "updateQuery",
								"updateQuery(Ljava/lang/String;)V", 0, 3)
							comp.j0(reference)
							queryCallback = reference
						}
						val clearChanged = comp.h(viewModel)
						var clearCallback = comp.L()
						if (clearChanged || clearCallback === empty) {
							val reference = cq.e_2(0, viewModel, OperatorFilterViewModel::class.java, "onClearQuery",
								"onClearQuery()V", 0, 20)
							comp.j0(reference)
							clearCallback = reference
						}
						t50.a_2.y(
							contentModifier,
							items,
							query,
							selectedOperator,
							selectionCallback as r50.d_2<Any?, Any?, Unit>,
							saveCallback as r50.a_2<Unit>,
							queryCallback as Function1<Any?, Unit>,
							clearCallback as r50.a_2<Unit>,
							comp,
							0
						)
						comp.p(false)
					}
				} else {
					comp.R()
				}
				Unit
			}
			9 -> {
				val handlerState = target as f10.q_2
				val scope = payload as CoroutineScope
				val start = a1 as y3.a_2
				val end = a2 as y3.a_2
				val fraction = a3 as Float
				// f10.h_2 is launched in scope only when handlerState.d() is exactly 0.0f. Any
				// other value, however small, makes this call do nothing and return Unit.
				if (handlerState.d() == 0.0f) {
					scope.launch(block = f10.h_2(handlerState, start, end, fraction, null) as suspend CoroutineScope.() -> Unit)
				}
				Unit
			}
			// Kinds 10 and 15 to 28 call private methods that read target and payload themselves,
			// and invoke returns their result as is.
			10 -> renderDetailsCard(a1, a2, a3)
			11 -> {
				val viewModel = target as AutoChargePlugInViewModel
				val resultState = payload as z0_2<*>
				val comp = a2 as s_2
				val flags = a3 as Int
				if (comp.O(flags and 1, (flags and 0x11) != 16)) {
					val empty = m_2.a
					val refreshChanged = comp.h(viewModel)
					var refreshCallback = comp.L()
					// startPolling becomes the refresh callback. Only field a of the fp.k_2 state
					// reaches r8.y_2.c, between the two callbacks.
					if (refreshChanged || refreshCallback === empty) {
						val reference = cq.e_2(0, viewModel, AutoChargePlugInViewModel::class.java, "startPolling",
							"startPolling()V", 0, 26)
						comp.j0(reference)
						refreshCallback = reference
					}
					val summary = (resultState.value as fp.k_2).a
					val unpluggedChanged = comp.h(viewModel)
					var unpluggedCallback = comp.L()
					if (unpluggedChanged || unpluggedCallback === empty) {
						val reference = cq.e_2(0, viewModel, AutoChargePlugInViewModel::class.java,
							"onPlugCableUnpluggedCheckChange", "onPlugCableUnpluggedCheckChange()V", 0, 27)
						comp.j0(reference)
						unpluggedCallback = reference
					}
					r8.y_2.c(o_2.a, refreshCallback as r50.a_2<Unit>, summary, unpluggedCallback as r50.a_2<Unit>, comp, 6)
				} else {
					comp.R()
				}
				Unit
			}
			12 -> {
				val viewModel = target as EnterCreditCardViewModel
				val cardState = payload as z2_2<*>
				val insets = a1 as w1_2
				val comp = a2 as s_2
				var flags = a3 as Int
				if ((flags and 6) == 0) {
					flags = flags or if (comp.f(insets)) 4 else 2
				}
				if (comp.O(flags and 1, (flags and 0x13) != 18)) {
					val content = cardState.value as hu.g_2
					val empty = m_2.a
					// The value decides the screen. The hu.f_2.a object shows y9.c0_2.i, an hu.d_2
					// shows the card form with four view-model callbacks, and an hu.e_2 shows
					// w60.a_2.e with a no-connection message and a refetch retry. Any other value
					// ends in the throwable returned by y_2.A.
					when (content) {
						hu.f_2.a -> {
							comp.Y(-131232709)
							y9.c0_2.i(null, comp, 0, 1)
							comp.p(false)
						}
						is hu.d_2 -> {
							comp.Y(-131110631)
							val paddedModifier = z1.f_2.A(o_2.a, insets)
							// cardState.value is read and cast a second time instead of reusing
							// content, so both reads happen within the same call.
							val credit = cardState.value as hu.d_2
							val webViewChanged = comp.h(viewModel)
							var webViewCallback = comp.L()
							if (webViewChanged || webViewCallback === empty) {
								// These fp.c_2 and d40.r_2 references are assigned straight to
								// their variables rather than through a local reference, but they
								// follow the same rebuild rule.
								webViewCallback = fp.c_2(0, viewModel, EnterCreditCardViewModel::class.java, "notifyWebViewFinished",
									"notifyWebViewFinished()V", 0, 7)
								comp.j0(webViewCallback)
							}
							val redirectChanged = comp.h(viewModel)
							var payOneRedirect = comp.L()
							if (redirectChanged || payOneRedirect === empty) {
								payOneRedirect = d40.r_2(1, viewModel, EnterCreditCardViewModel::class.java, "handlePayOneRedirectUrl",
									"handlePayOneRedirectUrl(LPayOneRedirectAction;)V", 0, 9)
								comp.j0(payOneRedirect)
							}
							val dialogChanged = comp.h(viewModel)
							var dialogState = comp.L()
							if (dialogChanged || dialogState === empty) {
								val reference = d40.r_2(1, viewModel, EnterCreditCardViewModel::class.java,
									"updateDialogState",
									"updateDialogState(Lcom/bravara/lib/mobile_ui/features/userprofile/databank/scene/creditcard/state/EnterCreditCardDialogState;)V",
									0, 10)
								comp.j0(reference)
								dialogState = reference
							}
							val registerChanged = comp.h(viewModel)
							var registerCardCallback = comp.L()
							if (registerChanged || registerCardCallback === empty) {
								val reference = d40.r_2(1, viewModel, EnterCreditCardViewModel::class.java,
									"registerCreditCard",
									"registerCreditCard(Lcom/bravara/lib/domain/order/model/StartCreditCardVerification;)V",
									0, 11)
								comp.j0(reference)
								registerCardCallback = reference
							}
							com.bumptech.glide.d_2.g(
								paddedModifier,
								credit,
								webViewCallback as r50.a_2<Unit>,
								payOneRedirect as Function1<Any?, Unit>,
								dialogState as Function1<Any?, Unit>,
								registerCardCallback as Function1<Any?, Unit>,
								comp,
								0
							)
							comp.p(false)
						}
						is hu.e_2 -> {
							comp.Y(-130478138)
							// The error message always comes from
							// error_network_no_connection_message, whatever led to the hu.e_2
							// state.
							val error = AuthError(message = oy.b_2.y(comp, R.string.error_network_no_connection_message))
							val retryChanged = comp.h(viewModel)
							var retryCallback = comp.L()
							if (retryChanged || retryCallback === empty) {
								val reference = fp.c_2(0, viewModel, EnterCreditCardViewModel::class.java,
									"fetchCreditCardFormHtml", "fetchCreditCardFormHtml()V", 0, 8)
								comp.j0(reference)
								retryCallback = reference
							}
							w60.a_2.e(null, error, retryCallback as r50.a_2<Unit>, comp, 0, 1)
							comp.p(false)
						}
						else -> throw y_2.A(comp, 272860406, false)
					}
				} else {
					comp.R()
				}
				Unit
			}
			13 -> {
				val viewModel = target as TransactionsViewModel
				val invoicesState = payload as z2_2<*>
				val insets = a1 as w1_2
				val comp = a2 as s_2
				var flags = a3 as Int
				if ((flags and 6) == 0) {
					flags = flags or if (comp.f(insets)) 4 else 2
				}
				if (comp.O(flags and 1, (flags and 0x13) != 18)) {
					val modifier = z1.f_2.A(o_2.a, insets)
					val uiModel = invoicesState.value as fx.d_2
					// isRefreshing comes from the view model rather than from invoicesState and
					// must hold a Boolean.
					val isLoading = viewModel.isRefreshing.value as Boolean
					val changed = comp.h(viewModel)
					var refreshCallback = comp.L()
					if (changed || refreshCallback === m_2.a) {
						// refreshScreen takes a Boolean, so the reference is cast to a
						// one-argument function before m1.a_2.t receives it.
						val reference = d40.r_2(1, viewModel, TransactionsViewModel::class.java, "refreshScreen",
							"refreshScreen(Z)V", 0, 12)
						comp.j0(reference)
						refreshCallback = reference
					}
					m1.a_2.t(modifier, uiModel, isLoading, refreshCallback as Function1<Any?, Unit>, comp, 0)
				} else {
					comp.R()
				}
				Unit
			}
			14 -> {
				val viewModel = target as AddressSearchViewModel
				val searchState = payload as z2_2<*>
				val insets = a1 as w1_2
				val comp = a2 as s_2
				var flags = a3 as Int
				if ((flags and 6) == 0) {
					flags = flags or if (comp.f(insets)) 4 else 2
				}
				if (comp.O(flags and 1, (flags and 0x13) != 18)) {
					val modifier = z1.f_2.A(o_2.a, insets)
					// Only field f of the gq.a_2 state reaches k9.a_2.s, along with four history
					// callbacks.
					val uiModel = (searchState.value as gq.a_2).f
					val empty = m_2.a
					val historyChanged = comp.h(viewModel)
					var historyClickCallback = comp.L()
					if (historyChanged || historyClickCallback === empty) {
						val reference = d40.r_2(1, viewModel, AddressSearchViewModel::class.java, "onHistoryItemClick",
							"onHistoryItemClick(Lcom/bravara/lib/domain/seachhistory/model/SearchHistoryItem;)V",
							0, 15)
						comp.j0(reference)
						historyClickCallback = reference
					}
					val deleteChanged = comp.h(viewModel)
					var deleteHistoryCallback = comp.L()
					if (deleteChanged || deleteHistoryCallback === empty) {
						// The delete-section reference is built with gq.q_2 and trailing arguments
						// 8 and 0, where the other three use d40.r_2.
						val reference = gq.q_2(1, viewModel, AddressSearchViewModel::class.java, "onDeleteSearchHistorySection",
							"onDeleteSearchHistorySection(Ljava/util/List;)Lkotlinx/coroutines/Job;", 8, 0)
						comp.j0(reference)
						deleteHistoryCallback = reference
					}
					val swipeChanged = comp.h(viewModel)
					var swipeDeleteCallback = comp.L()
					if (swipeChanged || swipeDeleteCallback === empty) {
						val reference = d40.r_2(1, viewModel, AddressSearchViewModel::class.java,
							"onSwipeToDeleteSearchHistoryItemStart",
							"onSwipeToDeleteSearchHistoryItemStart(Lcom/bravara/lib/domain/seachhistory/model/SearchHistoryItem;)V",
							0, 16)
						comp.j0(reference)
						swipeDeleteCallback = reference
					}
					val undoChanged = comp.h(viewModel)
					var undoDeleteCallback = comp.L()
					if (undoChanged || undoDeleteCallback === empty) {
						val reference = d40.r_2(1, viewModel, AddressSearchViewModel::class.java, "onUndoHistoryDelete",
							"onUndoHistoryDelete(Lcom/bravara/lib/domain/seachhistory/model/SearchHistoryItem;)V",
							0, 17)
						comp.j0(reference)
						undoDeleteCallback = reference
					}
					k9.a_2.s(
						modifier,
						uiModel,
						historyClickCallback as Function1<Any?, Unit>,
						deleteHistoryCallback as Function1<Any?, Unit>,
						swipeDeleteCallback as Function1<Any?, Unit>,
						undoDeleteCallback as Function1<Any?, Unit>,
						comp,
						0
					)
				} else {
					comp.R()
				}
				Unit
			}
			15 -> applyNavArgument(a1, a2, a3)
			16 -> createPointerHandler(a1, a2, a3)
			17 -> renderComfortTariffCard(a1, a2, a3)
			18 -> renderPaddedContent(a1, a2, a3)
			// Forwards to BufferedChannel.c with target as the handler, payload as given, a1 cast
			// to Throwable and a3 cast to h50.i_2.
			19 -> BufferedChannel.c(target as Function1<Throwable, Unit>, payload, a1 as Throwable, a2, a3 as h50.i_2)
			20 -> renderSingleTapButton(a1, a2, a3)
			21 -> renderGardaTraActions(a1, a2, a3)
			22 -> renderGardaTraContent(a1, a2, a3)
			23 -> renderAddItemButton(a1, a2, a3)
			24 -> renderInvoiceItem(a1, a2, a3)
			25 -> renderAlreadyBookedError(a1, a2, a3)
			26 -> renderAlreadyCancelledError(a1, a2, a3)
			27 -> applySpanTypeface(a1, a2, a3)
			28 -> renderMyProfileItem(a1, a2, a3)
			else -> {
				// Every kind not matched above, including negatives and values above 28, lands
				// here and expects a ChargingHistoryViewModel target. It follows the same flag
				// rule as kind 0.
				val viewModel = target as ChargingHistoryViewModel
				val screenState = payload as z0_2<*>
				val insets = a1 as w1_2
				val comp = a2 as s_2
				var flags = a3 as Int
				if ((flags and 6) == 0) {
					flags = flags or if (comp.f(insets)) 4 else 2
				}
				if (comp.O(flags and 1, (flags and 0x13) != 18)) {
					val uiModel = screenState.value as ms.a_2<*>
					val changed = comp.h(viewModel)
					var retryAction = comp.L()
					if (changed || retryAction === m_2.a) {
						// j7.d_2(viewModel, 25) is the retry action passed to the history screen.
						retryAction = j7.d_2(viewModel, 25)
						comp.j0(retryAction)
					}
					// flags shl 3 and 0x70 is forwarded here exactly as in kind 0.
					com.bumptech.glide.d_2.c(null, insets, uiModel, retryAction as r50.a_2<Unit>, comp, flags shl 3 and 0x70)
				} else {
					comp.R()
				}
				Unit
			}
		}
	}

	/**
	 * Builds a column in the item scope from a1. It holds two rows with fo.c_2 content, a distance
	 * info text and a divider, then a charging section when AC or DC power is present, then plug
	 * types and an optional badge. Nodes and groups open and close in strict nesting, so every
	 * added c0 needs a matching p(true) and every Y a matching p(false) on the same path.
	 */
	private fun renderDetailsCard(a1: Any?, a2: Any?, a3: Any?): Any {
		val details = target as ho.d_2
		val onAction = payload as Function1<Any?, Unit>
		val itemScope = a1 as b2.b_2
		val comp = a2 as s_2
		var flags = a3 as Int
		if ((flags and 6) == 0) {
			flags = flags or if (comp.f(itemScope)) 4 else 2
		}
		if (comp.O(flags and 1, (flags and 0x13) != 18)) {
			val verticalArrangement = k_2.c
			val horizontalAlignment = s3.c_2.v
			val columnPolicy = w_2.a(verticalArrangement, horizontalAlignment, comp, 0)
			val hash = java.lang.Long.hashCode(comp.T)
			val locals = comp.l()
			val modifier = o_2.a
			val materialized = s3.a_2.c(comp, modifier)
			val nodeFactory = s4.g_2.b
			comp.c0()
			if (comp.S) {
				comp.k(nodeFactory)
			} else {
				comp.m0()
			}
			val setMeasurePolicy = s4.g_2.f
			t_2.z(comp, columnPolicy, setMeasurePolicy)
			val setLocals = s4.g_2.e
			t_2.z(comp, locals, setLocals)
			val setKeyHash = s4.g_2.g
			t_2.p(comp, hash, setKeyHash)
			val applyKeyHash = s4.g_2.h
			t_2.v(comp, applyKeyHash)
			val setModifier = s4.g_2.d
			t_2.z(comp, materialized, setModifier)
			val cardModifier = z1.f_2.D(j2_2.e(modifier, DimenResolver.dimen(comp, R.dimen.car_selector_details_card_item_height)),
				DimenResolver.dimen(comp, R.dimen.margin_medium_large), 0.0f, 2)
			val spacedArrangement = k_2.e
			// The two rows share height and padding and differ only in the fo.c_2 index, 0 or 1,
			// and the key given to l3.e_2.c.
			z1.f_2.c(cardModifier, null, spacedArrangement, null, 2, 0, l3.e_2.c(-9812236, fo.c_2(details, 0), comp), comp, 1597824, 42)
			z1.f_2.c(z1.f_2.D(j2_2.e(modifier, DimenResolver.dimen(comp, R.dimen.car_selector_details_card_item_height)),
				DimenResolver.dimen(comp, R.dimen.margin_medium_large), 0.0f, 2), null, spacedArrangement, null, 2, 0,
				l3.e_2.c(-885840355, fo.c_2(details, 1), comp), comp, 1597824, 42)
			val infoModifier = z1.f_2.F(j2_2.d(modifier, 1.0f), 0.0f, DimenResolver.dimen(comp, R.dimen.margin_medium), 0.0f, 0.0f, 13)
			val infoText = oy.b_2.y(comp, R.string.car_selector_details_distance_info_text)
			val infoStyle = AppUtils.G(comp).s
			val infoColor = AppUtils.E(comp)?.h()?.h()
			nd_2.b(infoText, infoModifier, yb.b_2.toColor(infoColor), 0L, null, null, 0L, o5.k_2(3), 0L, 0, false, 0, 0, infoStyle, comp, 0, 0,
				130040)
			val dividerModifier = z1.f_2.F(modifier, 0.0f, DimenResolver.dimen(comp, R.dimen.car_selector_details_margin_standard), 0.0f, 0.0f, 13)
			val dividerColor = AppUtils.E(comp)?.b()?.d()
			m9_2.j(dividerModifier, 0.0f, yb.b_2.toColor(dividerColor), comp, 0, 2)
			val acPower = details.i
			val plugTypes = details.k
			val dcPower = details.j
			// The charging section is skipped only when both powers are null. With AC 11 and DC
			// null, the section shows and only the AC line appears inside it.
			if (acPower == null && dcPower == null) {
				comp.Y(-1351380951)
				comp.p(false)
			} else {
				comp.Y(-1354467683)
				val chargingModifier = z1.f_2.D(modifier, DimenResolver.dimen(comp, R.dimen.margin_medium), 0.0f, 2)
				val chargingPolicy = w_2.a(verticalArrangement, horizontalAlignment, comp, 0)
				val chargingHash = java.lang.Long.hashCode(comp.T)
				val chargingLocals = comp.l()
				val chargingMaterialized = s3.a_2.c(comp, chargingModifier)
				comp.c0()
				if (comp.S) {
					comp.k(nodeFactory)
				} else {
					comp.m0()
				}
				t_2.z(comp, chargingPolicy, setMeasurePolicy)
				t_2.z(comp, chargingLocals, setLocals)
				y_2.B(chargingHash, comp, setKeyHash, comp, applyKeyHash)
				t_2.z(comp, chargingMaterialized, setModifier)
				val chargingTitleModifier = z1.f_2.F(j2_2.d(modifier, 1.0f), 0.0f, DimenResolver.dimen(comp, R.dimen.margin_medium), 0.0f, 0.0f, 13)
				val chargingTitle = oy.b_2.y(comp, R.string.car_selector_details_charging_title)
				val chargingTitleStyle = AppUtils.G(comp).m
				val chargingTitleColor = AppUtils.E(comp)?.h()?.h()
				nd_2.b(chargingTitle, chargingTitleModifier, yb.b_2.toColor(chargingTitleColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
					chargingTitleStyle, comp, 0, 0, 131064)
				com.google.android.gms.internal.icing.a_2.q(R.dimen.car_selector_details_margin_large, comp, modifier, comp)
				val powerRowModifier = j2_2.d(modifier, 1.0f)
				val powerRowPolicy = c2_2.a(k_2.g, s3.c_2.o, comp, 6)
				val powerRowHash = java.lang.Long.hashCode(comp.T)
				val powerRowLocals = comp.l()
				val powerRowMaterialized = s3.a_2.c(comp, powerRowModifier)
				comp.c0()
				if (comp.S) {
					comp.k(nodeFactory)
				} else {
					comp.m0()
				}
				t_2.z(comp, powerRowPolicy, setMeasurePolicy)
				t_2.z(comp, powerRowLocals, setLocals)
				y_2.B(powerRowHash, comp, setKeyHash, comp, applyKeyHash)
				t_2.z(comp, powerRowMaterialized, setModifier)
				val powerTitle = oy.b_2.y(comp, R.string.car_selector_details_charging_maximum_charging_power_title)
				val powerTitleStyle = AppUtils.G(comp).q
				val powerTitleColor = AppUtils.E(comp)?.h()?.h()
				nd_2.b(powerTitle, null, yb.b_2.toColor(powerTitleColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, powerTitleStyle,
					comp, 0, 0, 131066)
				val powerValuesPolicy = w_2.a(verticalArrangement, s3.c_2.Y, comp, 48)
				val powerValuesHash = java.lang.Long.hashCode(comp.T)
				val powerValuesLocals = comp.l()
				val powerValuesMaterialized = s3.a_2.c(comp, modifier)
				comp.c0()
				if (comp.S) {
					comp.k(nodeFactory)
				} else {
					comp.m0()
				}
				t_2.z(comp, powerValuesPolicy, setMeasurePolicy)
				t_2.z(comp, powerValuesLocals, setLocals)
				y_2.B(powerValuesHash, comp, setKeyHash, comp, applyKeyHash)
				t_2.z(comp, powerValuesMaterialized, setModifier)
				if (acPower != null) {
					comp.Y(695559075)
					// hr.b_2.o receives acPower, a single space and the AC suffix string. The DC
					// line below does the same with its own suffix.
					val acText = hr.b_2.o(acPower, " ",
						oy.b_2.y(comp, R.string.car_selector_details_charging_maximum_charging_power_ac_suffix))
					val acStyle = AppUtils.G(comp).q
					val acColor = AppUtils.E(comp)?.h()?.g()
					nd_2.b(acText, null, yb.b_2.toColor(acColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, acStyle, comp, 0, 0,
						131066)
					comp.p(false)
				} else {
					comp.Y(696039668)
					comp.p(false)
				}
				if (dcPower != null) {
					comp.Y(696160227)
					val dcText = hr.b_2.o(dcPower, " ",
						oy.b_2.y(comp, R.string.car_selector_details_charging_maximum_charging_power_dc_suffix))
					val dcStyle = AppUtils.G(comp).q
					val dcColor = AppUtils.E(comp)?.h()?.g()
					nd_2.b(dcText, null, yb.b_2.toColor(dcColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, dcStyle, comp, 0, 0,
						131066)
					comp.p(false)
				} else {
					comp.Y(696640820)
					comp.p(false)
				}
				// Closes, in order, the power values column, the power row and the charging column
				// opened above.
				comp.p(true)
				comp.p(true)
				comp.p(true)
				val bottomDividerModifier = z1.f_2.F(modifier, 0.0f, DimenResolver.dimen(comp, R.dimen.car_selector_details_margin_standard), 0.0f,
					0.0f, 13)
				val bottomDividerColor = AppUtils.E(comp)?.b()?.d()
				m9_2.j(bottomDividerModifier, 0.0f, yb.b_2.toColor(bottomDividerColor), comp, 0, 2)
				// Closes group -1354467683 after the bottom divider, so the divider belongs to the
				// charging section and disappears along with it.
				comp.p(false)
			}
			// This group opens on every path. It is closed by the p(false) that comes after the
			// plug column's p(true) near the end.
			comp.Y(-1351198609)
			val plugPolicy = w_2.a(verticalArrangement, horizontalAlignment, comp, 0)
			val plugHash = java.lang.Long.hashCode(comp.T)
			val plugLocals = comp.l()
			val plugMaterialized = s3.a_2.c(comp, modifier)
			comp.c0()
			if (comp.S) {
				comp.k(nodeFactory)
			} else {
				comp.m0()
			}
			t_2.z(comp, plugPolicy, setMeasurePolicy)
			t_2.z(comp, plugLocals, setLocals)
			y_2.B(plugHash, comp, setKeyHash, comp, applyKeyHash)
			t_2.z(comp, plugMaterialized, setModifier)
			val plugTitleBase = j2_2.d(modifier, 1.0f)
			val plugTitleTop = DimenResolver.dimen(comp, R.dimen.margin_medium)
			val plugTitleModifier = z1.f_2.F(plugTitleBase, DimenResolver.dimen(comp, R.dimen.margin_medium), plugTitleTop, 0.0f, 0.0f, 12)
			val plugTitle = oy.b_2.y(comp, R.string.car_selector_details_plug_types_title)
			val plugTitleStyle = AppUtils.G(comp).m
			val plugTitleColor = AppUtils.E(comp)?.h()?.h()
			nd_2.b(plugTitle, plugTitleModifier, yb.b_2.toColor(plugTitleColor), 0L, null, null, 0L, null, 0L, 0, false, 0, 0, plugTitleStyle,
				comp, 0, 0, 131064)
			com.google.android.gms.internal.icing.a_2.q(R.dimen.car_selector_details_margin_extra_large, comp, modifier, comp)
			// The plug list is shown only when oz.c_2.I returns true for the plug types. plugTypes
			// must be a List, or the cast fails.
			if (oz.c_2.I(plugTypes as List<*>)) {
				comp.Y(-2025695729)
				val contentPadding = z1.f_2.d(DimenResolver.dimen(comp, R.dimen.margin_medium), 0.0f, 2)
				val itemArrangement = k_2.g(DimenResolver.dimen(comp, R.dimen.margin_medium))
				// listContent from d20.f_2(details, 21) is rebuilt only when comp.h(details) is
				// true or the comp.L value is the m_2.a marker.
				val changed = comp.h(details)
				var listContent = comp.L()
				if (changed || listContent === m_2.a) {
					listContent = d20.f_2(details, 21)
					comp.j0(listContent)
				}
				b0.c_2.d(null, null, contentPadding, itemArrangement, null, null, false, null, listContent as Function1<Any?, Unit>, comp, 0, 491)
				comp.p(false)
			} else {
				comp.Y(-2024740495)
				comp.p(false)
			}
			// A non-null field l adds the badge. Its content is built from c_2(26, onAction,
			// details) under key -811887738, and its colour comes from a().k().
			if (details.l != null) {
				comp.Y(-2024599879)
				val badgeModifier = z1.f_2.D(z1.f_2.F(z1.f_2.F(modifier, 0.0f, DimenResolver.dimen(comp, R.dimen.margin_medium_large), 0.0f, 0.0f,
					13), 0.0f, DimenResolver.dimen(comp, R.dimen.default_margin_tiny), 0.0f, 0.0f, 13),
					DimenResolver.dimen(comp, R.dimen.margin_medium), 0.0f, 2)
				val badgeColor = AppUtils.E(comp)?.a()?.k()
				p30.h_2.c(badgeModifier, null, badgeColor, l3.e_2.c(-811887738, c_2(26, onAction, details), comp), comp, 24576, 10)
				comp.p(false)
			} else {
				comp.Y(-2022516431)
				comp.p(false)
			}
			// z1.f_2.g is called with b2.b_2.a(itemScope) before the plug column, the group from
			// -1351198609 and the outer column are closed, in that order.
			z1.f_2.g(comp, b2.b_2.a(itemScope))
			comp.p(true)
			comp.p(false)
			comp.p(true)
		} else {
			comp.R()
		}
		return Unit
	}

	/**
	 * Adds one serializable route argument to builder. Its values are looked up in target by
	 * argName, and index selects the matching descriptor element.
	 */
	private fun applyNavArgument(a1: Any?, a2: Any?, a3: Any?): Any {
		val argValues = target as Map<*, *>
		val builder = payload as a20.d_2
		val index = a1 as Int
		val argName = a2 as String
		val navType = a3 as l0_2<*>
		// The !! makes a missing entry for argName throw NullPointerException, and an entry that
		// is not a List fails the cast.
		val values = argValues[argName]!! as List<*>
		// An argument goes into the path only when navType is not a d8.e_2 and the descriptor
		// element at index is not optional. Every other argument becomes a query parameter.
		val location = if (navType !is d8.e_2 && !(builder.b as KSerializer<*>).descriptor.isElementOptional(index))
			h8.g_2.PATH else h8.g_2.QUERY
		when (location) {
			h8.g_2.PATH -> {
				// A path argument needs exactly one value. Both an empty list and a list of two
				// values throw IllegalArgumentException.
				if (values.size != 1) {
					val message = com.google.android.gms.internal.icing.a_2.o("Expected one value for argument ", argName,
						", found ").append(values.size).append("values instead.").toString()
					throw IllegalArgumentException(message)
				}
				val value = d50.o_2.n0(values) as String
				// The single value is taken through d50.o_2.n0 and must be a String. With
				// builder.d equal to route and the value 42, d becomes route/42.
				builder.d = (builder.d as String) + "/" + value
			}
			h8.g_2.QUERY -> {
				// Each value is added with builder.h in list order, so repeated values give
				// repeated parameters and an empty list adds nothing.
				for (value in values as List<String>) {
					builder.h(argName, value)
				}
			}
		}
		return Unit
	}

	/**
	 * Returns a modifier rather than Unit. It prepares a coroutine scope, a state holder, an
	 * effect keyed on gestureState and a PointerInputEventHandler, then attaches the handler
	 * through m4.k0_2.b. Everything runs inside group -102778667, which is closed just before the
	 * return.
	 */
	private fun createPointerHandler(a1: Any?, a2: Any?, a3: Any?): Any {
		val onTap = target as Function1<Any?, Unit>
		val gestureState = payload as hs.c_2
		val comp = a2 as s_2
		comp.Y(-102778667)
		var scopeValue = comp.L()
		val empty = m_2.a
		// The scope and the holder are created only when comp.L returns the m_2.a marker. No input
		// is checked, so changing onTap or gestureState never replaces them.
		if (scopeValue === empty) {
			scopeValue = k0_2.i(comp)
			comp.j0(scopeValue)
		}
		val scope = scopeValue as CoroutineScope
		var holder = comp.L()
		if (holder === empty) {
			holder = t_2.s(null)
			comp.j0(holder)
		}
		val pressState = holder as z0_2<*>
		// The handler and its change check use latestOnTap, produced by t_2.x(onTap, comp), rather
		// than onTap itself.
		val latestOnTap = t_2.x(onTap, comp)
		val stateChanged = comp.f(gestureState)
		var effect = comp.L()
		if (stateChanged || effect === empty) {
			// v_2(2, pressState, gestureState) is rebuilt when comp.f(gestureState) is true, and
			// it is then passed to k0_2.c together with gestureState.
			effect = v_2(2, pressState, gestureState)
			comp.j0(effect)
		}
		k0_2.c(gestureState, effect as Function1<Any?, Unit>, comp)
		// Uses or rather than ||, so all three checks run on every call. The handler is rebuilt
		// when any of scope, gestureState or latestOnTap reports a change.
		val changed = comp.h(scope) or comp.f(gestureState) or comp.f(latestOnTap)
		var handlerValue = comp.L()
		if (changed || handlerValue === empty) {
			handlerValue = l1_2(scope, pressState, gestureState, latestOnTap)
			comp.j0(handlerValue)
		}
		val handler = handlerValue as PointerInputEventHandler
		val modifier = m4.k0_2.b(o_2.a, gestureState, handler)
		comp.p(false)
		return modifier
	}

	/**
	 * Renders the card body for config inside cardScope: a title, a description, one row per
	 * feature and an action button aligned by the scope.
	 */
	private fun renderComfortTariffCard(a1: Any?, a2: Any?, a3: Any?): Any {
		val config = target as ComfortTariffConfig
		val onAction = payload as Function1<Any?, Unit>
		val cardScope = a1 as z1.y_2
		val comp = a2 as s_2
		var flags = a3 as Int
		if ((flags and 6) == 0) {
			flags = flags or if (comp.f(cardScope)) 4 else 2
		}
		if (comp.O(flags and 1, (flags and 0x13) != 18)) {
			val top = DimenResolver.dimen(comp, R.dimen.default_margin_small)
			val start = DimenResolver.dimen(comp, R.dimen.default_margin_small)
			val end = DimenResolver.dimen(comp, R.dimen.default_margin_small)
			val modifier = o_2.a
			// The title gets default_margin_small on three sides and 0 on the fourth.
			val titleModifier = z1.f_2.F(modifier, start, top, end, 0.0f, 8)
			val title = config.title
			val typographyLocal = AppThemeKt.LocalTypography
			val titleStyle = (comp.j(typographyLocal) as AppTypography).j
			val colorsLocal = AppThemeKt.LocalColors
			val titleColor = (comp.j(colorsLocal) as ThemeColors?)?.h()?.g()
			// The colour goes into the text style through q0_2.a, while nd_2.b's own colour
			// argument stays 0L. The description below follows the same pattern.
			nd_2.b(title, titleModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
				q0_2.a(titleStyle, yb.b_2.toColor(titleColor), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214), comp,
				0, 0, 131068)
			val descriptionTop = DimenResolver.dimen(comp, R.dimen.default_margin_small)
			val descriptionModifier = z1.f_2.E(modifier, DimenResolver.dimen(comp, R.dimen.default_margin_small), descriptionTop,
				DimenResolver.dimen(comp, R.dimen.default_margin_small), DimenResolver.dimen(comp, R.dimen.default_margin_medium_large))
			val description = config.description
			val descriptionStyle = (comp.j(typographyLocal) as AppTypography).p
			val descriptionColor = (comp.j(colorsLocal) as ThemeColors?)?.h()?.g()
			nd_2.b(description, descriptionModifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0,
				q0_2.a(descriptionStyle, yb.b_2.toColor(descriptionColor), 0L, null, null, 0L, null, null, 0, 0L, null, null, 0, 16777214), comp,
				0, 0, 131068)
			comp.Y(1330275816)
			// Adds one ou.a_2.r row per feature, in list order, inside group 1330275816. An empty
			// features list leaves the group empty.
			for (feature in config.features) {
				ou.a_2.r(feature.isActive, feature.description, comp, 6)
			}
			comp.p(false)
			val action = config.action
			val buttonType = kr.l_2.c()
			val buttonModifier = z1.f_2.D(z1.f_2.F(j2_2.u(modifier), 0.0f, DimenResolver.dimen(comp, R.dimen.default_margin_very_large), 0.0f,
				DimenResolver.dimen(comp, R.dimen.default_margin_very_large), 5), DimenResolver.dimen(comp, R.dimen.default_margin_large),
				0.0f, 2)
			val alignment = s3.c_2.X
			// cardScope must also be a z_2 because the alignment call goes through that cast.
			// Otherwise a ClassCastException is thrown.
			val alignedModifier = (cardScope as z_2).b(buttonModifier, alignment)
			var semantics = comp.L()
			val empty = m_2.a
			// The semantics value i5.w_2(18) is created only when comp.L returns the m_2.a marker
			// and is never rebuilt after that.
			if (semantics === empty) {
				semantics = i5.w_2(18)
				comp.j0(semantics)
			}
			// The test tag tariffs.comfort_tariff.button is added on top of the semantics
			// modifier.
			val taggedModifier = i0_2.t(p_2.b(alignedModifier, false, semantics as Function1<Any?, Unit>), "tariffs.comfort_tariff.button")
			// Both checks run because of or. onClick from e8.k_2(25, onAction, config) is rebuilt
			// when either one reports a change.
			val changed = comp.f(onAction) or comp.h(config)
			var onClick = comp.L()
			if (changed || onClick === empty) {
				onClick = e8.k_2(25, onAction, config)
				comp.j0(onClick)
			}
			t50.a_2.c(taggedModifier, action, buttonType, null, null, 0L, onClick as r50.a_2<Unit>, comp, 0, 56)
		} else {
			comp.R()
		}
		return Unit
	}

	/**
	 * Shows the ms.a_2 state of the ka.f_2 screen model, padded by the insets, with four
	 * callbacks: three bt.a_2 functions with indices 3, 4 and 2, and one e8.k_2 action.
	 */
	private fun renderPaddedContent(a1: Any?, a2: Any?, a3: Any?): Any {
		val screenModel = target as ka.f_2
		val state = payload as z2_2<*>
		val insets = a1 as w1_2
		val comp = a2 as s_2
		var flags = a3 as Int
		if ((flags and 6) == 0) {
			flags = flags or if (comp.f(insets)) 4 else 2
		}
		if (comp.O(flags and 1, (flags and 0x13) != 18)) {
			val modifier = z1.f_2.A(o_2.a, insets)
			val value = state.value as ms.a_2<*>
			val firstChanged = comp.h(screenModel)
			var firstCallback = comp.L()
			val empty = m_2.a
			if (firstChanged || firstCallback === empty) {
				firstCallback = bt.a_2(screenModel, 3)
				comp.j0(firstCallback)
			}
			val function = firstCallback as Function1<Any?, Unit>
			// The action depends on both state and screenModel, so a change in either rebuilds it.
			// The three bt.a_2 callbacks depend on screenModel alone.
			val actionChanged = comp.f(state) or comp.h(screenModel)
			var actionCallback = comp.L()
			if (actionChanged || actionCallback === empty) {
				actionCallback = e8.k_2(26, screenModel, state)
				comp.j0(actionCallback)
			}
			val action = actionCallback as r50.a_2<Unit>
			val secondChanged = comp.h(screenModel)
			var secondCallback = comp.L()
			if (secondChanged || secondCallback === empty) {
				secondCallback = bt.a_2(screenModel, 4)
				comp.j0(secondCallback)
			}
			val function1 = secondCallback as Function1<Any?, Unit>
			val thirdChanged = comp.h(screenModel)
			var thirdCallback = comp.L()
			if (thirdChanged || thirdCallback === empty) {
				thirdCallback = bt.a_2(screenModel, 2)
				comp.j0(thirdCallback)
			}
			// The arguments follow the order index 3, action, index 4, index 2, and that order
			// must be kept if the locals are rearranged.
			r8.y_2.m(modifier, value, function, action, function1, thirdCallback as Function1<Any?, Unit>, comp, 0)
		} else {
			comp.R()
		}
		return Unit
	}

	private fun renderSingleTapButton(a1: Any?, a2: Any?, a3: Any?): Any {
		val buttonState = target as kr.e_2
		val buttonColors = payload as kr.d_2
		val comp = a2 as s_2
		val flags = a3 as Int
		if (comp.O(flags and 1, (flags and 0x11) != 16)) {
			// While buttonState.d is true, a progress indicator is shown, sized by
			// default_button_progress_size, in colour buttonColors.b and also given
			// default_button_progress_width. Otherwise jz.a_2.b runs, and each path sits in its
			// own keyed group.
			if (buttonState.d) {
				comp.Y(1032666744)
				val size = DimenResolver.dimen(comp, R.dimen.default_button_progress_size)
				h9_2.a(j2_2.m(o_2.a, size), yb.b_2.toColor(buttonColors.b), DimenResolver.dimen(comp, R.dimen.default_button_progress_width), 0L, 0,
					0.0f, comp, 0, 56)
				comp.p(false)
			} else {
				comp.Y(1032985083)
				jz.a_2.b.invoke(comp, 0)
				comp.p(false)
			}
		} else {
			comp.R()
		}
		return Unit
	}

	/**
	 * Passes two actions to yb.b_2.c: lq.m_2(viewModel, 5) and k00.a_2(15, viewModel,
	 * dialogState).
	 */
	private fun renderGardaTraActions(a1: Any?, a2: Any?, a3: Any?): Any {
		val viewModel = target as GardaTraViewModel
		val dialogState = payload as z0_2<*>
		val comp = a2 as s_2
		val flags = a3 as Int
		if (comp.O(flags and 1, (flags and 0x11) != 16)) {
			val firstChanged = comp.h(viewModel)
			var firstAction = comp.L()
			val empty = m_2.a
			if (firstChanged || firstAction === empty) {
				firstAction = lq.m_2(viewModel, 5)
				comp.j0(firstAction)
			}
			// The second action also depends on dialogState, so comp.f(dialogState) reporting true
			// rebuilds it even when the view model is unchanged.
			val secondChanged = comp.h(viewModel) or comp.f(dialogState)
			var secondAction = comp.L()
			if (secondChanged || secondAction === empty) {
				secondAction = k00.a_2(15, viewModel, dialogState)
				comp.j0(secondAction)
			}
			yb.b_2.c(firstAction as r50.a_2<Unit>, secondAction as r50.a_2<Unit>, comp, 0)
		} else {
			comp.R()
		}
		return Unit
	}

	private fun renderGardaTraContent(a1: Any?, a2: Any?, a3: Any?): Any {
		val viewModel = target as GardaTraViewModel
		val monitorState = payload as z2_2<*>
		val insets = a1 as w1_2
		val comp = a2 as s_2
		var flags = a3 as Int
		if ((flags and 6) == 0) {
			flags = flags or if (comp.f(insets)) 4 else 2
		}
		if (comp.O(flags and 1, (flags and 0x13) != 18)) {
			val modifier = z1.f_2.A(j2_2.c, insets)
			val value = monitorState.value as lq.s_2
			// The refresh flag comes from viewModel.isRefreshing and must be a Boolean. The
			// monitor state must be an lq.s_2.
			val refreshing = viewModel.isRefreshing.value as Boolean
			val empty = m_2.a
			val refreshChanged = comp.h(viewModel)
			var onPullRefresh = comp.L()
			if (refreshChanged || onPullRefresh === empty) {
				val reference = iw.b_2(1, viewModel, GardaTraViewModel::class.java, "onPullRefresh", "onPullRefresh(Z)V", 0,
					19)
				comp.j0(reference)
				onPullRefresh = reference
			}
			val actionChanged = comp.h(viewModel)
			var action = comp.L()
			if (actionChanged || action === empty) {
				action = lq.m_2(viewModel, 1)
				comp.j0(action)
			}
			val stopChanged = comp.h(viewModel)
			var stopCharging = comp.L()
			if (stopChanged || stopCharging === empty) {
				val reference = iw.b_2(1, viewModel, GardaTraViewModel::class.java, "stopCharging",
					"stopCharging(Ljava/lang/String;)V", 0, 20)
				comp.j0(reference)
				stopCharging = reference
			}
			val navigateChanged = comp.h(viewModel)
			var navigateStation = comp.L()
			if (navigateChanged || navigateStation === empty) {
				// navigateStation takes two Doubles, so its reference is built with bw.w_2 and
				// cast to a two-argument function.
				val reference = bw.w_2(2, viewModel, GardaTraViewModel::class.java, "navigateStation", "navigateStation(DD)V",
					0, 6)
				comp.j0(reference)
				navigateStation = reference
			}
			val helpChanged = comp.h(viewModel)
			var onHelpBotClick = comp.L()
			if (helpChanged || onHelpBotClick === empty) {
				val reference = iw.b_2(1, viewModel, GardaTraViewModel::class.java, "onHelpBotClick",
					"onHelpBotClick(Ljava/lang/String;)V", 0, 21)
				comp.j0(reference)
				onHelpBotClick = reference
			}
			ou.a_2.d(
				modifier,
				value,
				refreshing,
				onPullRefresh as Function1<Any?, Unit>,
				action as r50.a_2<Unit>,
				stopCharging as Function1<Any?, Unit>,
				navigateStation as r50.d_2<Any?, Any?, Unit>,
				onHelpBotClick as Function1<Any?, Unit>,
				comp,
				0
			)
		} else {
			comp.R()
		}
		return Unit
	}

	private fun renderAddItemButton(a1: Any?, a2: Any?, a3: Any?): Any {
		val onAdd = target as Function1<Any?, Unit>
		val session = payload as ChargingSessionUiModel
		val comp = a2 as s_2
		val flags = a3 as Int
		if (comp.O(flags and 1, (flags and 0x11) != 16)) {
			val modifier = j2_2.d(o_2.a, 1.0f)
			// Both checks run because of or. onClick from k00.a_2(16, onAdd, session) is rebuilt
			// when either onAdd or session changes.
			val changed = comp.f(onAdd) or comp.h(session)
			var onClick = comp.L()
			if (changed || onClick === m_2.a) {
				onClick = k00.a_2(16, onAdd, session)
				comp.j0(onClick)
			}
			eu.a_2.a(modifier, onClick as r50.a_2<Unit>, comp, 6, 0)
		} else {
			comp.R()
		}
		return Unit
	}

	private fun renderInvoiceItem(a1: Any?, a2: Any?, a3: Any?): Any {
		val session = target as ChargingSessionUiModel
		val onSelect = payload as r50.d_2<Any?, Any?, Unit>
		val comp = a2 as s_2
		val flags = a3 as Int
		if (comp.O(flags and 1, (flags and 0x11) != 16)) {
			val modifier = j2_2.d(o_2.a, 1.0f)
			val second = session.b
			val first = session.a
			val third = session.e
			val changed = comp.f(onSelect) or comp.h(session)
			var onClick = comp.L()
			if (changed || onClick === m_2.a) {
				onClick = k00.a_2(17, onSelect, session)
				comp.j0(onClick)
			}
			// The session fields reach gu.b_2.D in the order a, e, b, which differs from the order
			// in which they are read above.
			gu.b_2.D(modifier, first, third, second, onClick as r50.a_2<Unit>, comp, 6)
		} else {
			comp.R()
		}
		return Unit
	}

	/**
	 * Shows a full error view on the a().d() background, clipped to shape z3.z_2.b, with the
	 * dialog's title, message and button text, where title and message both use the h().g()
	 * colour. Only the test tag and the dialog type differ from renderAlreadyCancelledError, so a
	 * change to one usually belongs in both.
	 */
	private fun renderAlreadyBookedError(a1: Any?, a2: Any?, a3: Any?): Any {
		val dialog = target as gt.i_2
		val onAcknowledge = payload as r50.a_2<Unit>
		val comp = a2 as s_2
		val flags = a3 as Int
		if (comp.O(flags and 1, (flags and 0x11) != 16)) {
			val colorsLocal = AppThemeKt.LocalColors
			val backgroundColor = yb.b_2.toColor((comp.j(colorsLocal) as ThemeColors?)?.a()?.d())
			val shape = z3.z_2.b
			val modifier = t1.n_2.g(o_2.a, backgroundColor, shape)
			val title = dialog.a
			val titleColor = yb.b_2.toColor((comp.j(colorsLocal) as ThemeColors?)?.h()?.g())
			val message = dialog.b
			val messageColor = yb.b_2.toColor((comp.j(colorsLocal) as ThemeColors?)?.h()?.g())
			val buttonText = dialog.c
			m1.a_2.i(modifier, R.drawable.generic_error, 0, title, titleColor, message, messageColor, 1, buttonText,
				"tariff_details.already_booked.button.acknowledge", 0, onAcknowledge, null, null, null, null, 0, comp, 12582912,
				6, 256260)
		} else {
			comp.R()
		}
		return Unit
	}

	/**
	 * Mirrors renderAlreadyBookedError for a gt.l_2 dialog and uses the already_cancelled test
	 * tag.
	 */
	private fun renderAlreadyCancelledError(a1: Any?, a2: Any?, a3: Any?): Any {
		val dialog = target as gt.l_2
		val onAcknowledge = payload as r50.a_2<Unit>
		val comp = a2 as s_2
		val flags = a3 as Int
		if (comp.O(flags and 1, (flags and 0x11) != 16)) {
			val colorsLocal = AppThemeKt.LocalColors
			val backgroundColor = yb.b_2.toColor((comp.j(colorsLocal) as ThemeColors?)?.a()?.d())
			val shape = z3.z_2.b
			val modifier = t1.n_2.g(o_2.a, backgroundColor, shape)
			val title = dialog.a
			val titleColor = yb.b_2.toColor((comp.j(colorsLocal) as ThemeColors?)?.h()?.g())
			val message = dialog.b
			val messageColor = yb.b_2.toColor((comp.j(colorsLocal) as ThemeColors?)?.h()?.g())
			val buttonText = dialog.c
			m1.a_2.i(modifier, R.drawable.generic_error, 0, title, titleColor, message, messageColor, 1, buttonText,
				"tariff_details.already_cancelled.button.acknowledge", 0, onAcknowledge, null, null, null, null, 0, comp,
				12582912, 6, 256260)
		} else {
			comp.R()
		}
		return Unit
	}

	/**
	 * Resolves a typeface for the span style and sets it on spannable from start to end.
	 */
	private fun applySpanTypeface(a1: Any?, a2: Any?, a3: Any?): Any {
		val spannable = target as Spannable
		val holder = payload as b2.h_2
		val spanStyle = a1 as d5.i0_2
		val start = a2 as Int
		val end = a3 as Int
		val family = spanStyle.f
		// Before the lookup, a missing weight falls back to h5.t_2.g, a missing style to 0 and a
		// missing synthesis to 65535.
		val weight = spanStyle.c ?: h5.t_2.g
		val style = spanStyle.d
		val styleValue = if (style != null) style.a else 0
		val synthesis = spanStyle.e
		val synthesisValue = if (synthesis != null) synthesis.a else 65535
		val intrinsics = holder.b as l5.c_2
		// intrinsics.e must be a j, and its b receives the family, weight, style and synthesis
		// values.
		val result = (intrinsics.e as j).b(family, weight, styleValue, synthesisValue)
		val typeface: Typeface
		// A result that is not a d0_2 is wrapped in ka.f_2 together with the previous
		// intrinsics.o. That wrapper becomes the new o, and the typeface is read from its d. A
		// d0_2 result gives its a directly.
		if (result !is d0_2) {
			val previous = intrinsics.o
			val tracker = ka.f_2(result, previous)
			intrinsics.o = tracker
			typeface = tracker.d as Typeface
		} else {
			typeface = result.a as Typeface
		}
		// Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted exactly at start or end is
		// not covered by the span.
		spannable.setSpan(g5.b_2(typeface, 1), start, end, 33)
		return Unit
	}

	private fun renderMyProfileItem(a1: Any?, a2: Any?, a3: Any?): Any {
		val profiles = target as qm.d_2
		val onClick = payload as r50.a_2<Unit>
		val comp = a2 as s_2
		val flags = a3 as Int
		if (comp.O(flags and 1, (flags and 0x11) != 16)) {
			// Shows the my-profile label on the b().c() background, using typography m with a
			// single override from pp.c_2.w(21). The item content is built from hq.d_2(11,
			// profiles, onClick) under key -154923042.
			val label = oy.b_2.y(comp, R.string.profile_overview_switcher_dialog_my_profile)
			val colorsLocal = AppThemeKt.LocalColors
			val backgroundColor = yb.b_2.toColor((comp.j(colorsLocal) as ThemeColors?)?.b()?.c())
			val textStyle = q0_2.a((comp.j(AppThemeKt.LocalTypography) as AppTypography).m, 0L, 0L, null, null, 0L, null, null, 0, pp.c_2.w(21),
				null, null, 0, 16646143)
			val textColor = (comp.j(colorsLocal) as ThemeColors?)?.h()?.h()
			a.a_2.l(null, backgroundColor, label, yb.b_2.toColor(textColor), textStyle, null, false, null, null, 0,
				l3.e_2.c(-154923042, hq.d_2(11, profiles, onClick), comp), comp, 1572864, 929)
		} else {
			comp.R()
		}
		return Unit
	}
}
