/*
 * A no-arg callback that pairs an action with a NavController call, the call and its order picked
 * by kind. Both constructors take the same three values, only in a different argument order.
 */
package tariff3

import androidx.navigation.NavController
import com.bravara.lib.mobile_ui.sellator.search.navigation.SearchNavRoute

internal class TariffActionCallback private constructor(val kind: Int, val action: () -> Unit, val navigator: NavController) : Function0<Unit> {

    constructor(
        navigator: NavController, action: () -> Unit, kind: Int
    ) : this(kind, action, navigator)

    constructor(action: () -> Unit, navigator: NavController, kind: Int
    ) : this(kind, action, navigator)

    override fun invoke() {
        when (this.kind) {
            0 -> {
                // Kind 0 runs the action only when navigator.e() returns false; a true result
                // skips it.
                if (!navigator.e()) {
                    action()
                }
                return
            }
            1 -> {
                // Kinds 1 and 2 run the action first and make the navigation call after it.
                action()
                navigator.f()
                return
            }
            2 -> {
                action()
                navigator.a(SearchNavRoute.Search::class)
                return
            }
            else -> {
                // Any kind other than 0 to 2 stores the flag before running the action; a null
                // from c() or its savedStateHandle skips the flag but the action still runs.
                navigator.c()?.savedStateHandle?.set("key_success_voucher_activation", true)
                action()
                return
            }
        }
    }
}
