package menu2

import androidx.lifecycle.viewModelScope
import app.flow3.SuspendCaseLambda
import com.bravara.lib.mobile_ui.main.MenuViewModel
import kotlinx.coroutines.launch

/**
 * kind 0 handles a menu item click, any other kind a result.
 */
class MenuViewModelCallback(
    private val model: MenuViewModel,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> this.onItemClicked(value as MenuItemType)
            else -> this.onResult(value as f.a_2)
        }
    }

    private fun onItemClicked(value: MenuItemType) {
        // The menu state refresh is scheduled before the drawer closes and the work is launched.
        model.profileObserver.update(null, null)
        model.drawerController.close()
        model.viewModelScope.launch(
            block = SuspendCaseLambda(model, value, null, 7)
        )
    }

    private fun onResult(result: f.a_2) {
        // Any result triggers an unread count refresh.
        model.viewModelScope.launch(
            block = MenuViewModelCoroutine(model, 1)
        )
    }
}
