/*
 * Helpers that match design-time configurations against element paths when highlighting. One picks
 * the interaction configuration whose path text equals a given id. Two check whether an element
 * path equals the group path computed for any capture summary at its list position. Two sort
 * capture summary paths into the caller's lists: exact map keys go to the context list, and paths
 * containing an asterisk go to ElementPathHelper with the root element and group list. None keep
 * state of their own; the map and lists belong to the caller.
 */
@file:JvmName("HighlightHelperExtension")

package com.zalbetia.mxo.internal.legacy.highlight

import androidx.collection.ArrayMap

import com.zalbetia.mxo.internal.designtime.capture.activity.CaptureActivityConfigurationSummary
import com.zalbetia.mxo.internal.designtime.capture.attribute.CaptureAttributeConfigurationSummary
import com.zalbetia.mxo.internal.designtime.interactions.InteractionConfiguration
import com.zalbetia.mxo.internal.legacy.utils.ElementItem
import com.zalbetia.mxo.internal.legacy.utils.ElementPathHelper
import com.zalbetia.mxo.internal.legacy.utils.ElementPathHelperUtil

import java.util.ArrayList

fun getInteractionConfigurationForInteraction(
    interactionConfigurationList: List<InteractionConfiguration>,
    interactionId: String?
): InteractionConfiguration? {
    // A null id returns null without scanning the list. Otherwise the first configuration whose
    // path renders to the same string wins. No match, or an empty list, also yields null.
    var interactionConfiguration: InteractionConfiguration? = null
    if (interactionId != null) {
        interactionConfiguration =
            interactionConfigurationList.firstOrNull { it.path?.toASCIIString() == interactionId }
    }
    return interactionConfiguration
}

fun isCaptureActivityGroupItem(
    items: List<CaptureActivityConfigurationSummary>,
    elementPath: String
): Boolean {
    // The list index is passed along with each path, so equal paths at different positions can
    // give different group paths. Returns on the first match and false for an empty list; a null
    // path is used as an empty string.
    items.forEachIndexed { index, item ->
        val groupPath =
            ElementPathHelperUtil.getGroupPathForListItemPosition(item.path?.value.orEmpty(), index)
        if (groupPath == elementPath) {
            return true
        }
    }
    return false
}

fun isCaptureAttributeGroupItem(
    items: List<CaptureAttributeConfigurationSummary>,
    elementPath: String
): Boolean {
    // Same check as the activity version, but the attribute path is non-null and is used directly.
    items.forEachIndexed { index, item ->
        val groupPath =
            ElementPathHelperUtil.getGroupPathForListItemPosition(item.path.value, index)
        if (groupPath == elementPath) {
            return true
        }
    }
    return false
}

internal fun setElementPathForActivity(
    elementsPathMap: ArrayMap<String, ElementItem>,
    contextElementsPath: ArrayList<String>,
    interactionRootNodeElement: ElementItem,
    groupElementsPath: ArrayList<String>,
    captureActivityConfigurationSummary: List<CaptureActivityConfigurationSummary>?
) {
    // A null summary list leaves the map and both lists untouched.
    if (captureActivityConfigurationSummary == null) return
    captureActivityConfigurationSummary.forEach {
        val path = it.path?.value
        if (path != null) {
            // An exact map key is added to the context list once per occurrence, so repeated
            // summaries add duplicates. Paths that are not keys are forwarded only if they contain
            // an asterisk; the rest are dropped.
            if (elementsPathMap.containsKey(path)) {
                contextElementsPath.add(path)
            } else {
                if (path.contains("*")) {
                    ElementPathHelper.setGroupTrackersAndCaptures(
                        interactionRootNodeElement,
                        groupElementsPath,
                        path
                    )
                }
            }
        }
    }
}

internal fun setElementPathForAttribute(
    elementsPathMap: ArrayMap<String, ElementItem>,
    contextElementsPath: ArrayList<String>,
    interactionRootNodeElement: ElementItem,
    groupElementsPath: ArrayList<String>,
    captureAttributeConfigurationSummary: List<CaptureAttributeConfigurationSummary>?
) {
    // Mirrors the activity version, without the null check on the path.
    if (captureAttributeConfigurationSummary == null) return
    captureAttributeConfigurationSummary.forEach {
        val path = it.path.value
        if (elementsPathMap.containsKey(path)) {
            contextElementsPath.add(path)
        } else {
            if (path.contains("*")) {
                ElementPathHelper.setGroupTrackersAndCaptures(
                    interactionRootNodeElement,
                    groupElementsPath,
                    path
                )
            }
        }
    }
}
