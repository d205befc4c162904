/*
 * Prepares the data attributes shown by a list view and drives that view's submit menu, its first
 * scroll and a one-time tip. setData drops unwanted attributes through a chain of exclusion rules
 * and sorts the rest by name. setDataAttributesView then attaches the view, and it needs setData
 * to have run first. onMenuReady enables submit only when the configured attribute is still in the
 * filtered set. The tip flag is kept in shared preferences, so the tip appears once across
 * launches.
 */
package com.quatato.trackoption.fragments;

import android.content.Context;
import android.text.TextUtils;

import com.quatato.OneInternalProvider;
import com.quatato.android.infrastructure.server.entitys.AttributeData;
import com.quatato.trackoption.TrackingConfiguration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class DataAttributesPresenter {
    private PropositionsRootListFragment.DataAttributesView dataAttributesView;
    /**
     * Filtered, sorted array from setData; onMenuReady and setDataAttributesView both dereference
     * it.
     */
    AttributeData[] dataAttributes;

    private static final String SESSION_KEY_TIP_SHOWN = "tip_shown";

    /**
     * Limits the scroll-and-tip step in onMenuReady to the first call that has data, once per
     * presenter instance.
     */
    private boolean firstTime = true;
    private boolean tipWasShown = false;

    DataAttributesPresenter() {
        if (OneInternalProvider.getApplicationContext() != null) {
            // Without an application context the flag stays false, so the tip can show again.
            tipWasShown = OneInternalProvider.getApplicationContext()
                    .getSharedPreferences("one_session_params", Context.MODE_PRIVATE)
                    .getBoolean(SESSION_KEY_TIP_SHOWN, false);
        }
    }

    private void setTipWasShown() {
        if (OneInternalProvider.getApplicationContext() != null) {
            // apply writes asynchronously and tipWasShown is not updated here; firstTime is what
            // stops a repeat within this instance.
            OneInternalProvider.getApplicationContext()
                    .getSharedPreferences("one_session_params", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean(SESSION_KEY_TIP_SHOWN, true)
                    .apply();
        }
    }

    void onDataAttributeClicked(AttributeData item) {
        TrackingConfiguration.getInstance().updateSelectDataAttribute(item);
    }

    public void onMenuReady() {
        // Starts disabled, so submit ends enabled only when the stored attribute's id matches one
        // in dataAttributes; an attribute that was filtered out keeps submit off.
        dataAttributesView.disableSubmitMenu();
        AttributeData attributeData = TrackingConfiguration.getInstance().getAttributeData();
        if (attributeData != null) {
            for (AttributeData item : dataAttributes) {
                if (item.getId().equals(attributeData.getId())) {
                    dataAttributesView.enableSubmitMenu();
                }
            }
        }
        // Example: with 3 attributes, the first call scrolls and may show the tip, and later calls
        // skip this step; with 0 attributes firstTime stays true, so the step runs on a later call
        // after data arrives.
        if (firstTime && dataAttributes.length != 0) {
            firstTime = false;
            dataAttributesView.scrollToSelectedItemIfPresent();
            if (!tipWasShown) {
                setTipWasShown();
                dataAttributesView.showTip();
            }
        }
    }

    public void onViewAttached(boolean isMenuPresent) {
        // The menu-dependent steps run only if the menu already exists.
        if (isMenuPresent) {
            onMenuReady();
        }
    }

    public void onViewRemoved() {
        dataAttributesView.disableSubmitMenu();
        dataAttributesView.hideKeyBoard();
    }

    public void setData(AttributeData[] attributeDatas) {
        // Each rule excludes attributes: disabled ones, BOOLEAN and NUMERIC types, the four listed
        // names, ones that are not dynamic, and any with a non-empty key API name.
        AttributesDataSetFilter.Builder builder = new AttributesDataSetFilter.Builder();
        AttributesDataSetFilter filter = builder.filterState(false).filterTypes("BOOLEAN", "NUMERIC")
                .filterNames("customerKey", "inControlGroup", "creationDate", "recognized")
                .filterDynamic(false)
                .filterNotEmptyKeyAttribute(true)
                .build();
        attributeDatas = filter.filter(attributeDatas);
        // The sort ignores case, so "age" comes before "Zip" even though a plain compareTo would
        // put "Zip" first.
        Arrays.sort(attributeDatas, new Comparator<AttributeData>() {
            @Override
            public int compare(AttributeData o1, AttributeData o2) {
                return o1.getName().compareToIgnoreCase(o2.getName());
            }
        });
        this.dataAttributes = attributeDatas;
    }

    public void setDataAttributesView(PropositionsRootListFragment.DataAttributesView fragment) {
        this.dataAttributesView = fragment;
        this.dataAttributesView.setPresenter(this);
        this.dataAttributesView.updateDataSet(dataAttributes);
        // The search box is shown only when there is at least one attribute.
        if (dataAttributes.length == 0) {
            dataAttributesView.setSearchBoxVisibility(false);
        } else {
            dataAttributesView.setSearchBoxVisibility(true);
        }
    }

    /**
     * Returning true means the element is excluded, not kept.
     */
    interface AtomicFilter<T> {
        boolean filterElement(T element);
    }
    static class AttributesDataSetFilter {

        ArrayList<AtomicFilter<AttributeData>> filters = new ArrayList<>();

        static class Builder {
            boolean needFilterState = false;
            String[] names;
            boolean state;
            String[] types;
            boolean needFilterDynamicState;
            boolean dynamicState;
            boolean filterKeyAttribute;

            /**
             * Only configured rules are added, so a builder with nothing set yields a filter that
             * keeps every element; rule order only decides which check runs first, since any match
             * excludes.
             */
            AttributesDataSetFilter build() {
                AttributesDataSetFilter result = new AttributesDataSetFilter();
                if (names != null) {
                    result.addFilter(new AttributeNameFilter(names));
                }
                if (needFilterState) {
                    result.addFilter(new EnabledStateFilter(state));
                }
                if (types != null) {
                    result.addFilter(new AttributeTypeFilter(types));
                }
                if (needFilterDynamicState) {
                    result.addFilter(new DynamicStateFilter(dynamicState));
                }
                if (filterKeyAttribute) {
                    result.addFilter(new NotEmptyKeyAttributeFilter());
                }
                return result;
            }

            Builder filterDynamic(boolean state) {
                this.needFilterDynamicState = true;
                this.dynamicState = state;
                return this;
            }

            Builder filterNames(String... names) {
                this.names = names;
                return this;
            }

            Builder filterNotEmptyKeyAttribute(boolean filterKeyAttribute) {
                this.filterKeyAttribute = filterKeyAttribute;
                return this;
            }

            Builder filterState(boolean state) {
                this.needFilterState = true;
                this.state = state;
                return this;
            }

            Builder filterTypes(String... dataTypes) {
                this.types = dataTypes;
                return this;
            }
        }

        /**
         * An attribute survives only if no rule matches, and the inner loop stops at the first
         * matching rule. Input order is preserved, which is why setData sorts afterwards.
         */
        private AttributeData[] filter(AttributeData[] attrbutes) {
            List<AttributeData> result = new ArrayList<>();
            for (AttributeData attribute : attrbutes) {
                boolean filtered = false;
                for (int i = 0; i < filters.size(); i++) {
                    if (filters.get(i).filterElement(attribute)) {
                        filtered = true;
                        break;
                    }
                }
                if (!filtered) {
                    result.add(attribute);
                }
            }
            return result.toArray(new AttributeData[result.size()]);
        }

        void addFilter(AtomicFilter<AttributeData> addFilter) {
            filters.add(addFilter);
        }

        private static class EnabledStateFilter implements AtomicFilter<AttributeData> {
            boolean forbiddenState;

            EnabledStateFilter(boolean state) {
                forbiddenState = state;
            }

            @Override
            public boolean filterElement(AttributeData element) {
                // filterState(false) sets forbiddenState to false, so this rule removes disabled
                // attributes.
                return element.isEnabled() == forbiddenState;
            }
        }

        private static class DynamicStateFilter implements AtomicFilter<AttributeData> {
            boolean forbiddenState;

            DynamicStateFilter(boolean state) {
                forbiddenState = state;
            }

            @Override
            public boolean filterElement(AttributeData element) {
                // With filterDynamic(false), this rule removes attributes that are not dynamic.
                return element.isDynamic() == forbiddenState;
            }
        }

        private static class AttributeNameFilter implements AtomicFilter<AttributeData> {
            Set<String> forbiddenNames;

            AttributeNameFilter(String... name) {
                forbiddenNames = new HashSet<>();
                forbiddenNames.addAll(Arrays.asList(name));
            }

            @Override
            public boolean filterElement(AttributeData element) {
                // Exact, case-sensitive name match.
                return forbiddenNames.contains(element.getName());
            }
        }

        private static class AttributeTypeFilter implements AtomicFilter<AttributeData> {
            Set<String> forbiddenTypes;
            AttributeTypeFilter(String... types) {
                forbiddenTypes = new HashSet<>();
                forbiddenTypes.addAll(Arrays.asList(types));
            }
            @Override
            public boolean filterElement(AttributeData element) {
                return forbiddenTypes.contains(element.getDataType());
            }
        }
        private static class NotEmptyKeyAttributeFilter implements AtomicFilter<AttributeData> {
            @Override
            public boolean filterElement(AttributeData element) {
                // Excludes attributes whose key API name is non-empty; ones with a null or empty
                // name pass.
                return !TextUtils.isEmpty(element.getKeyApiName());
            }
        }
    }
}
