/*
 * Wraps another ViewFactory and, in createView, either builds it directly or embeds it in a
 * horizontal or vertical scroll layout, as kind selects. The first constructor fixes kind 1 for
 * the direct path, and the second takes kind from the caller. In the scroll paths the inner view
 * is built without a parent and added as the layout's only child. The handle is then set to a
 * ViewAction over the layout, which also takes this factory's id.
 */
package app.flow8

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import app.info.ScrollLayoutInfo
import app.info.WrappedViewInfo
import app.layout.LayoutHost
import app.props.ViewProperties
import app.state.StateContext
import app.tasks.EventTask
import app.views.ChildViewListener
import app.views.HorizontalScrollLayout
import app.views.VerticalScrollLayout
import app.views.ViewAction

class ScrollViewWrapper : ViewFactory {

    val kind: Int
    val view: ViewFactory

    constructor(
        viewInfo: WrappedViewInfo,
        view: ViewFactory,
        properties: ViewProperties,
        environment: ViewEnvironment
    ) : super(viewInfo, properties, environment) {
        this.kind = 1
        this.view = view
    }

    constructor(
        viewInfo: ScrollLayoutInfo,
        view: ViewFactory,
        properties: ViewProperties,
        environment: ViewEnvironment,
        kind: Int
    ) : super(viewInfo, properties, environment) {
        this.kind = kind
        this.view = view
    }

    override fun createView(context: Context, state: StateContext, parent: ParentInfo?): View {
        val id = this.viewId
        val inner = this.view
        return when (this.kind) {
            // Direct path: any event on the wrapped info is dispatched to the host's events before
            // the inner view is built with the caller's parent.
            1 -> {
                (info as WrappedViewInfo).event?.let { event ->
                    (environment.host as LayoutHost).events.dispatch(EventTask(event, 5))
                }
                inner.build(context, state, parent)
            }
            0 -> {
                // Horizontal ScrollView wrapper
                val scrollView = HorizontalScrollLayout(context)
                // With fill-viewport off, a child smaller than the viewport keeps its own size
                // instead of being stretched.
                scrollView.setFillViewport(false)
                scrollView.setClipToOutline(true)

                val view = inner.build(context, state, null)
                // Width wraps content (-2) and height matches the parent (-1), so the child can
                // grow wider than the viewport and scroll sideways.
                val params = FrameLayout.LayoutParams(-2, -1)
                scrollView.addView(view, params)

                handle = ViewAction(4, scrollView)

                val listener = ChildViewListener(0, view)
                androidx.core.view.t0_2.l(scrollView, listener)

                // The scroll layout takes this factory's id, so lookups by that id find the
                // container, not the inner view.
                scrollView.setId(id)
                scrollView
            }
            else -> {
                // Vertical ScrollView wrapper
                val scrollView = VerticalScrollLayout(context, null)
                scrollView.setFillViewport(false)
                scrollView.setClipToOutline(true)

                val view = inner.build(context, state, null)
                FrameLayout.LayoutParams(-1, -2)
                scrollView.addView(view)

                handle = ViewAction(6, scrollView)

                val listener = ChildViewListener(1, view)
                androidx.core.view.t0_2.l(scrollView, listener)

                scrollView.setId(id)
                scrollView
            }
        }
    }
}
