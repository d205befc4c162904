/*
 * Rewrites slash-separated paths by replacing one wildcard segment with a list-item marker and
 * joining the parts back with "/".
 */
package com.zalbetia.mxo.internal.legacy.utils

object ElementPathHelperUtil {
    private fun buildPath(ss: Array<String>): String {
        if (ss.isEmpty()) {
            return ""
        }
        val sp = StringBuilder(ss[0])
        for (i in 1 until ss.size) {
            sp.append("/").append(ss[i])
        }
        return sp.toString()
    }

    fun getGroupPathForListItemPosition(path: String, position: Int): String {
        val pathParts = path.split("/").toTypedArray()

        var i = pathParts.size - 1
        while (i >= 0) {
            if (pathParts[i].contains("*")) {
                pathParts[i] = "LI$position"
                break
            }
            i--
        }

        return buildPath(pathParts)
    }
}
