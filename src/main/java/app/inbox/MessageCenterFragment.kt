package app.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import app.action.DispatchingAction
import app.analytics.ScreenTracking
import app.base.BaseFragment
import app.messaging.MessageCenterProvider
import app.page.DispatchPage
import app.messages.MessageInbox
import com.bravara.ev.R
import app.ui.binding.MessageCenterBinding
import com.urbanairship.Airship
import kotlinx.coroutines.launch

/**
 * Inbox screen. The popup menu acts on the selected messages, and swipes act on a single message.
 */
class MessageCenterFragment : BaseFragment() {

    lateinit var airshipMessageCenterViewModel: InboxViewModel
    lateinit var binding: MessageCenterBinding
    lateinit var optionsMenuView: View
    lateinit var popupMenu: PopupMenu

    val menuClickListener = MessageMenuClickListener(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // A new view model is built each time the view is created, so anything held in it does not
        // outlive the view.
        airshipMessageCenterViewModel = InboxViewModel(
            requireContext(),
            MessageInbox(),
            DispatchPage(this, 19),
            ::showMessage,
            ::showOptionsPopupMenu,
            viewLifecycleOwner.lifecycleScope
        )

        val binding: MessageCenterBinding = c7.f_2.b(
            inflater,
            R.layout.fragment_airship_message_center,
            null,
            false
        )

        binding.apply {
            setModel(airshipMessageCenterViewModel)
            u(viewLifecycleOwner)
            appBar.setLifecycleOwner(this@MessageCenterFragment.viewLifecycleOwner)
            h()
        }
        // The field is set here because the swipe setup below reads this.binding.
        this.binding = binding

        optionsMenuView = binding.appBar.findViewById(R.id.image_button_second)
        popupMenu = PopupMenu(requireContext(), optionsMenuView)
        popupMenu.menuInflater.inflate(R.menu.menu_airship_news_options, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(menuClickListener)

        // 0 selects delete and 1 selects mark-as-read in MessageActionHandler.
        val deleteCallback = MessageActionHandler(this, 0)
        val markAsReadCallback = MessageActionHandler(this, 1)

        val swipeActionsCallback = SwipeActionsCallback(requireContext(), deleteCallback, markAsReadCallback)
        val itemTouchHelper = ItemTouchHelper(swipeActionsCallback)

        // Swiping is only attached while the selection mode is off
        if (!airshipMessageCenterViewModel.selectionMode.b) {
            itemTouchHelper.attachToRecyclerView(this.binding.recyclerView)
        }
        airshipMessageCenterViewModel.selectionMode.c(c7.q_2(DispatchingAction(9, itemTouchHelper, this)))

        return this.binding.e
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaches the view model's listener from the shared inbox so the destroyed view stops
        // receiving inbox updates.
        val listener = airshipMessageCenterViewModel.listener
        MessageCenterProvider.get(Airship.a_3).inbox.listeners.remove(listener)
    }

    override fun onResume() {
        super.onResume()

        ScreenTracking.trackScreenView("news", 6, null)

        // Messages are refetched on every resume, not just on first creation. The fragment's scope
        // keeps this running across view recreation.
        lifecycleScope.launch {
            MessageCenterProvider.get(Airship.a_3).inbox.fetchMessages()
        }
    }
}
