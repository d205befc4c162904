package com.zalbetia.mxo.internal

import android.net.Uri
import com.zalbetia.mxo.internal.network.http.QueryParameters

/** The link's query parameters, decoded; a name given more than once keeps its first value. */
internal fun Uri.getQueryParameters(): QueryParameters =
    QueryParameters(queryParameterNames.associateWith { getQueryParameter(it).orEmpty() })
