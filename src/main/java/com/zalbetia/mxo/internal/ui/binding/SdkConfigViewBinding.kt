/*
 * Inflates the SDK configuration layout through the ViewBinding constructor and exposes four text
 * inputs found under root by id, each resolved through lazyUnsafe rather than at construction.
 */
package com.zalbetia.mxo.internal.ui.binding

import android.content.Context
import com.google.android.material.textfield.TextInputEditText
import com.zalbetia.mxo.internal.lazyUnsafe
import com.zalbetia.mxo.internal.designtime.R

internal class SdkConfigViewBinding(context: Context) :
    ViewBinding(context, R.layout.th_view_sdk_config) {

    /**
     * Null when root lacks this id, for example when inflation failed and root is a bare View.
     */
    val sdkVersion: TextInputEditText? by lazyUnsafe {
        root.findViewById(R.id.th_sdk_config_sdk_version)
    }

    val siteKey: TextInputEditText? by lazyUnsafe {
        root.findViewById(R.id.th_sdk_config_site_key)
    }

    val touchpoint: TextInputEditText? by lazyUnsafe {
        root.findViewById(R.id.th_sdk_config_touchpoint)
    }

    val host: TextInputEditText? by lazyUnsafe {
        root.findViewById(R.id.th_sdk_config_host)
    }
}
