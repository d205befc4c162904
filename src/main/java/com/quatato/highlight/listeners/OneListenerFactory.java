/*
 * Installs a tracking listener on an element according to its view's short-name code, falling back
 * to a generic click listener for any code not listed. Menu-item codes recurse to the parent
 * element, and action menu views are split by AppCompat type, class name and activity type.
 */
package com.quatato.highlight.listeners;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ActionMenuView;

import com.quatato.utils.ElementItem;

public abstract class OneListenerFactory {

  public static void setTrackedListener(ElementItem elementItem, Activity activity) {
    // Codes are compared as exact strings; a null short name would make this switch throw
    // NullPointerException.
    switch (elementItem.getViewInformation().getShortName()) {
      case "TH":
      case "FTH":
        OneOnTabChangeListener.setOneOnTabChangeListener(elementItem);
        break;
      case "NV":
        OneOnNavigationItemSelectedListener.setOneOnNavigationItemSelectedListener(elementItem);
        break;
      case "ELV":
        // Both listeners are set, so child-row and group-header taps are each tracked.
        OneOnChildClickListener.setOneOnChildClickListener(elementItem);
        OneOnGroupClickListener.setOneOnGroupClickListener(elementItem);
        break;
      case "AMV":
        if (elementItem.getElementView() instanceof ActionMenuView) {
          AppCompatSaveOneSupportMenuClickListener.setSupportOnMenuItemClickListener(elementItem);
        } else if (elementItem
            .getElementView()
            .getClass()
            .getSimpleName().equals("ActionMenuView")) {
          if (activity instanceof AppCompatActivity) {
            OneOnMenuItemClickListener.setOneOnMenuItemClickListener(elementItem);
          } else {
            // Non-AppCompat activities get a callback installed through their window instead of a
            // listener.
            OneOnMenuItemClickCallback.setOneOnMenuItemClickCallback(elementItem, activity.getWindow());
          }
        }
        break;
      case "NMV":
        // Menu items are tracked through their parent's listener; recursion stops at a null parent
        // or at a parent with another code.
        if (elementItem.getParentElement() != null) {
          setTrackedListener(elementItem.getParentElement(), activity);
        }
        break;
      case "RG":
        OneOnCheckedChangeListener.setOneOnCheckedChangeListener(elementItem);
        break;
      case "RB":
      case "ACRB":
        OneOnRatingChangeListener.setOneOnRatingChangeListener(elementItem);
        break;
      case "GV":
      case "LV":
      case "STAV":
      case "ALV":
        OneOnItemClickListener.setOneOnItemClickListener(elementItem);
        break;
      case "SP":
      case "ACS":
        OneOnItemSelectedListener.setOneOnItemSelectedListener(elementItem);
        break;
      case "TAL":
        OneOnTabSelectedListener.setOneOnTabSelectedListener(elementItem);
        break;
      case "AMIV":
        if (elementItem.getParentElement() != null) {
          setTrackedListener(elementItem.getParentElement(), activity);
        }
        break;
      case "RV":
      case "HGV":
      case "VGV":
        OneRecyclerOnItemTouchListener.setOneOnItemTouchListener(elementItem);
        break;
      case "STCV":
        OneScrollingTabContainerClickListener.setOneOnClickListener(elementItem);
        break;
      default:
        // Every unlisted code, including unknown ones, gets a plain click listener.
        OneOnClickListener.setOneClickListener(elementItem);
    }
  }
}
