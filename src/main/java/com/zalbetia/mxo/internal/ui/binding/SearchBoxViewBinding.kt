/*
 * Inflates the search box layout and exposes its clear button, search input and filter radio
 * group, each found under root by id through lazyUnsafe.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import android.widget.RadioGroup
import com.zalbetia.mxo.internal.lazyUnsafe
import com.zalbetia.mxo.internal.ui.R
import com.zalbetia.mxo.internal.ui.views.TTFAppCompatEditText
import com.zalbetia.mxo.internal.ui.views.TTFAppCompatTextView

internal class SearchBoxViewBinding(context: Context) :
    ViewBinding(context, R.layout.th_view_search_box) {

    /**
     * findViewById casts to the declared type, so the layout's view with this id must be this TTF
     * text view or access fails.
     */
    val clearButtonView: TTFAppCompatTextView? by lazyUnsafe {
        root.findViewById(R.id.th_view_search_box_text_clear)
    }

    val searchInputView: TTFAppCompatEditText? by lazyUnsafe {
        root.findViewById(R.id.th_view_search_box_edittext_search_input)
    }

    val filterButtons: RadioGroup? by lazyUnsafe {
        root.findViewById(R.id.th_view_search_box_filter_buttons)
    }
}
