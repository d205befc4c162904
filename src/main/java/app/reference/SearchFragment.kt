/*
 * Hosts the place search as a plain fragment. It fills its collaborators by hand from the
 * application component, builds the view model from the arguments "location", "searchText" and
 * "intention", and binds it to the search panel layout. The view model calls back into this
 * fragment for back presses, cleared text, failures and picked places. A picked place is saved to
 * history, passed to placeSelected, and the fragment then removes itself. Filter listeners hear
 * OPENED when the view is created and CLOSED on detach.
 */
package app.reference

import androidx.databinding.DataBindingUtil
import android.content.Context
import app.misc.PlacesRepositoryHolder
import com.bravara.mobplus.mobile.App
import settingsdelegate.SettingsDelegate
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.core.view.ViewCompat
import app.base.BaseFragment
import app.pricing4.PriceFormatter
import app.search.SearchHistoryService
import app.search.SearchHistoryWriter
import app.settings.SettingsAccessor
import app.ui.binding.SearchPanelBinding
import com.bravara.ev.R
import places.SelectedPlace
import javax.inject.Inject
import timber.log.Timber

class SearchFragment : BaseFragment() {

    var viewModel: FinderSearchViewModel? = null
    lateinit var binding: SearchPanelBinding

    @Inject lateinit var unitConverter: PriceFormatter
    @Inject lateinit var getSearchHistoryStateUseCase: SettingsAccessor
    @Inject lateinit var getSearchHistoryUseCase: SearchHistoryService
    @Inject lateinit var addSearchHistoryItem: SearchHistoryWriter
    @Inject lateinit var deleteSearchHistoryItem: SearchHistoryService

    /**
     * The fields come from the application's singleton component (the finder's fields come the same
     * way, see ChargeMapHiltFragment.inject): the search opens as a plain fragment over the finder.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application context must be App, or the cast throws before any field is set.
        val singletonComponent = (context.applicationContext as App).component
        unitConverter = singletonComponent.unitConverter.get() as PriceFormatter
        getSearchHistoryStateUseCase = SettingsAccessor(singletonComponent.settingsDelegateProvider.get() as SettingsDelegate, 0)
        getSearchHistoryUseCase = SearchHistoryService(singletonComponent.binding48.get() as PlacesRepositoryHolder, 0)
        addSearchHistoryItem = SearchHistoryWriter(singletonComponent.binding48.get() as PlacesRepositoryHolder, 0)
        deleteSearchHistoryItem = SearchHistoryService(singletonComponent.binding48.get() as PlacesRepositoryHolder, 0)
    }

    /** Told of the place the user picks (the finder that opened the search). */
    var placeSelected: ((SelectedPlace, SearchIntention) -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)


        filterListeners.forEach { it.onStateChanged(FragmentEvent.OPENED) }

        // If "intention" is missing or has another type, FIND_PLACE is used; missing text becomes
        // an empty string, trimmed so the initial search skips whitespace.
        val searchPoint = arguments?.getParcelable<Location>("location")
        val searchText = arguments?.getString("searchText")?.trim() ?: ""
        val intention = (arguments?.getSerializable("intention") as? SearchIntention) ?: SearchIntention.FIND_PLACE

        // Create view model
        viewModel = FinderSearchViewModel(
            activity = requireActivity(),
            unitConverter = unitConverter,
            getSearchHistoryStateUseCase = getSearchHistoryStateUseCase,
            getSearchHistoryUseCase = getSearchHistoryUseCase,
            addSearchHistoryItem = addSearchHistoryItem,
            deleteSearchHistoryItem = deleteSearchHistoryItem,
            searchIntention = intention,
            location = searchPoint,
            initialText = searchText,
            onBackPressed = ::onBackPressed,
            onClearText = ::onClearText,
            onPlaceSelected = ::onPlaceSelected,
            onFailure = ::onFailure,
        )

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_finder_search, null, false)
        // The view model is bound before executePendingBindings, so the first frame already shows
        // its visibility flags.
        binding.bindViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        binding.executePendingBindings()

        // Retry runs the search again with the current trimmed field text, or an empty query when
        // there is none.
        binding.retryView.show(getString(R.string.error_network_no_connection_message)) {
            viewModel?.searchPlaces(viewModel?.searchText?.get()?.trim() ?: "")
        }

        return binding.root
    }

    /**
     * Cancelling the timer drops a search scheduled within the last 300 ms, so it cannot fire
     * after the fragment has left.
     */
    override fun onDetach() {
        super.onDetach()
        filterListeners.forEach { it.onStateChanged(FragmentEvent.CLOSED) }
        viewModel?.run {
            debounceTimer.cancel()
        }
    }

    /**
     * A null filter rebuilds the list with every stored history entry, since an empty string is
     * contained in each address.
     */
    override fun onResume() {
        super.onResume()
        ViewCompat.requestApplyInsets(binding.root)
        viewModel?.resultsAdapter?.applyFilter(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            val transaction: Animation = AnimationUtils.loadAnimation(it, R.anim.slide_up)
            transaction.duration = 250

            val scaleIn: Animation = AnimationUtils.loadAnimation(it, R.anim.fade_in)
            scaleIn.duration = 150

            binding.historyPanel.startAnimation(scaleIn)
            binding.filterPanel.startAnimation(transaction)

        }
        // After 300 ms this forces loading off and history on, overwriting whatever updateState
        // set before then.
        binding.searchInput.postDelayed({
            viewModel?.loadingVisibility?.set(View.GONE)
            viewModel?.historyVisibility?.set(View.VISIBLE)
        }, 300)


    }

    /**
     * Always reports the press as handled after closing.
     */
    private fun onBackPressed(): Boolean {
        closeSearch()
        return true
    }

    private fun onClearText() {
        viewModel?.resultsAdapter?.applyFilter(null)
    }

    /**
     * History is saved before the caller is told, and the fragment closes last.
     */
    private fun onPlaceSelected(place: SelectedPlace, intention: SearchIntention) {
        getSearchHistoryUseCase.save(place)
        placeSelected?.invoke(place, intention)
        closeSearch()
    }

    private fun onFailure(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    fun closeSearch() {
        // Clear focus for safe close, otherwise keyboard not closed
        hideKeyboard(binding.searchInput)
        try {
            // we need it because sometimes call on release is done when fragment in in inactive state
            if (this.isAdded) {
                // commit() schedules the removal; if the state has already been saved it throws,
                // and the exception is logged below.
                requireActivity().supportFragmentManager.beginTransaction()
                    .remove(this@SearchFragment).commit()
            }
        } catch (e: Exception) {
            Timber.e(e, "Could not close search and clear focus")
        }
    }
}
