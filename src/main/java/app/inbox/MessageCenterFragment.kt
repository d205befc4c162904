/*
 * Hosts the message inbox screen. It builds the InboxViewModel, binds it to the layout and wires
 * three kinds of input into it. Row taps go to showMessage. The app bar's options button opens a
 * popup handled by MessageMenuClickListener. Horizontal swipes become delete or mark-read calls
 * through SwipeActionsCallback and two MessageActionHandler instances. Each resume fetches the
 * inbox again, and destroying the view removes the view model's inbox listener.
 */
package app.inbox

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import app.analytics.TrackingUtils
import app.base.BaseFragment
import com.urbanairship.messagecenter.MessageCenter
import app.message2.MessageItem
import app.messages.MessageInbox
import com.bravara.ev.R
import app.ui.binding.MessageCenterBinding
import com.urbanairship.Airship
import kotlinx.coroutines.launch

class MessageCenterFragment : BaseFragment() {

    /**
     * Set in onCreateView. The menu listener and swipe handlers read its adapter through this
     * fragment, so they only work once the view has been created.
     */
    lateinit var airshipMessageCenterViewModel: InboxViewModel
    lateinit var binding: MessageCenterBinding
    lateinit var optionsMenuView: View
    lateinit var popupMenu: PopupMenu

    /**
     * Built with the fragment, but it only touches the view model on a menu click, which comes
     * after onCreateView has set it.
     */
    val menuClickListener = MessageMenuClickListener(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // Back, open-message and options callbacks are passed as functions. The scope handed over
        // is the view's lifecycle scope, not the fragment's.
        airshipMessageCenterViewModel = InboxViewModel(
            requireContext(),
            MessageInbox(),
            { requireActivity().onBackPressedDispatcher.onBackPressed() },
            ::showMessage,
            ::showOptionsPopupMenu,
            viewLifecycleOwner.lifecycleScope
        )

        val binding: MessageCenterBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_airship_message_center,
            null,
            false
        )

        binding.apply {
            setModel(airshipMessageCenterViewModel)
            lifecycleOwner = viewLifecycleOwner
            appBar.setLifecycleOwner(this@MessageCenterFragment.viewLifecycleOwner)
            executePendingBindings()
        }
        this.binding = binding

        // The popup is anchored to the app bar's second image button so it opens beside it. The !!
        // makes a layout without that id fail here.
        optionsMenuView = binding.appBar.findViewById<View>(R.id.image_button_second)!!
        popupMenu = PopupMenu(requireContext(), optionsMenuView)
        popupMenu.menuInflater.inflate(R.menu.menu_airship_news_options, popupMenu.menu)
        popupMenu.setOnMenuItemClickListener(menuClickListener)

        // In MessageActionHandler, 0 selects delete and any other value selects mark read.
        // SwipeActionsCallback maps a left swipe to the first callback and a right swipe to the
        // second.
        val deleteCallback = MessageActionHandler(this, 0)
        val markAsReadCallback = MessageActionHandler(this, 1)

        val swipeActionsCallback = SwipeActionsCallback(requireContext(), deleteCallback, markAsReadCallback)
        val itemTouchHelper = ItemTouchHelper(swipeActionsCallback)

        // Swiping is only attached while the selection mode is off
        if (!airshipMessageCenterViewModel.isExpanded.get()) {
            itemTouchHelper.attachToRecyclerView(this.binding.recyclerView)
        }
        airshipMessageCenterViewModel.isExpanded.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // In selection mode the rows can't be swiped; out of it they can again.
                itemTouchHelper.attachToRecyclerView(
                    if (airshipMessageCenterViewModel.isExpanded.get()) null else this@MessageCenterFragment.binding.recyclerView
                )
            }
        })

        return this.binding.root
    }

    /** Opens the message in the message centre and marks it read. */
    fun showMessage(message: MessageItem) {
        MessageCenter.shared().inbox.markMessagesRead(setOf(message.id))
        MessageCenter.shared().showMessageCenter(message.id)
    }

    /** The app bar's options button: select, unselect, mark read or delete the selected messages. */
    fun showOptionsPopupMenu() {
        popupMenu.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The listener is kept by the view model, so it is taken off the shared inbox when the
        // view goes away.
        val listener = airshipMessageCenterViewModel.listener
        MessageCenter.shared().inbox.removeListener(listener)
    }

    override fun onResume() {
        super.onResume()

        TrackingUtils.trackScreenView("news")

        // The fetch runs in the fragment's lifecycle scope, so it is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            MessageCenter.shared().inbox.fetchMessages()
        }
    }
}
