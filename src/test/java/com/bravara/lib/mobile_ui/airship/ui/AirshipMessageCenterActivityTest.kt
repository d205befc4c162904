/*
 * Seeds the shared Airship inbox with two messages next to a local backend stub, then drives the
 * message centre activity under Robolectric: it lays out the list, taps a row, fires the refresh
 * listener and recreates the activity. Views are found by walking the window's view tree with a
 * recursive type search. After each test the inbox is returned to how it was found by deleting the
 * two seeded ids.
 */
package com.bravara.lib.mobile_ui.airship.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.inbox.MessageCenterFragment
import backendstub.BackendServer
import com.urbanairship.messagecenter.Message
import com.urbanairship.messagecenter.MessageCenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** the message centre (menu "news"): the Airship inbox's messages, newest first; a tap opens one and marks it read. */
@RunWith(RobolectricTestRunner::class)
class AirshipMessageCenterActivityTest {

    private lateinit var backend: BackendServer
    private val inbox get() = MessageCenter.shared().inbox

    @Before
    fun setUp() {
        backend = BackendServer.start(0)
        // Registers Picasso's content provider so that Picasso is set up before the activity
        // starts.
        org.robolectric.Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        // sentDate is in epoch milliseconds; m-new's 1_760_000_000_000 is later than m-old's, so
        // newest first puts m-new in row 0.
        inbox.addMessages(listOf(
            Message("m-old", "Winter tariffs", "https://example.org/m-old", sentDate = 1_700_000_000_000),
            Message("m-new", "New fast chargers nearby", "https://example.org/m-new", sentDate = 1_760_000_000_000),
        ))
    }

    @After
    fun tearDown() {
        // The inbox is reached through MessageCenter.shared() rather than built per test, so the
        // seeded ids are removed here to keep them out of other tests.
        inbox.deleteMessages(setOf("m-old", "m-new"))
        backend.stop()
    }

    /**
     * Depth-first search in child order; a matching view is returned without searching its own
     * children, and a non-matching leaf yields an empty list.
     */
    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun listsTheInboxAndOpensATappedMessage() {
        val activity = Robolectric.buildActivity(AirshipMessageCenterActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val list = find(activity.window.decorView, RecyclerView::class.java).single()
        // Without an explicit measure and layout pass the RecyclerView creates no child rows, so
        // getChildAt(0) would have nothing to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.adapter!!.itemCount)
        val firstRowTexts = find(list.getChildAt(0), TextView::class.java).map { it.text.toString() }
        assertTrue(firstRowTexts.toString(), "New fast chargers nearby" in firstRowTexts)

        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("m-new", MessageCenter.shared().lastShowRequest)
        assertTrue(inbox.getMessage("m-new")!!.isRead)
    }

    @Test
    fun aPullToRefreshStopsItsSpinnerOnceTheInboxIsFetched() {
        val activity = Robolectric.buildActivity(AirshipMessageCenterActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val swipe = find(activity.window.decorView, SwipeRefreshLayout::class.java).single()
        // What the layout does on a pull: it shows its spinner and tells its listener.
        swipe.isRefreshing = true
        // The listener field is private, so reflection reads it; if the field were renamed, this
        // test would break.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(swipe.isRefreshing)
    }

    @Test
    fun keepsOneMessageCenterAfterRecreation() {
        val controller = Robolectric.buildActivity(AirshipMessageCenterActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        // recreate() destroys the activity and builds it again from its saved state, which
        // restores its fragments; exactly one MessageCenterFragment afterwards means the new
        // instance doesn't add a second one.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val fragments = controller.get().supportFragmentManager.fragments
        assertEquals(1, fragments.filterIsInstance<MessageCenterFragment>().size)
    }
}
