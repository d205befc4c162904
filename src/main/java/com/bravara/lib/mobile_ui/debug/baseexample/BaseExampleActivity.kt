/*
 * Declares a Hilt-injected activity whose behaviour comes from BaseActivity, typed with
 * BaseExampleViewModel.
 */
package com.bravara.lib.mobile_ui.debug.baseexample

import base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class BaseExampleActivity :
    BaseActivity<BaseExampleViewModel>(2131558431, BaseExampleViewModel::class, 2131362527)
