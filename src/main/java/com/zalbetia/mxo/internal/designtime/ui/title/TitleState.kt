package com.zalbetia.mxo.internal.designtime.ui.title

import com.zalbetia.mxo.internal.KeepName

/**
 * State class used for managing the title of a UI element.
 *
 * @property title An integer representing the resource identifier for the title's text.
 * Can be `null` if no title is currently set.
 */
@KeepName
public data class TitleState(val title: Int? = null)
