/*
 * Declares a Hilt-injected activity built on BaseActivity, typed with
 * ReusableComponentsActivityViewModel.
 */
package com.bravara.lib.mobile_ui.debug.components

import base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class ReusableComponentsActivity :
    BaseActivity<ReusableComponentsActivityViewModel>(
        2131558449,
        ReusableComponentsActivityViewModel::class,
        2131362529,
    )
