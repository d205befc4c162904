/*
 * Turns an integer layout id into a data binding object for the twelve layouts listed here, and
 * returns the list of other mappers. getDataBinder translates the layout id through a static table
 * into a local code from 1 to 12. It then requires the root view's tag to equal that layout's
 * expected tag before it builds the matching binding class. Ids missing from the table give null.
 * The array overload only checks the tag and always ends in null.
 */
package com.bravara.mobplus;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Keys are layout ids and values are local codes for the switch in getDataBinder. The capacity
   * of 12 matches the twelve entries put below.
   */
  private static final SparseIntArray layoutCodes = new SparseIntArray(12);

  static {
    // Codes start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
    // treats 0 as an unknown layout.
    layoutCodes.put(LayoutIds.ACTIVITY_DATA_SERVICES_SETTINGS, 1);
    layoutCodes.put(LayoutIds.ACTIVITY_MAIN, 2);
    layoutCodes.put(LayoutIds.ACTIVITY_ONBOARDING, 3);
    layoutCodes.put(LayoutIds.ACTIVITY_ROUTER, 4);
    layoutCodes.put(LayoutIds.FRAGMENT_CHARGE_AT_HOME, 5);
    layoutCodes.put(LayoutIds.FRAGMENT_DATA_SERVICES_SETTINGS, 6);
    layoutCodes.put(LayoutIds.FRAGMENT_FUNCTIONAL_OVERVIEW, 7);
    layoutCodes.put(LayoutIds.FRAGMENT_ONBOARDING, 8);
    layoutCodes.put(LayoutIds.FRAGMENT_STATISTICAL_OVERVIEW, 9);
    layoutCodes.put(LayoutIds.LAYOUT_ONBOARDING_ITEM, 10);
    layoutCodes.put(LayoutIds.LAYOUT_SETTINGS_HEADER_ITEM, 11);
    layoutCodes.put(LayoutIds.LAYOUT_SETTINGS_ITEM, 12);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
     // The capacity of 19 equals the number of mappers added below.
     ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(19);
     result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
     result.add(new com.bravara.lib.application.DataBinderMapperImpl());
     result.add(new com.bravara.lib.data.DataBinderMapperImpl());
     result.add(new com.bravara.lib.data.chargingstation.DataBinderMapperImpl());
     result.add(new com.bravara.lib.data.commons.DataBinderMapperImpl());
     result.add(new com.bravara.lib.data.invoice.DataBinderMapperImpl());
     result.add(new com.bravara.lib.data.settings.DataBinderMapperImpl());
     result.add(new com.bravara.lib.data.user.DataBinderMapperImpl());
     result.add(new com.bravara.lib.data.vouchersandcredit.DataBinderMapperImpl());
     result.add(new com.bravara.lib.domain.DataBinderMapperImpl());
     result.add(new com.bravara.lib.domain.androidauto.DataBinderMapperImpl());
     result.add(new com.bravara.lib.domain.appconfig.DataBinderMapperImpl());
     result.add(new com.bravara.lib.domain.chargingstation.DataBinderMapperImpl());
     result.add(new com.bravara.lib.domain.commons.DataBinderMapperImpl());
     result.add(new com.bravara.lib.domain.invoice.DataBinderMapperImpl());
     result.add(new com.bravara.lib.domain.settings.DataBinderMapperImpl());
     result.add(new com.bravara.lib.domain.user.DataBinderMapperImpl());
     result.add(new com.bravara.lib.domain.vouchersandcredit.DataBinderMapperImpl());
     result.add(new com.bravara.lib.ui.DataBinderMapperImpl());
     return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, LayoutIds.ACTIVITY_MAIN gives 2 and leads to the activity_main case. An id
    // never put in the table gives 0, skips the block and returns null.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // For a known layout, an untagged root view throws rather than returning null, because the
      // tag comparison below needs a tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The cases cover codes 1 to 12, which is every value stored in the table. So each positive
      // code either returns a binding or throws.
      switch(localizedLayoutId) {
        case  1:
          // The tag must match exactly. A root view tagged for any other layout reaches the
          // IllegalArgumentException instead of getting a binding of the wrong type.
          if ("layout/activity_data_services_settings_0".equals(tag)) {
            return new databinding.ActivityDataServicesSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_data_services_settings is invalid. Received: " + tag);
        case  2:
          if ("layout/activity_main_0".equals(tag)) {
            return new databinding.ActivityMainBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        case  3:
          if ("layout/activity_onboarding_0".equals(tag)) {
            return new databinding.ActivityOnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboarding is invalid. Received: " + tag);
        case  4:
          if ("layout/activity_router_0".equals(tag)) {
            return new databinding.ActivityRouterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_router is invalid. Received: " + tag);
        case  5:
          if ("layout/fragment_charge_at_home_0".equals(tag)) {
            return new databinding.FragmentChargeAtHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_charge_at_home is invalid. Received: " + tag);
        case  6:
          if ("layout/fragment_data_services_settings_0".equals(tag)) {
            return new databinding.FragmentDataServicesSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_data_services_settings is invalid. Received: " + tag);
        case  7:
          if ("layout/fragment_functional_overview_0".equals(tag)) {
            return new databinding.FragmentFunctionalOverviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_functional_overview is invalid. Received: " + tag);
        case  8:
          if ("layout/fragment_onboarding_0".equals(tag)) {
            return new databinding.FragmentOnboardingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_onboarding is invalid. Received: " + tag);
        case  9:
          if ("layout/fragment_statistical_overview_0".equals(tag)) {
            return new databinding.FragmentStatisticalOverviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_statistical_overview is invalid. Received: " + tag);
        case  10:
          if ("layout/layout_onboarding_item_0".equals(tag)) {
            return new databinding.LayoutOnboardingItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_onboarding_item is invalid. Received: " + tag);
        case  11:
          if ("layout/layout_settings_header_item_0".equals(tag)) {
            return new databinding.LayoutSettingsHeaderItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_settings_header_item is invalid. Received: " + tag);
        case  12:
          if ("layout/layout_settings_item_0".equals(tag)) {
            return new databinding.LayoutSettingsItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_settings_item is invalid. Received: " + tag);
      }
    }
    // Reached only for ids absent from the table, since every case returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any table lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. For a known id, a missing tag throws, and a present
      // tag falls through to the null result.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
