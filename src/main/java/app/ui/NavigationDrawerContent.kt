/*
 * Composes the modal sheet layer. When the composer asks for the body to run, it emits one layout
 * node and composes the scrim and the sheet content inside that node, forwarding the constructor
 * values unchanged; otherwise the group is skipped. The scrim is treated as visible whenever the
 * sheet's target value is anything other than Hidden.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

/** Composable body of the modal sheet: emits a layout node holding the scrim and the sheet. */
class NavigationDrawerContent(
    val scrimColor: Long,
    val onDismissRequest: () -> Any?,
    val state: SheetStateHolder,
    val config: SheetConfig,
    val transition: r1.b_2,
    val scope: CoroutineScope,
    val onValueChange: (Any?) -> Any?,
    val modifier: s3.r_2,
    val maxWidth: Float,
    val gesturesEnabled: Boolean,
    val shape: z3.o0_2,
    val containerColor: Long,
    val contentColor: Long,
    val elevation: Float,
    val headerContent: (Any?, Any?) -> Any?,
    val bodyContent: (Any?, Any?) -> Any?,
    val content: l3.d_2,
) : (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as d3.n_2
        val changed = (changedArg as Number).toInt()
        val composerImpl = composer as d3.s_2
        // The body runs only when composerImpl.O accepts these bits of changed. Otherwise the else
        // branch calls R and nothing is emitted.
        if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
            val baseModifier = z1.f_2.t(z1.j2_2.c)
            var semanticsBlock = composerImpl.L()
            // The semantics lambda is created and stored in the composer slot on first composition
            // only; later compositions reuse the stored instance.
            if (semanticsBlock === d3.m_2.a) {
                semanticsBlock = IndexedLambda(11)
                composerImpl.j0(semanticsBlock)
            }
            val boxModifier = a5.p_2.b(baseModifier, false, semanticsBlock as (Any?) -> Any?)
            val measurePolicy = z1.q_2.d(s3.c_2.a, false)
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = s3.a_2.c(composerImpl, boxModifier)
            val nodeFactory = s4.g_2.b
            composerImpl.c0()
            // S selects between creating a new node and reusing the existing one.
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.m0()
            }
            d3.t_2.z(composerImpl, measurePolicy, s4.g_2.f)
            d3.t_2.z(composerImpl, localMap, s4.g_2.e)
            val setKeyHash = s4.g_2.g
            // The key hash is written on insertion or whenever the stored value differs from the
            // current hash.
            if (composerImpl.S || composerImpl.L() != compositeKeyHash) {
                sg.a_2.s(compositeKeyHash, composerImpl, compositeKeyHash, setKeyHash)
            }
            d3.t_2.z(composerImpl, materializedModifier, s4.g_2.d)
            val sheetState = this.state
            val visible = sheetState.draggableState.targetValue != SheetVisibility.Hidden
            ModalSheet.scrim(scrimColor, onDismissRequest, visible, config.shouldDismissOnOutsideClick, composerImpl, 0)
            ModalSheet.sheetContent(
                transition, scope, onDismissRequest, onValueChange, modifier, sheetState, maxWidth,
                gesturesEnabled, shape, containerColor, contentColor, elevation, headerContent, bodyContent,
                content, composerImpl, 70
            )
            // Closes the node opened above, after both the scrim and the sheet content have been
            // emitted into it.
            composerImpl.p(true)
        } else {
            composerImpl.R()
        }
        return Unit
    }
}
