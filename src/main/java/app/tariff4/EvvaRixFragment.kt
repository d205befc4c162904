package app.tariff4

import app.ui5.BaseFragment
import com.bravara.ev.R
import com.bravara.lib.mobile_ui.features.tariff.TariffViewModel

/**
 * Base fragment that hosts a compose view backed by [TariffViewModel].
 */
abstract class EvvaRixFragment : BaseFragment<TariffViewModel, androidx.databinding.ViewDataBinding>(
    R.layout.fragment_compose_view,
    TariffViewModel::class
)
