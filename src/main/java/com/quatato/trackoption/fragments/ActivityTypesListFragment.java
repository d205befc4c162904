/*
 * Shows a searchable, name-sorted list of activity types and stores the chosen one in the shared
 * TrackingConfiguration singleton. The host must call setActivityTypeItems and setAdminScreenMenu
 * before the view is created, because onViewCreated wraps the array and onCreateView refreshes the
 * menu. Each search keystroke rebuilds the adapter's list from the full array and marks the
 * configured selection again. A click stores the adapter's selection, and submit stays enabled
 * only while a type is configured.
 */
package com.quatato.trackoption.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.quatato.R;
import com.quatato.android.infrastructure.features.activitytypes.ActivityTypeAdapter;
import com.quatato.android.infrastructure.server.entitys.ActivityTypeItem;
import com.quatato.android.infrastructure.ui.menus.AdminScreenMenu;
import com.quatato.android.infrastructure.ui.views.QuatatoRecyclerView;
import com.quatato.trackoption.AdminScreenMenuSupport;
import com.quatato.trackoption.TrackingConfiguration;
import com.quatato.utils.SearchEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ActivityTypesListFragment extends Fragment implements AdminScreenMenuSupport, View.OnClickListener {

    /**
     * Sorted copy set by setActivityTypeItems; it is the source for every search and must be
     * non-null before onViewCreated runs.
     */
    ActivityTypeItem[] activityTypeItems;
    ActivityTypeAdapter activityTypeAdapter;
    SearchEditText searchEditText;
    View clearButton;

    private View rootView;
    AdminScreenMenu adminScreenMenu;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Retaining the instance keeps activityTypeItems across configuration changes, since the
        // field is only set from outside and is not saved to the bundle.
        setRetainInstance(true);
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.th_fragment_activity_types_list, null);
        // Requires adminScreenMenu to be set already, because updateMenuState calls it without a
        // null check.
        updateMenuState();
        return rootView;
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Entering slides in from the right (fromLeft is false), and leaving slides out to the
        // right.
        return enter ? AnimationUtils.makeInAnimation(getActivity(), false)
                : AnimationUtils.makeOutAnimation(getActivity(), true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment itself is passed to the adapter as its click listener, so item clicks
        // arrive in onClick below.
        activityTypeAdapter = new ActivityTypeAdapter(Arrays.asList(activityTypeItems), this);
        ActivityTypeItem typeItem = TrackingConfiguration.getInstance().getActivityType();
        if (typeItem != null) {
            // The selection is matched by id, so a type stored earlier is highlighted even when it
            // is a different object instance.
            activityTypeAdapter.setSelectedActivityTypeItemById(typeItem.getId());
        }
        QuatatoRecyclerView recyclerView = view.findViewById(R.id.th_fragment_activity_types_list_body_recycler_activitytypes);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(activityTypeAdapter);
        initSearchBox();
        AppCompatTextView emptyView = (AppCompatTextView) view.findViewById(android.R.id.empty);
        // Only when items exist is the search box shown and the empty text switched to the
        // no-results message, which then appears when a search matches nothing.
        if (activityTypeItems.length > 0) {
            rootView.findViewById(R.id.th_view_search_box_container).setVisibility(View.VISIBLE);
            emptyView.setText(R.string.th_no_results_found);
        }
        recyclerView.setEmptyView(emptyView);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Keeps the keyboard closed when the screen appears, so the search box does not open it on
        // its own.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void setAdminScreenMenu(AdminScreenMenu adminScreenMenu) {
        this.adminScreenMenu = adminScreenMenu;
        updateMenuState();
    }

    @Override
    public void updateMenuState() {
        ActivityTypeItem activityType = TrackingConfiguration.getInstance().getActivityType();
        // Submit is allowed only while the configuration holds an activity type.
        adminScreenMenu.enableSubmit(activityType != null);
    }

    private void initSearchBox() {
        searchEditText = rootView.findViewById(R.id.th_view_search_box_edittext_search_input);
        searchEditText.setHint(R.string.th_search_activities);
        clearButton = rootView.findViewById(R.id.th_view_search_box_text_clear);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search key is consumed: it hides the keyboard and keeps the current
                // filter; other actions fall through to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager inputManager = (InputMethodManager)
                            getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

                    inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
                    return true;
                }
                return false;
            }
        });

        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button is shown only while the box has text.
                if (s.length() == 0) {
                    clearButton.setVisibility(View.GONE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }

                List<ActivityTypeItem> activityTypeItemList = new ArrayList<>();
                if (s == "" || activityTypeItems == null) {
                    activityTypeAdapter.updateList(activityTypeItems != null ? Arrays.asList(activityTypeItems)
                            : Collections.<ActivityTypeItem>emptyList());
                } else {
                    // Case-insensitive substring match: typing "Run" gives "run", which matches
                    // "Morning Run" and "running", and matches keep the array's sorted order.
                    String filterString = s.toString().toLowerCase();
                    for (ActivityTypeItem item : activityTypeItems) {
                        if (item.getName().toLowerCase().contains(filterString)) {
                            activityTypeItemList.add(item);
                        }
                    }
                    activityTypeAdapter.updateList(activityTypeItemList);
                }
                // updateList replaces the adapter contents, so the configured selection is applied
                // again by id after every change.
                ActivityTypeItem typeItem = TrackingConfiguration.getInstance().getActivityType();
                if (typeItem != null) {
                    activityTypeAdapter.setSelectedActivityTypeItemById(typeItem.getId());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchEditText.setOnKeyboardListener(new SearchEditText.KeyboardListener() {
            @Override
            public void onStateChanged(SearchEditText editText, boolean isKeyboardVisible) {
                // Closing the keyboard clears the query, which fires onTextChanged and restores
                // the full list.
                if (!isKeyboardVisible) {
                    searchEditText.setText("");
                    searchEditText.clearFocus();
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onTextChanged like typed input, so the list resets and the button
                // hides.
                searchEditText.setText("");
            }
        });
    }

    public void setActivityTypeItems(ActivityTypeItem[] activityTypeItems) {
        ArrayList<ActivityTypeItem> list = new ArrayList<>(Arrays.asList(activityTypeItems));
        // The compare is case-sensitive and orders by character code, so "Walk" sorts before "run"
        // because uppercase letters come first.
        Collections.sort(list, new Comparator<ActivityTypeItem>() {
            @Override
            public int compare(ActivityTypeItem o1, ActivityTypeItem o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        // Stores a sorted copy and leaves the caller's array order untouched.
        this.activityTypeItems = list.toArray(new ActivityTypeItem[list.size()]);
    }

    @Override
    public void onClick(View v) {
        // Only a non-null selection is written, but the menu is refreshed either way so submit
        // follows the stored configuration.
        ActivityTypeItem activityType = activityTypeAdapter.getSelectedActivityType();
        if (activityType != null) {
            TrackingConfiguration.getInstance().updateSelectActivityType(activityType);
        }
        updateMenuState();
    }
}
