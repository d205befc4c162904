/*
 * Hosts two selectable lists, propositions picked manually and data attributes picked dynamically,
 * and switches between them with a radio group that slides one list out and the other in. The
 * fragment is retained, owns a presenter for each list and rebuilds the two inner view objects on
 * each onCreateView, handing them to the presenters. activeTab records which list is shown, drives
 * menu updates and is saved so the same list returns after recreation. Both lists write the chosen
 * item into the shared TrackingConfiguration singleton and toggle the admin menu's submit action
 * to match.
 */
package com.quatato.trackoption.fragments;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quatato.OneInternalProvider;
import com.quatato.R;
import com.quatato.android.domain.functional.Action;
import com.quatato.android.infrastructure.features.attributes.adapters.AttributeAdapter;
import com.quatato.android.infrastructure.features.propositions.PropositionAdapter;
import com.quatato.android.infrastructure.server.entitys.AttributeData;
import com.quatato.android.infrastructure.server.entitys.Proposition;
import com.quatato.android.infrastructure.ui.menus.AdminScreenMenu;
import com.quatato.android.infrastructure.ui.views.QuatatoRecyclerView;
import com.quatato.trackoption.AdminScreenMenuSupport;
import com.quatato.trackoption.TrackOptionActivity;
import com.quatato.trackoption.TrackingConfiguration;
import com.quatato.utils.SearchEditText;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class PropositionsRootListFragment extends Fragment implements AdminScreenMenuSupport {

    /**
     * Bundle key for activeTab; onSaveInstanceState writes it and resolveVisibleSelectorView reads
     * it back.
     */
    private static final String ACTIVE_TAB = "ACTIVE_TAB";
    /**
     * Length in milliseconds of the slide, used for both the incoming and the leaving animation,
     * which play together.
     */
    private static final int ANIMATION_DURATION = 200;

    /**
     * Source retention means the annotation is dropped at compile time; it only marks int fields
     * and locals that hold one of the two tab ids below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Tab {

        int MANUAL_ID = 1;

        int DYNAMICAL_ID = 2;
    }

    DataAttributesPresenter dataAttributesPresenter;

    DataAttributesView dataAttributesViewInterface;

    PropositionsView propositionsViewInterface;

    PropositionsViewPresenter propositionsViewPresenter;

    View attributesView;

    ViewGroup internalContainer;

    View propositionsView;

    RadioGroup segmentedControl;

    View root;

    /**
     * Starts on the manual list; showPropositionsList and showAttributesList overwrite it on every
     * switch.
     */
    @Tab
    int activeTab = Tab.MANUAL_ID;

    AdminScreenMenu adminScreenMenu;

    /**
     * Installed from onViewStateRestored, after resolveVisibleSelectorView has already checked a
     * button, so that the initial check does not run an animated switch. Any checked id other than
     * R.id.manually is treated as the dynamic tab.
     */
    private void initializeSegmentedControlListener() {
        segmentedControl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (checkedId == R.id.manually) {
                    showPropositionsList(true);
                } else {
                    showAttributesList(true);
                }
            }
        });
    }

    /**
     * Saved state wins over configuration. With no bundle, a dynamic TrackingConfiguration gives
     * DYNAMICAL_ID and anything else gives -1. A bundle without the key yields 0. Since every
     * value except DYNAMICAL_ID falls through to the manual list, -1 and 0 both show propositions.
     * The switch here is not animated because the container starts empty.
     */
    private void resolveVisibleSelectorView(Bundle savedInstanceState) {

        @Tab int tab = savedInstanceState != null ? savedInstanceState.getInt(ACTIVE_TAB) :
                TrackingConfiguration.getInstance().isDynamic() ? Tab.DYNAMICAL_ID : -1;

        if (tab != Tab.DYNAMICAL_ID) {
            segmentedControl.check(R.id.manually);
            showPropositionsList(false);
        } else {
            segmentedControl.check(R.id.dynamically);
            showAttributesList(false);
        }
    }

    /**
     * Slides incomingView in while the container's topmost child, if any, slides out the other
     * way. left=true brings the new view in from the left edge: with x 0 and width 1080 it
     * animates from -1080 to 0, while the old view moves from its x to the container width.
     * left=false mirrors this, entering from the container width and leaving to -(width + x).
     */
    void animateIncomingView(final View incomingView, boolean left) {
        final int internalViewChildCount = internalContainer.getChildCount();

        final View viewLeaving = internalViewChildCount > 0 ? internalContainer.getChildAt
                (internalViewChildCount - 1) : null;
        final float viewLeavingX = viewLeaving != null ? viewLeaving.getX() : 0;

        // A view can have only one parent, so the incoming view is detached from wherever it sits
        // before being added on top of the container.
        ViewGroup incomingViewParent = (ViewGroup) incomingView.getParent();

        if (incomingViewParent != null) {
            incomingViewParent.removeView(incomingView);
        }

        internalContainer.addView(incomingView);


        // Start offsets use the view's current width and x, so a view that has not been laid out
        // yet (width 0) starts only just off the edge.
        ObjectAnimator viewIn = left ? ObjectAnimator.ofFloat(incomingView, View.TRANSLATION_X, -(incomingView.getWidth() + incomingView.getX()),
                incomingView.getX()) : ObjectAnimator.ofFloat(incomingView, View.TRANSLATION_X, internalContainer.getWidth(), incomingView.getX());

        ObjectAnimator animOut = null;

        if (viewLeaving != null) {
            animOut = (ObjectAnimator) (left ? ObjectAnimator.ofFloat(viewLeaving, View.TRANSLATION_X, viewLeaving.getX(), internalContainer.getWidth()) :
                    ObjectAnimator.ofFloat(viewLeaving, View.TRANSLATION_X, viewLeaving.getX(), -(viewLeaving.getWidth() + viewLeaving.getX())));

            animOut.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    //no-op.
                }

                // Removes the leaving view once it is off screen unless it is again the topmost
                // child, which happens when the user switched back before the slide ended and it
                // was re-added. Its x is then reset to the value recorded before the slide, so a
                // later animation starts from the normal position.
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (internalContainer.indexOfChild(viewLeaving) != internalContainer.getChildCount() - 1) {
                        internalContainer.removeView(viewLeaving);
                    }
                    viewLeaving.setX(viewLeavingX);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    //no-op.
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    //no-op.
                }
            });
        }

        // Both animations share one linear set so they start and end together.
        final AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new LinearInterpolator());
        set.setDuration(ANIMATION_DURATION);
        AnimatorSet.Builder builder = set.play(viewIn);

        if (animOut != null) {
            builder.with(animOut);
        }

        set.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the presenters and their data across configuration changes;
        // the views are still rebuilt in onCreateView.
        setRetainInstance(true);
        setHasOptionsMenu(true);

        // The null checks matter because setPropositions and setAttributesData may have created
        // the presenters before onCreate ran, and their data must not be replaced.
        if (propositionsViewPresenter == null) {
            propositionsViewPresenter = new PropositionsViewPresenter();
        }

        if (dataAttributesPresenter == null) {
            dataAttributesPresenter = new DataAttributesPresenter();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; the framework adds the returned root. Each call builds new
        // inner view objects and gives them to the existing presenters, so the presenters never
        // keep views from a destroyed layout.
        root = inflater.inflate(R.layout.th_fragment_top_level_proposition_list, container, false);

        internalContainer = root.findViewById(R.id.internal_container);

        propositionsViewInterface = new PropositionsView();
        // Passes on a menu that setAdminScreenMenu may have stored before the views existed.
        propositionsViewInterface.setAdminScreenMenu(adminScreenMenu);
        // Both lists are inflated against internalContainer for layout parameters but are not
        // attached; resolveVisibleSelectorView decides which one goes in.
        propositionsView = propositionsViewInterface.instantiatePropositionsView(inflater,
                internalContainer);
        propositionsViewPresenter.setPropositionsView(propositionsViewInterface);

        dataAttributesViewInterface = new DataAttributesView();
        dataAttributesViewInterface.setAdminScreenMenu(adminScreenMenu);
        attributesView = dataAttributesViewInterface.instantiateView(inflater, internalContainer);
        dataAttributesPresenter.setDataAttributesView(dataAttributesViewInterface);

        segmentedControl = root.findViewById(R.id.segmented_control);
        AppCompatRadioButton manually = root.findViewById(R.id.manually);
        manually.setAllCaps(true);

        AppCompatRadioButton dynamically = root.findViewById(R.id.dynamically);
        dynamically.setAllCaps(true);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the attributes list stores its scroll position; the propositions list keeps none
        // here.
        outState.putInt(ACTIVE_TAB, activeTab);
        dataAttributesViewInterface.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs before onViewStateRestored, so activeTab already reflects the restored tab when
        // that method checks it.
        resolveVisibleSelectorView(savedInstanceState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Set here, after any radio button state restored by super, so restoring the checked
        // button does not start a switch.
        initializeSegmentedControlListener();


        // The scroll position is applied only when the attributes list is the one on screen.
        if (activeTab == Tab.DYNAMICAL_ID) {
            dataAttributesViewInterface.restoreState(savedInstanceState);
        }
    }

    @Override
    public void setAdminScreenMenu(AdminScreenMenu adminScreenMenu) {

        // The menu may be set before onCreateView has built the view objects, so it is kept for
        // onCreateView and each one is updated only if it exists.
        this.adminScreenMenu = adminScreenMenu;

        if (propositionsViewInterface != null) {
            propositionsViewInterface.setAdminScreenMenu(adminScreenMenu);
        }

        if (dataAttributesViewInterface != null) {
            dataAttributesViewInterface.setAdminScreenMenu(adminScreenMenu);
        }
    }

    /**
     * Can be called before onCreate, so the presenter is created on demand; onCreate then keeps
     * this instance.
     */
    public void setAttributesData(AttributeData[] data) {

        if (dataAttributesPresenter == null) {
            dataAttributesPresenter = new DataAttributesPresenter();
        }

        dataAttributesPresenter.setData(data);
    }

    public void setPropositions(Proposition[] children) {

        if (propositionsViewPresenter == null) {
            propositionsViewPresenter = new PropositionsViewPresenter();
        }

        propositionsViewPresenter.setPropositions(children);
    }

    /**
     * Without animation the container is cleared and holds just this list. With animation it
     * enters from the right (left=false) and the old list is removed when its slide ends. The
     * presenters are then told which list left and which arrived, and isResumed() tells the new
     * one whether the fragment is already in the foreground.
     */
    void showAttributesList(boolean animate) {

        if (!animate) {
            internalContainer.removeAllViews();
            internalContainer.addView(attributesView);
        } else {
            animateIncomingView(attributesView, false);
        }

        propositionsViewPresenter.onViewRemoved();
        dataAttributesPresenter.onViewAttached(isResumed());

        // Set last, after the presenters are notified, so saved state and updateMenuState see the
        // new tab.
        activeTab = Tab.DYNAMICAL_ID;
    }

    /**
     * Mirror of showAttributesList: the propositions list enters from the left (left=true), the
     * attributes presenter is detached and the propositions presenter attached.
     */
    void showPropositionsList(boolean animate) {

        if (!animate) {
            internalContainer.removeAllViews();
            internalContainer.addView(propositionsView);
        } else {
            animateIncomingView(propositionsView, true);
        }

        dataAttributesPresenter.onViewRemoved();
        propositionsViewPresenter.onViewAttached(isResumed());

        activeTab = Tab.MANUAL_ID;
    }

    /**
     * Forwards to the presenter of the visible list only; a value that matches neither tab id does
     * nothing.
     */
    @Override
    public void updateMenuState() {
        switch (activeTab) {
            case Tab.MANUAL_ID: {
                propositionsViewPresenter.onMenuReady();
                break;
            }
            case Tab.DYNAMICAL_ID: {
                dataAttributesPresenter.onMenuReady();
                break;
            }
        }
    }

    /**
     * Attribute list screen. It keeps the full attribute list, filters it locally as the search
     * text changes, and reports clicks to its presenter while toggling submit.
     */
    class DataAttributesView implements TextWatcher, SearchEditText.KeyboardListener,
            View.OnClickListener {

        /**
         * Bundle key for the first visible row, written by saveInstanceState and read by
         * restoreState.
         */
        private static final String FIRST_VISIBLE_POSITION = "first_position";

        /**
         * Delay in milliseconds before any posted scroll runs on the recycler.
         */
        private static final int LIST_POSITIONING_DELAY = 200;
        /**
         * Pixel offset from the top of the list used when scrolling a row into view.
         */
        private static final int SCROLL_OFFSET = 5;

        private AdminScreenMenu adminScreenMenu;
        AttributeAdapter attributeAdapter;

        /**
         * Unfiltered list from the last updateDataSet; the adapter may be showing a filtered
         * subset of it.
         */
        private List<AttributeData> attributeDataList;
        QuatatoRecyclerView attributesRecycler;
        private DataAttributesPresenter dataAttributesPresenter;
        private View dataAttributesView;
        private TextView emptyView;
        private View searchBox;
        SearchEditText searchEditText;

        private View clearButton;

        /**
         * The clear button only empties the text; that change goes through onTextChanged, which
         * hides the button and refreshes the list.
         */
        private void initSearchBox() {
            searchEditText = (SearchEditText) dataAttributesView.findViewById(R.id
                    .th_view_search_box_edittext_search_input);
            searchEditText.setHint(R.string.th_search_attributes);
            searchEditText.addTextChangedListener(this);
            searchEditText.setOnKeyboardListener(this);

            clearButton = dataAttributesView.findViewById(R.id.th_view_search_box_text_clear);
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    searchEditText.setText("");
                }
            });
        }

        /**
         * The adapter starts empty and receives this object as its click listener, so row clicks
         * land in onClick below. The search box starts visible; updateDataSet hides it again when
         * there are no attributes.
         */
        private View instantiateView(LayoutInflater inflater, ViewGroup container) {
            dataAttributesView = inflater.inflate(R.layout
                    .th_fragment_propositions_root_list_view_attributes, container, false);

            attributesRecycler = dataAttributesView.findViewById(R.id
                    .th_fragment_propositions_root_list_attribute_recycler);

            searchBox = dataAttributesView.findViewById(R.id.th_view_search_box_container);
            searchBox.setVisibility(View.VISIBLE);

            emptyView = dataAttributesView.findViewById(android.R.id.empty);
            attributeAdapter = new AttributeAdapter(getContext(), false, Collections.<AttributeData>emptyList(), this);
            attributesRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            attributesRecycler.setHasFixedSize(true);
            attributesRecycler.setAdapter(attributeAdapter);

            attributesRecycler.setEmptyView(emptyView);

            initSearchBox();

            return dataAttributesView;
        }

        /**
         * Both submit helpers skip the call when no menu has been set yet.
         */
        void disableSubmitMenu() {
            if (adminScreenMenu != null) {
                adminScreenMenu.enableSubmit(false);
            }
        }

        void enableSubmitMenu() {
            if (adminScreenMenu != null) {
                adminScreenMenu.enableSubmit(true);
            }
        }

        /**
         * getActivity() is used without a check, so this must run while the fragment is attached.
         */
        void hideKeyBoard() {
            // Hide the keyboard only if a view has focus:
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity()
                        .getSystemService(Activity.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * The adapter is read after the click, so selectedItem is whatever it now holds selected,
         * possibly null. The presenter gets it either way, and submit is enabled only for a
         * non-null selection.
         */
        @Override
        public void onClick(View v) {
            AttributeData selectedItem = attributeAdapter.getSelectedAttribute();
            dataAttributesPresenter.onDataAttributeClicked(selectedItem);

            if (selectedItem != null) {
                enableSubmitMenu();
            } else {
                disableSubmitMenu();
            }
        }

        /**
         * When the listener reports the keyboard not visible, focus leaves the search field.
         */
        @Override
        public void onStateChanged(SearchEditText editText, boolean isVisible) {
            if (!isVisible) {
                searchEditText.clearFocus();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            // The clear button shows only while there is text to clear.
            if (s.toString().length() == 0) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }

            if (s != "" && attributeDataList != null) {

                // Case-insensitive substring match on display names: searching "AG" lowercases to
                // "ag" and keeps "Age" and "Language" but not "City".
                List<AttributeData> filterDataAttrs = new ArrayList<AttributeData>();
                String searchString = s.toString().toLowerCase();

                for (AttributeData attributeData : attributeDataList) {
                    if (attributeData.getDisplayName().toLowerCase()
                            .contains(searchString)) {
                        filterDataAttrs.add(attributeData);
                    }
                }

                attributeAdapter.updateList(filterDataAttrs);
            } else {
                attributeAdapter.updateList(attributeDataList);
            }

            // updateList replaces the adapter's items, so the saved attribute from
            // TrackingConfiguration is selected again by id to keep the highlight after each
            // filter change.
            TrackingConfiguration trackingConfiguration = TrackingConfiguration.getInstance();
            AttributeData attribute = trackingConfiguration.getAttributeData();

            //Update the selected Item
            if (attribute != null) {
                attributeAdapter.setSelectedAttributeById(attribute.getId());
            }
        }

        /**
         * A null bundle means a fresh start, so nothing is scrolled.
         */
        void restoreState(Bundle savedInstanceState) {

            if (savedInstanceState == null) {
                return;
            }

            // 0 is both the default and the top of the list, so only values above 0 cause a
            // scroll. A -1 from an empty list also stays at the top.
            final int savedPosition = savedInstanceState.getInt(FIRST_VISIBLE_POSITION, 0);

            attributesRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    // Any failure while scrolling, such as the layout manager not being a
                    // LinearLayoutManager, is logged and swallowed, leaving the list where it is.
                    try {

                        if (savedPosition > 0) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager)
                                    attributesRecycler.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(savedPosition, SCROLL_OFFSET);
                        }
                    } catch (Exception ex) {
                        OneInternalProvider.getLogger().error(ex, null);
                    }
                }
            }, LIST_POSITIONING_DELAY);
        }

        /**
         * Assumes the recycler has a LinearLayoutManager, as instantiateView sets; the value
         * stored is the first row currently on screen.
         */
        void saveInstanceState(Bundle outState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) attributesRecycler
                    .getLayoutManager();
            outState.putInt(FIRST_VISIBLE_POSITION, layoutManager.findFirstVisibleItemPosition());
        }

        /**
         * Posted with the same delay as restoreState. A selected position of 0 is already at the
         * top and negative values are ignored, so only positions above 0 scroll.
         */
        void scrollToSelectedItemIfPresent() {

            attributesRecycler.postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {

                        int selectedItemPosition = attributeAdapter.getSelectedPosition();

                        if (selectedItemPosition > 0) {
                            LinearLayoutManager layoutManager = (LinearLayoutManager)
                                    attributesRecycler.getLayoutManager();
                            layoutManager.scrollToPositionWithOffset(selectedItemPosition,
                                    SCROLL_OFFSET);
                        }
                    } catch (Exception ex) {
                        OneInternalProvider.getLogger().error(ex, null);
                    }
                }
            }, LIST_POSITIONING_DELAY);
        }

        void setAdminScreenMenu(AdminScreenMenu adminScreenMenu) {
            this.adminScreenMenu = adminScreenMenu;
        }

        void setPresenter(DataAttributesPresenter presenter) {
            dataAttributesPresenter = presenter;
        }

        /**
         * The empty text changes with the box: while the search box shows, an empty list reads as
         * no search results; otherwise the dynamic-attributes empty text is shown.
         */
        void setSearchBoxVisibility(boolean showSearchBox) {

            if (showSearchBox) {
                dataAttributesView.findViewById(R.id.th_view_search_box_container).setVisibility(View.VISIBLE);
                emptyView.setText(R.string.th_no_results_found);
            } else {
                emptyView.setText(getString(R.string.th_dynamic_data_attributes_empty_text));
                dataAttributesView.findViewById(R.id.th_view_search_box_container).setVisibility(View.GONE);
            }
        }

        void showTip() {
            Toast.makeText(getContext(), getString(R.string.th_dynamic_proposition_data_attributes_hint),
                    Toast.LENGTH_SHORT).show();
        }

        /**
         * Arrays.asList wraps the array without copying, so a null array throws here. The stored
         * selection is reapplied by id, and the search box is hidden when zero attributes arrive.
         */
        void updateDataSet(AttributeData[] data) {
            //Keep previous list just in case we've entered text to filter for.
            attributeDataList = Arrays.asList(data);
            attributeAdapter.updateList(attributeDataList);

            //Update the selected Item
            AttributeData attribute = TrackingConfiguration.getInstance().getAttributeData();

            if (attribute != null) {
                attributeAdapter.setSelectedAttributeById(attribute.getId());
            }

            if (data.length == 0) {
                searchBox.setVisibility(View.GONE);
            } else {
                searchBox.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Proposition list screen. Unlike the attributes list it leaves filtering to its presenter,
     * opens a nested list fragment when a group row is clicked, and records single selections in
     * TrackingConfiguration.
     */
    class PropositionsView implements TextWatcher, SearchEditText.KeyboardListener, View.OnClickListener {

        AdminScreenMenu adminScreenMenu;
        private View clearButton;
        private TextView emptyView;
        PropositionsViewPresenter presenter;
        PropositionAdapter propositionAdapter;
        private View propositionsView;
        private SearchEditText searchEditText;

        /**
         * This object is the clear button's click listener; its onClick empties the search text.
         */
        private void initSearchBox() {
            searchEditText = (SearchEditText) propositionsView.findViewById(R.id
                    .th_view_search_box_edittext_search_input);
            searchEditText.setHint(R.string.th_search_propositions);
            searchEditText.addTextChangedListener(this);
            searchEditText.setOnKeyboardListener(this);

            clearButton = propositionsView.findViewById(R.id.th_view_search_box_text_clear);
            clearButton.setOnClickListener(this);
        }

        /**
         * Builds the list view and wires two adapter callbacks: group clicks open a child list,
         * item clicks select a proposition.
         */
        private View instantiatePropositionsView(LayoutInflater inflater, ViewGroup container) {
            propositionsView = inflater.inflate(R.layout
                    .th_fragment_proposition_list, container, false);

            propositionsView.findViewById(R.id.th_view_search_box_container).setVisibility(View.VISIBLE);

            initSearchBox();

            propositionAdapter = new PropositionAdapter(Collections.<Proposition>emptyList());

            // Opening a group first clears any chosen proposition in both TrackingConfiguration
            // and the adapter and disables submit, since the selection belongs to the list being
            // left. adminScreenMenu is used here without a null check.
            propositionAdapter.addGroupClickListeners(new Action<Proposition>() {
                @Override
                public void apply(Proposition pr) {
                    TrackingConfiguration trackonfig = TrackingConfiguration.getInstance();
                    trackonfig.updateSelectProposition(null);

                    propositionAdapter.setSelectedProposition(null);
                    adminScreenMenu.enableSubmit(false);

                    FragmentTransaction transaction = getActivity().getSupportFragmentManager()
                            .q();

                    // The child array is cloned before being handed to the new fragment.
                    PropositionListFragment propositionListFragment = new PropositionListFragment();
                    propositionListFragment.setPropositions((Proposition[]) pr.getChildren()
                            .clone());
                    propositionListFragment.setAdminScreenMenu(adminScreenMenu);

                    // The tag is suffixed with a value read from the fragment manager, and the
                    // same tag is handed to the activity after the transaction calls.
                    String propositionListTag = "propositionListFragment_" +
                            getActivity().getSupportFragmentManager().t0();
                    transaction.c(R.id.fragment_container,
                            propositionListFragment, propositionListTag);
                    transaction.g(propositionListTag);
                    transaction.i();

                    getActivity().getSupportFragmentManager().h0();
                    // The cast throws if the fragment is hosted by any activity other than
                    // TrackOptionActivity.
                    TrackOptionActivity parentActivity = (TrackOptionActivity) getActivity();
                    parentActivity.openNewPropositionListFragment(propositionListTag);
                }
            });

            // The selected proposition, possibly null, is stored globally and decides whether
            // submit is enabled.
            propositionAdapter.addItemClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Proposition proposition = propositionAdapter.getSelectedProposition();
                    TrackingConfiguration trackonfig = TrackingConfiguration.getInstance();
                    trackonfig.updateSelectProposition(proposition);

                    adminScreenMenu.enableSubmit(proposition != null);
                }
            });

            QuatatoRecyclerView propositionsRecycler = propositionsView
                    .findViewById(R.id
                            .th_fragment_propositions_list_body_recycler_propositions);
            propositionsRecycler.setHasFixedSize(true);
            propositionsRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
            propositionsRecycler.setAdapter(propositionAdapter);
            emptyView = propositionsView.findViewById(android.R.id.empty);
            propositionsRecycler.setEmptyView(emptyView);

            return propositionsView;
        }

        /**
         * Setting empty text fires onTextChanged, which hides the clear button and sends empty
         * criteria to the presenter.
         */
        void clearSearchBox() {
            searchEditText.setText("");
            searchEditText.clearFocus();
        }

        void disableSubmitMenu() {
            if (adminScreenMenu != null) {
                adminScreenMenu.enableSubmit(false);
            }
        }

        void enableSubmitMenu() {
            if (adminScreenMenu != null) {
                adminScreenMenu.enableSubmit(true);
            }
        }

        void hideKeyBoard() {
            // Hide the keyboard only if a view has focus:
            View view = getActivity().getCurrentFocus();
            if (view != null) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            //no-op.
        }

        @Override
        public void onClick(View v) {
            searchEditText.setText("");
        }

        @Override
        public void onStateChanged(SearchEditText editText, boolean isVisible) {
            if (!isVisible) {
                searchEditText.clearFocus();
            }
        }

        /**
         * Only the clear button is handled here; matching the text against propositions is left to
         * the presenter, which must be set through setPropositionsViewPresenter wiring before
         * typing starts.
         */
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String text = s.toString();

            if (text.length() == 0) {
                clearButton.setVisibility(View.GONE);
            } else {
                clearButton.setVisibility(View.VISIBLE);
            }
            presenter.onSearchCriteriaChanged(text);
        }

        @Override
        public void afterTextChanged(Editable s) {
            //no-op.
        }

        void setAdminScreenMenu(AdminScreenMenu adminScreenMenu) {
            this.adminScreenMenu = adminScreenMenu;
        }

        void setPresenter(PropositionsViewPresenter presenter) {
            this.presenter = presenter;
        }

        /**
         * Same pairing as the attributes view: a visible search box means an empty list reads as
         * no search results, while a hidden box shows the zero-propositions text.
         */
        void setSearchBoxVisibility(boolean visible) {

            if (visible) {
                emptyView.setText(R.string.th_no_results_found);
                propositionsView.findViewById(R.id.th_view_search_box_container).setVisibility(View.VISIBLE);
            } else {
                emptyView.setText(getString(R.string.th_zero_propositions_found));
                propositionsView.findViewById(R.id.th_view_search_box_container).setVisibility(View.GONE);

            }
        }

        /**
         * The adapter gets a list backed by the given array, and the stored proposition is
         * reselected by id so the highlight survives new data.
         */
        void updateDataSet(Proposition[] properties) {
            List<Proposition> properties2 = Arrays.asList(properties);
            propositionAdapter.setPropositions(properties2);

            Proposition proposition = TrackingConfiguration.getInstance().getProposition();
            if (proposition != null) {
                propositionAdapter.setSelectedProposition(proposition.getId());
            }
        }
    }
}
