/*
 * Picks the font icon glyph and colour shown for each customer attribute type. Numeric and boolean
 * types each get their own icon. Every other type falls back to the symbolic icon through the else
 * branch.
 */
package com.zalbetia.mxo.internal.designtime.customermetadata

import com.zalbetia.mxo.internal.designtime.R
import com.zalbetia.mxo.internal.ui.views.FontIconData
import com.zalbetia.mxo.internal.ui.views.FontIcons

val CustomerAttributeType.fontIconData: FontIconData get() =
    when (this) {

        CustomerAttributeType.NUMERIC ->
            FontIcons.of(R.string.th_icon_numeric, R.color.th_icon_numeric)

        CustomerAttributeType.BOOLEAN ->
            FontIcons.of(R.string.th_icon_boolean, R.color.th_icon_boolean)

        else ->
            FontIcons.of(R.string.th_icon_symbolic, R.color.th_icon_symbolic)
    }
