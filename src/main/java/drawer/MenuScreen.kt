package drawer

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Text
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.theme.LocalTypography
import coil.compose.AsyncImage
import com.bravara.lib.mobile_ui.main.MenuViewModel
import kotlinx.coroutines.launch
import menu2.DrawerState
import menu2.MenuEntry
import menu2.MenuItem
import menu2.MenuItemType

/**
 * The main screen's menu: a drawer over [content] (the main navigation). The menu view model's
 * drawer events open it; a tap on an entry closes it and opens the entry. The entries follow the
 * drawer state: tariffs, EnBW collect, charging at home and mileage recording only where the
 * profile may see them; the news entry carries the unread count.
 */
@Composable
fun MenuScreen(
    model: MenuViewModel = hiltViewModel(),
    content: @Composable () -> Unit,
) {
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val uiState by model.menuState.collectAsState()
    val scope = rememberCoroutineScope()
    // Each resume fetches the inbox again, so the unread count is current.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) { model.refreshMessageCenter() }
    LaunchedEffect(model, drawerState) {
        model.drawerEvents.collect { drawerState.open() }
    }
    val state = uiState
    // Entries appear in this order. The first separator stands only before charging at home or
    // mileage recording; the second is always there.
    val menuItems = buildList {
        add(MenuEntry.CHARGING_MONITOR.toMenuItem())
        add(MenuEntry.MAP.toMenuItem())
        add(MenuEntry.HISTORY.toMenuItem())
        if (state.showTariffsEntry) {
            add(MenuEntry.TARIFFS.toMenuItem())
        }
        if (state.showEnBWCollect) {
            add(MenuEntry.ENBW_COLLECT.toMenuItem())
        }
        if (state.showChargeAtHome || state.showVelriVio) {
            add(MenuEntry.SEPARATOR.toMenuItem())
        }
        if (state.showChargeAtHome) {
            add(MenuEntry.CHARGE_AT_HOME.toMenuItem())
        }
        if (state.showVelriVio) {
            add(MenuEntry.MILAGE_RECORDING.toMenuItem())
        }
        add(MenuEntry.SEPARATOR.toMenuItem())
        add(MenuEntry.HELP_CONTACT.toMenuItem())
        // The news entry shows the unread count as its badge.
        add(MenuEntry.NEWS.toMenuItem().copy(badgeValue = state.inboxUnreadMessagesCount.toString()))
        add(MenuEntry.SETTINGS.toMenuItem())
        add(MenuEntry.IMPRINT.toMenuItem())
    }
    ModalNavigationDrawer(
        drawerContent = {
            MenuDrawerContent(menuItems, state, drawerState) { type ->
                scope.launch { drawerState.close() }
                model.onMenuItemClicked(type)
            }
        },
        drawerState = drawerState,
        // Swiping only closes the drawer; it opens from the menu button.
        gesturesEnabled = drawerState.isOpen,
        content = content,
    )
}

/**
 * The drawer's sheet: the profile header (a tap opens the profile or the login) and the entries;
 * separators are drawn as dividers.
 */
@Composable
fun MenuDrawerContent(
    menuItems: List<MenuItem>,
    state: DrawerState,
    drawerState: androidx.compose.material3.DrawerState,
    onItemClick: (MenuItemType) -> Unit,
) {
    ModalDrawerSheet(drawerState) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            val profile = state.profileState
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onItemClick(MenuItemType.ITEM_PROFILE) }
                    .padding(horizontal = 24.dp, vertical = 16.dp)
            ) {
                if (profile.imageUrl != null) {
                    AsyncImage(model = profile.imageUrl, contentDescription = null, modifier = Modifier.size(48.dp))
                }
                Text(text = profile.title, style = LocalTypography.current.subtitle)
                profile.subtitle?.let { Text(text = it, style = LocalTypography.current.bodyMedium) }
            }
            HorizontalDivider()
            for (item in menuItems) {
                if (item.tag == MenuItemType.SEPARATOR) {
                    HorizontalDivider(modifier = Modifier.padding(vertical = 8.dp))
                    continue
                }
                NavigationDrawerItem(
                    label = { Text(text = stringResource(item.labelResId)) },
                    icon = { Icon(painter = painterResource(item.iconResId), contentDescription = null) },
                    badge = item.badgeValue?.let { badge -> { Text(text = badge) } },
                    selected = false,
                    onClick = { onItemClick(item.tag) },
                    modifier = Modifier.padding(horizontal = 12.dp),
                )
            }
        }
    }
}
