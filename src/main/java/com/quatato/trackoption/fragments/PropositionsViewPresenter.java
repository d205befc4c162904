/*
 * Holds a name-sorted array of top-level propositions and a depth-first flattened list of those
 * propositions and their descendants, with a path string stored on each node. It uses the flat
 * list to answer search text with grouped results. setPropositions must run before
 * setPropositionsView, which reads the array's length. onViewAttached rebuilds the flat list, and
 * search reads only that list. The submit menu is turned on only when the tracking configuration's
 * proposition has the same id as one of the top-level propositions.
 */
package com.quatato.trackoption.fragments;

import com.quatato.android.infrastructure.server.entitys.Proposition;
import com.quatato.trackoption.TrackingConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

class PropositionsViewPresenter {

    Proposition[] propositions;

    /**
     * Rebuilt on every non-empty search: each key is a path, and its value holds the matching
     * propositions in flat-list order.
     */
    private HashMap<String, ArrayList<Proposition>> searchMap = new HashMap<>();
    /**
     * Pre-order list: each parent comes before its children. It is cleared and refilled in
     * onViewAttached, so search sees only what the last attach built.
     */
    private LinkedList<Proposition> propositionList = new LinkedList<>();

    PropositionsRootListFragment.PropositionsView propositionsView;

    PropositionsViewPresenter() {
    }

    /**
     * Each proposition gets its parent's path and joins the list before its children do, so
     * top-level items get "" and their children get the parent name. Deeper levels keep the first
     * segment and the last name and add one "/" to the middle segment per level. For example, "A"
     * becomes "A path_separator/path_separator B", which becomes "A path_separator//path_separator
     * C". Once that middle segment reaches 10 characters, newPath stays "" and the children below
     * are neither given a path nor listed.
     */
    private void calculatePathForPropositions(String path, Proposition[] propositions) {
        for (Proposition proposition :
                propositions) {
            proposition.setPath(path);
            propositionList.add(proposition);
            if (proposition.getChildren().length != 0) {
                String newPath = "";

                if (path.equals("")) {
                    newPath = proposition.getName();
                }
                else {
                    String[] split = path.split("path_separator");
                    if (split.length == 1) {
                        newPath = path + " path_separator/path_separator " + proposition.getName();
                    }
                    else if (split[1].length() < 10) {

                        newPath = split[0] + "path_separator" + split[1] + "/path_separator " + proposition.getName();
                    }
                }

                if (!newPath.equals("")) {
                    calculatePathForPropositions(newPath, proposition.getChildren());
                }
            }
        }
    }

    /**
     * The menu is disabled first, so it stays disabled unless a top-level id matches. Nested
     * propositions are not checked.
     */
    public void onMenuReady() {
        propositionsView.disableSubmitMenu();
        if (TrackingConfiguration.getInstance().getProposition() != null) {
            for (Proposition proposition :
                    propositions) {

                if (proposition.getId().equals(TrackingConfiguration.getInstance().getProposition().getId())) {
                    propositionsView.enableSubmitMenu();
                    return;
                }
            }
        }
    }

    public void onSearchCriteriaChanged(String s) {
        searchMap.clear();
        s = s.toLowerCase();

        // Empty text shows the full top-level array again, not the flat list.
        if (s.length() == 0) {
            propositionsView.updateDataSet(propositions);
        }
        else {
            for (int i = 0; i < propositionList.size(); i++) {
                if (propositionList.get(i).getName().toLowerCase().contains(s)) {
                    ArrayList<Proposition> list = null;
                    // Matches that share a path are appended to one list, keeping flat-list order
                    // inside each group.
                    if (searchMap.containsKey(propositionList.get(i).getPath())) {
                        list = searchMap.get(propositionList.get(i).getPath());
                    }
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    list.add(propositionList.get(i));
                    searchMap.put(propositionList.get(i).getPath(), list);
                }
            }

            ArrayList<Proposition> propositionsSearch = new ArrayList<>();

            ArrayList<String> keySet = new ArrayList<>();
            for (Map.Entry entry : searchMap.entrySet()) {
                keySet.add((String) entry.getKey());
            }
            // Paths without a middle segment, including "", sort first and in string order. Paths
            // with one sort by middle-segment length, so shallower groups come first, and equal
            // lengths fall back to string order. For example, "A" comes before "A
            // path_separator/path_separator B", which comes before "A
            // path_separator//path_separator C".
            Collections.sort(keySet, new Comparator<String>() {
                @Override
                public int compare(String path1, String path2) {
                    int compare = 0;
                    String[] split1 = path1.split("path_separator");
                    String[] split2 = path2.split("path_separator");
                    if (split1.length > 1 && split2.length > 1) {
                        if (split1[1].length() == split2[1].length()) {
                            compare = path1.compareTo(path2);
                        }
                        else if (split1[1].length() < split2[1].length()) {
                            compare = -1;
                        }
                        else {
                            compare = 1;
                        }
                    }
                    else if (split1.length <= 1 && split2.length <= 1) {
                        compare = path1.compareTo(path2);
                    }
                    else if (split1.length > 1) {
                        compare = 1;
                    }
                    else {
                        compare = -1;
                    }

                    return compare;
                }
            });

            for (int i = 0; i < keySet.size(); i++) {
                // A header entry with id "SEARCH_GROUP_ID" and the path goes before each group,
                // except the "" group of top-level matches, which has no header.
                if (!keySet.get(i).equals("")) {
                    Proposition proposition;
                    proposition = new Proposition("SEARCH_GROUP_ID", keySet.get(i));
                    propositionsSearch.add(proposition);
                }
                propositionsSearch.addAll(searchMap.get(keySet.get(i)));
            }

            propositionsView.updateDataSet(propositionsSearch.toArray(new Proposition[propositionsSearch.size()]));
        }
    }

    public void onViewAttached(boolean isGreedySearchActivated) {
        // Clearing first keeps repeated attaches from listing the same propositions twice.
        propositionList.clear();
        propositionsView.clearSearchBox();

        calculatePathForPropositions("", propositions);
        // The menu state is only refreshed when greedy search is on.
        if (isGreedySearchActivated) {
            onMenuReady();
        }
    }

    public void onViewRemoved() {
        propositionsView.disableSubmitMenu();
        propositionsView.hideKeyBoard();
    }

    public void setPropositions(Proposition[] p) {
        // Sorts the caller's array in place by name. Only the top level is sorted, and children
        // keep their given order.
        Arrays.sort(p, new Comparator<Proposition>() {
            @Override
            public int compare(Proposition p1, Proposition p2) {
                return p1.getName().compareTo(p2.getName());
            }
        });

        this.propositions = p;
    }

    public void setPropositionsView(PropositionsRootListFragment.PropositionsView propositionsView) {
        this.propositionsView = propositionsView;
        // Registers this presenter with the view before the first data push. The search box is
        // hidden only when there are no top-level propositions.
        this.propositionsView.setPresenter(this);
        propositionsView.updateDataSet(propositions);

        if (propositions.length == 0) {
            propositionsView.setSearchBoxVisibility(false);
        }
        else {
            propositionsView.setSearchBoxVisibility(true);
        }
    }
}
