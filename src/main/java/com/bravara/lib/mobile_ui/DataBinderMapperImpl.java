/*
 * Turns an inflated layout's resource id and root view into a data-binding object for this
 * module's 91 layouts. getDataBinder translates the resource id into a dense local number through
 * layoutIds and checks that the root view carries a tag. It then hands off to getLayoutBinding for
 * numbers 1 to 50 or getLayoutBinding2 for 51 to 91. Each branch compares the tag with the
 * layout's expected "layout/<name>_0" string and builds the binding. It does so either through a
 * binding constructor that takes the view, or by mapping the layout's views with Views.map,
 * building the binding, clearing view tags, attaching the binding to the root and invalidating it.
 * collectDependencies names the mappers of other modules.
 */
package com.bravara.lib.mobile_ui;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.commons.tooltip.ToolTipArrowView;
import com.bravara.lib.mobile_ui.views.HintView;
import com.bravara.lib.mobile_ui.views.HinterView;
import com.bravara.lib.mobile_ui.views.MobButton;
import com.bravara.lib.mobile_ui.views.appbar.AppBarView;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.ChargeSessionBinding;
import app.ui.binding.ClickableTextBinding;
import app.ui.binding.CardItemBinding;
import app.ui.binding.IconTintBinding;
import app.ui.binding.WebViewBinding;
import app.ui.binding.DebugSheetBinding;
import app.ui.binding.OperatorItemBinding;
import app.ui.binding.HinterContainerBinding;
import app.ui.binding.ContentBinding;
import app.ui.binding.ComposeBackgroundBinding;
import app.ui.binding.ActionDialogBinding;
import app.ui.binding.OperatorFilterSheetBinding;
import app.ui.binding.ProgressBarBinding;
import app.ui.binding.FrameBackgroundBinding;
import app.ui.binding.MessageCenterBinding;
import app.ui.binding.DialogInfoBinding;
import app.ui.binding.ActionButtonsBinding;
import app.ui.binding.FragmentContainerBinding;
import app.ui.binding.ProfileFragmentBinding;
import app.ui.binding.ChangePasswordBinding;
import app.ui.binding.ContentListBinding;
import app.ui.binding.RetryDialogBinding;
import app.ui.binding.RetryButtonBinding;
import app.ui.binding.FragmentContainerBinding2;
import app.ui.binding.RetryProgressBinding;
import app.ui.binding.BlankContentBinding;
import app.ui.binding.FeedbackItemBinding;
import app.ui.binding.TitleProgressBinding;
import app.ui.binding.FrameBinding;
import app.ui.binding.RoutePlanningCardBinding;
import app.ui.binding.WebPageBinding;
import app.ui.binding.EditProfileNameBinding;
import app.ui.binding.BurgerMenuBinding;
import app.ui.binding.FavoriteListItemBinding;
import app.ui.binding.AskForTariffBinding;
import app.ui.binding.CardItemBinding2;
import app.ui.binding.TextItemBinding;
import app.ui.binding.HintTextBinding;
import app.ui.binding.TitleBinding;
import app.ui.binding.FeedbackBinding;
import app.ui.binding.PaymentMethodAddWhitescreenBinding;
import app.ui.binding.PaymentStatusBinding;
import app.ui.binding.NewsItemBinding;
import app.ui.binding.MessageActionBinding;
import app.ui.binding.FeedbackDetailBinding;
import app.ui.binding.ChargeAtHomeBinding;
import app.ui.binding.ProfileOverviewBannerBinding;
import app.ui.binding.CardItemBinding3;
import app.ui.binding.HelpBotMessageBinding;
import app.ui.binding.ComposeBackgroundBinding2;
import app.ui.binding.FinderItemBinding;
import app.ui.binding.ContractSwitchBinding;
import app.ui.binding.HelpBotBinding;
import app.ui.binding.ProfileOverviewBinding;
import app.ui.binding.FilterItemBinding;
import app.ui.binding.DeleteProfileBinding;
import app.ui.binding.MapSearchBarBinding;
import app.ui.binding.ComposeContainerBinding2;
import app.ui.binding.LogoutScreenBinding;
import app.ui.binding.RecyclerScreenBinding;
import app.ui.binding.TextIconBinding;
import app.ui.binding.LoginPromptBinding;
import app.ui.binding.StatusBinding;
import app.ui.binding.MapFlapBinding;
import app.ui.binding.OperatorFilterBinding;
import app.ui.binding.FeedbackComposerBinding;
import app.ui.binding.PulseButtonBinding;
import app.ui.binding.FinderFragmentBinding;
import app.ui.binding.TabBannerBinding;
import app.ui.binding.HinterContainerBinding2;
import app.ui.binding.FinderScreenBinding;
import app.ui.binding.ProgressItemBinding2;
import app.ui.binding.ChargeStationListItemBinding;
import app.ui.binding.LottieBinding;
import app.ui.binding.FinderScreenBinding2;
import app.ui.binding.ActionButtonBinding;
import app.ui.binding.SelectionDialogBinding;
import app.ui.binding.SearchBarBinding;
import app.ui.binding.RoutePlanningBinding;
import app.ui.binding.MapOverlayBinding;
import app.ui.binding.RoundedButtonBinding;
import app.ui.binding.StatusBinding2;
import app.ui.binding.TabsBinding2;
import app.ui.binding.LoginDetailsBinding;
import app.ui.binding.LoadingStateBinding;
import app.ui.binding.ToolTipBinding;

/**
 * Module mapper consulted with a layout resource id and the inflated view(s). It answers only for
 * ids present in layoutIds and returns null for anything else, so a caller holding several mappers
 * can move on to the next one. It keeps no per-call state; the only shared state is the static
 * layoutIds table, filled once when the class loads.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local layout numbers run densely from 1 to 91 with no gaps, in the alphabetical order of the
   * layout names. Zero is never used because layoutIds.get reports a missing key as 0, and
   * getDataBinder reads any value above zero as a hit. The numbering also fixes the dispatch:
   * (number - 1) / 50 picks the switch method, so a constant moved across the 50/51 boundary must
   * also move its case into the other method.
   */
  static final int LAYOUT_ACTIVITYACCESSMANAGEMENT = 1;

  static final int LAYOUT_ACTIVITYAIRSHIPMESSAGECENTER = 2;

  static final int LAYOUT_ACTIVITYAUTOCHARGEACTIVATION = 3;

  static final int LAYOUT_ACTIVITYCHARGINGHISTORY = 4;

  static final int LAYOUT_ACTIVITYCHARGINGPOINTSOVERVIEW = 5;

  static final int LAYOUT_ACTIVITYCHARGINGSTATIONIMAGEGALLERY = 6;

  static final int LAYOUT_ACTIVITYDOCUMENTS = 7;

  static final int LAYOUT_ACTIVITYFEEDBACK = 8;

  static final int LAYOUT_ACTIVITYFEEDBACKDETAILS = 9;

  static final int LAYOUT_ACTIVITYHELPBOT = 10;

  static final int LAYOUT_ACTIVITYLOGOUT = 11;

  static final int LAYOUT_ACTIVITYOPERATORFILTER = 12;

  static final int LAYOUT_ACTIVITYREQUIREMENTS = 13;

  static final int LAYOUT_ACTIVITYROUTER = 14;

  static final int LAYOUT_ACTIVITYSTARTCHARGING = 15;

  static final int LAYOUT_DIALOGSELECTION = 16;

  static final int LAYOUT_DIALOGTUTORIAL = 17;

  static final int LAYOUT_DIALOGTUTORIALITEM = 18;

  static final int LAYOUT_DIALOGUNIVERSALPURPOSE = 19;

  static final int LAYOUT_FRAGMENTAIRSHIPMESSAGECENTER = 20;

  static final int LAYOUT_FRAGMENTAMCHANGEPASSWORD = 21;

  static final int LAYOUT_FRAGMENTAMCHECKPROFILE = 22;

  static final int LAYOUT_FRAGMENTAMEDITPROFILENAME = 23;

  static final int LAYOUT_FRAGMENTASKFORTARIFF = 24;

  static final int LAYOUT_FRAGMENTASKFORPAYMENT = 25;

  static final int LAYOUT_FRAGMENTCHARGEATHOME = 26;

  static final int LAYOUT_FRAGMENTCOMPOSEVIEW = 27;

  static final int LAYOUT_FRAGMENTDELETEPROFILE = 28;

  static final int LAYOUT_FRAGMENTFEEDBACKANSWER = 29;

  static final int LAYOUT_FRAGMENTFEEDBACKSEND = 30;

  static final int LAYOUT_FRAGMENTFINDER = 31;

  static final int LAYOUT_FRAGMENTFINDERSEARCH = 32;

  static final int LAYOUT_FRAGMENTLOGINDATA = 33;

  static final int LAYOUT_FRAGMENTMILAGERECORDING = 34;

  static final int LAYOUT_FRAGMENTPERMISSIONS = 35;

  static final int LAYOUT_FRAGMENTPROFILE = 36;

  static final int LAYOUT_FRAGMENTSHEETOVERVIEWFAVORITES = 37;

  static final int LAYOUT_FRAGMENTSHEETOVERVIEWNEARBYLIST = 38;

  static final int LAYOUT_LAYOUTAPPBARVIEW = 39;

  static final int LAYOUT_LAYOUTAUTHREQUIRED = 40;

  static final int LAYOUT_LAYOUTBANNERVIEW = 41;

  static final int LAYOUT_LAYOUTBSPEXPIREDCHARGINGCARD = 42;

  static final int LAYOUT_LAYOUTBSPSWITCHBANNERMAIN = 43;

  static final int LAYOUT_LAYOUTBSPSWITCHBANNERPROFILE = 44;

  static final int LAYOUT_LAYOUTBURGERMENU = 45;

  static final int LAYOUT_LAYOUTBUTTONTEXTINFOWITHCHEVRON = 46;

  static final int LAYOUT_LAYOUTCHARGINGHISTORYLOADINGITEM = 47;

  static final int LAYOUT_LAYOUTCHARGINGHISTORYSTATUSITEM = 48;

  static final int LAYOUT_LAYOUTCHARGINGSTATIONBUTTONS = 49;

  static final int LAYOUT_LAYOUTCHARGINGSTATIONSEARCHBARDESTINATION = 50;

  static final int LAYOUT_LAYOUTCHARGINGSTATIONSEARCHBARPLANNING = 51;

  static final int LAYOUT_LAYOUTCONTENTLOADERVIEW = 52;

  static final int LAYOUT_LAYOUTDEBUGITEM = 53;

  static final int LAYOUT_LAYOUTDEBUGSHEET = 54;

  static final int LAYOUT_LAYOUTDEFAULTCONTENTVIEW = 55;

  static final int LAYOUT_LAYOUTDIALOGAUTHREQUIRED = 56;

  static final int LAYOUT_LAYOUTDIALOGRETRY = 57;

  static final int LAYOUT_LAYOUTFEEDBACKSUBJECT = 58;

  static final int LAYOUT_LAYOUTFINDERSEARCHTHISAREABUTTON = 59;

  static final int LAYOUT_LAYOUTHINTVIEW = 60;

  static final int LAYOUT_LAYOUTMESSAGEINFOITEM = 61;

  static final int LAYOUT_LAYOUTMOBBANNERSECONDARY = 62;

  static final int LAYOUT_LAYOUTMOBBUTTONPRESETFILTER = 63;

  static final int LAYOUT_LAYOUTMOBLOGIN = 64;

  static final int LAYOUT_LAYOUTMOBBUTTON = 65;

  static final int LAYOUT_LAYOUTMOBPROGRESS = 66;

  static final int LAYOUT_LAYOUTMOBSIDEBAR = 67;

  static final int LAYOUT_LAYOUTNEWBURGERMENU = 68;

  static final int LAYOUT_LAYOUTNOPROFILEADVANTAGEITEM = 69;

  static final int LAYOUT_LAYOUTOPERATORHINTITEM = 70;

  static final int LAYOUT_LAYOUTOPERATORITEM = 71;

  static final int LAYOUT_LAYOUTOPERATORSHEET = 72;

  static final int LAYOUT_LAYOUTRATINGOVERLAY = 73;

  static final int LAYOUT_LAYOUTRETRY = 74;

  static final int LAYOUT_LAYOUTROUNDEDTEXTBUTTON = 75;

  static final int LAYOUT_LAYOUTROUTEDISTANCEBADGE = 76;

  static final int LAYOUT_LAYOUTSEARCHHISTORYITEM = 77;

  static final int LAYOUT_LAYOUTSEARCHHISTORYSECTION = 78;

  static final int LAYOUT_LAYOUTSEARCHRESULTITEM = 79;

  static final int LAYOUT_LAYOUTSELECTIONDIALOGITEM = 80;

  static final int LAYOUT_LAYOUTSETTINGSHEADERITEM = 81;

  static final int LAYOUT_LAYOUTSETTINGSITEM = 82;

  static final int LAYOUT_LAYOUTSHEETDETAILS = 83;

  static final int LAYOUT_LAYOUTSHEETLEGEND = 84;

  static final int LAYOUT_LAYOUTSHEETOVERVIEW = 85;

  static final int LAYOUT_LAYOUTSTATIONITEM = 86;

  static final int LAYOUT_LAYOUTTEXTBUTTON = 87;

  static final int LAYOUT_LAYOUTTITLESECTIONVIEW = 88;

  static final int LAYOUT_LAYOUTTOOLTIP = 89;

  static final int LAYOUT_LAYOUTTOOLTIPBUTTON = 90;

  static final int LAYOUT_MOBHORIZONTALPROGRESS = 91;

  /**
   * Maps each R.layout resource id to the local number above. The initial capacity of 91 equals
   * the number of put calls in the static block, so the array does not grow while it is filled.
   * Resource ids are the keys because they are what the inflater passes to getDataBinder.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(91);

  static {layoutIds.put(com.bravara.ev.R.layout.activity_accessmanagement, LAYOUT_ACTIVITYACCESSMANAGEMENT);
// One put per constant, in the same order as the constants. A layout that is missing here is never
// bound by this mapper, even if its case exists in a switch. A duplicate resource id would keep
// only the last put.
layoutIds.put(com.bravara.ev.R.layout.activity_airship_message_center, LAYOUT_ACTIVITYAIRSHIPMESSAGECENTER);
layoutIds.put(com.bravara.ev.R.layout.activity_auto_charge_activation, LAYOUT_ACTIVITYAUTOCHARGEACTIVATION);
layoutIds.put(com.bravara.ev.R.layout.activity_charging_history, LAYOUT_ACTIVITYCHARGINGHISTORY);
layoutIds.put(com.bravara.ev.R.layout.activity_charging_points_overview, LAYOUT_ACTIVITYCHARGINGPOINTSOVERVIEW);
layoutIds.put(com.bravara.ev.R.layout.activity_charging_station_image_gallery, LAYOUT_ACTIVITYCHARGINGSTATIONIMAGEGALLERY);
layoutIds.put(com.bravara.ev.R.layout.activity_documents, LAYOUT_ACTIVITYDOCUMENTS);
layoutIds.put(com.bravara.ev.R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
layoutIds.put(com.bravara.ev.R.layout.activity_feedback_details, LAYOUT_ACTIVITYFEEDBACKDETAILS);
layoutIds.put(com.bravara.ev.R.layout.activity_help_bot, LAYOUT_ACTIVITYHELPBOT);
layoutIds.put(com.bravara.ev.R.layout.activity_logout, LAYOUT_ACTIVITYLOGOUT);
layoutIds.put(com.bravara.ev.R.layout.activity_operator_filter, LAYOUT_ACTIVITYOPERATORFILTER);
layoutIds.put(com.bravara.ev.R.layout.activity_requirements, LAYOUT_ACTIVITYREQUIREMENTS);
layoutIds.put(com.bravara.ev.R.layout.activity_router, LAYOUT_ACTIVITYROUTER);
layoutIds.put(com.bravara.ev.R.layout.activity_start_charging, LAYOUT_ACTIVITYSTARTCHARGING);
layoutIds.put(com.bravara.ev.R.layout.dialog_selection, LAYOUT_DIALOGSELECTION);
layoutIds.put(com.bravara.ev.R.layout.dialog_tutorial, LAYOUT_DIALOGTUTORIAL);
layoutIds.put(com.bravara.ev.R.layout.dialog_tutorial_item, LAYOUT_DIALOGTUTORIALITEM);
layoutIds.put(com.bravara.ev.R.layout.dialog_universal_purpose, LAYOUT_DIALOGUNIVERSALPURPOSE);
layoutIds.put(com.bravara.ev.R.layout.fragment_airship_message_center, LAYOUT_FRAGMENTAIRSHIPMESSAGECENTER);
layoutIds.put(com.bravara.ev.R.layout.fragment_am_change_password, LAYOUT_FRAGMENTAMCHANGEPASSWORD);
layoutIds.put(com.bravara.ev.R.layout.fragment_am_checkprofile, LAYOUT_FRAGMENTAMCHECKPROFILE);
layoutIds.put(com.bravara.ev.R.layout.fragment_am_edit_profile_name, LAYOUT_FRAGMENTAMEDITPROFILENAME);
layoutIds.put(com.bravara.ev.R.layout.fragment_ask_for_tariff, LAYOUT_FRAGMENTASKFORTARIFF);
layoutIds.put(com.bravara.ev.R.layout.fragment_askforpayment, LAYOUT_FRAGMENTASKFORPAYMENT);
layoutIds.put(com.bravara.ev.R.layout.fragment_charge_at_home, LAYOUT_FRAGMENTCHARGEATHOME);
layoutIds.put(com.bravara.ev.R.layout.fragment_compose_view, LAYOUT_FRAGMENTCOMPOSEVIEW);
layoutIds.put(com.bravara.ev.R.layout.fragment_delete_profile, LAYOUT_FRAGMENTDELETEPROFILE);
layoutIds.put(com.bravara.ev.R.layout.fragment_feedback_answer, LAYOUT_FRAGMENTFEEDBACKANSWER);
layoutIds.put(com.bravara.ev.R.layout.fragment_feedback_send, LAYOUT_FRAGMENTFEEDBACKSEND);
layoutIds.put(com.bravara.ev.R.layout.fragment_finder, LAYOUT_FRAGMENTFINDER);
layoutIds.put(com.bravara.ev.R.layout.fragment_finder_search, LAYOUT_FRAGMENTFINDERSEARCH);
layoutIds.put(com.bravara.ev.R.layout.fragment_login_data, LAYOUT_FRAGMENTLOGINDATA);
layoutIds.put(com.bravara.ev.R.layout.fragment_milage_recording, LAYOUT_FRAGMENTMILAGERECORDING);
layoutIds.put(com.bravara.ev.R.layout.fragment_permissions, LAYOUT_FRAGMENTPERMISSIONS);
layoutIds.put(com.bravara.ev.R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
layoutIds.put(com.bravara.ev.R.layout.fragment_sheet_overview_favorites, LAYOUT_FRAGMENTSHEETOVERVIEWFAVORITES);
layoutIds.put(com.bravara.ev.R.layout.fragment_sheet_overview_nearbylist, LAYOUT_FRAGMENTSHEETOVERVIEWNEARBYLIST);
layoutIds.put(com.bravara.ev.R.layout.layout_app_bar_view, LAYOUT_LAYOUTAPPBARVIEW);
layoutIds.put(com.bravara.ev.R.layout.layout_authrequired, LAYOUT_LAYOUTAUTHREQUIRED);
layoutIds.put(com.bravara.ev.R.layout.layout_banner_view, LAYOUT_LAYOUTBANNERVIEW);
layoutIds.put(com.bravara.ev.R.layout.layout_bsp_expired_charging_card, LAYOUT_LAYOUTBSPEXPIREDCHARGINGCARD);
layoutIds.put(com.bravara.ev.R.layout.layout_bsp_switch_banner_main, LAYOUT_LAYOUTBSPSWITCHBANNERMAIN);
layoutIds.put(com.bravara.ev.R.layout.layout_bsp_switch_banner_profile, LAYOUT_LAYOUTBSPSWITCHBANNERPROFILE);
layoutIds.put(com.bravara.ev.R.layout.layout_burger_menu, LAYOUT_LAYOUTBURGERMENU);
layoutIds.put(com.bravara.ev.R.layout.layout_button_text_info_with_chevron, LAYOUT_LAYOUTBUTTONTEXTINFOWITHCHEVRON);
layoutIds.put(com.bravara.ev.R.layout.layout_charging_history_loading_item, LAYOUT_LAYOUTCHARGINGHISTORYLOADINGITEM);
layoutIds.put(com.bravara.ev.R.layout.layout_charging_history_status_item, LAYOUT_LAYOUTCHARGINGHISTORYSTATUSITEM);
layoutIds.put(com.bravara.ev.R.layout.layout_charging_station_buttons, LAYOUT_LAYOUTCHARGINGSTATIONBUTTONS);
layoutIds.put(com.bravara.ev.R.layout.layout_charging_station_searchbar_destination, LAYOUT_LAYOUTCHARGINGSTATIONSEARCHBARDESTINATION);
layoutIds.put(com.bravara.ev.R.layout.layout_charging_station_searchbar_planning, LAYOUT_LAYOUTCHARGINGSTATIONSEARCHBARPLANNING);
layoutIds.put(com.bravara.ev.R.layout.layout_content_loader_view, LAYOUT_LAYOUTCONTENTLOADERVIEW);
layoutIds.put(com.bravara.ev.R.layout.layout_debug_item, LAYOUT_LAYOUTDEBUGITEM);
layoutIds.put(com.bravara.ev.R.layout.layout_debug_sheet, LAYOUT_LAYOUTDEBUGSHEET);
layoutIds.put(com.bravara.ev.R.layout.layout_default_content_view, LAYOUT_LAYOUTDEFAULTCONTENTVIEW);
layoutIds.put(com.bravara.ev.R.layout.layout_dialogauthrequired, LAYOUT_LAYOUTDIALOGAUTHREQUIRED);
layoutIds.put(com.bravara.ev.R.layout.layout_dialogretry, LAYOUT_LAYOUTDIALOGRETRY);
layoutIds.put(com.bravara.ev.R.layout.layout_feedback_subject, LAYOUT_LAYOUTFEEDBACKSUBJECT);
layoutIds.put(com.bravara.ev.R.layout.layout_finder_search_this_area_button, LAYOUT_LAYOUTFINDERSEARCHTHISAREABUTTON);
layoutIds.put(com.bravara.ev.R.layout.layout_hint_view, LAYOUT_LAYOUTHINTVIEW);
layoutIds.put(com.bravara.ev.R.layout.layout_message_info_item, LAYOUT_LAYOUTMESSAGEINFOITEM);
layoutIds.put(com.bravara.ev.R.layout.layout_mob_banner_secondary, LAYOUT_LAYOUTMOBBANNERSECONDARY);
layoutIds.put(com.bravara.ev.R.layout.layout_mob_button_preset_filter, LAYOUT_LAYOUTMOBBUTTONPRESETFILTER);
layoutIds.put(com.bravara.ev.R.layout.layout_mob_login, LAYOUT_LAYOUTMOBLOGIN);
layoutIds.put(com.bravara.ev.R.layout.layout_mobbutton, LAYOUT_LAYOUTMOBBUTTON);
layoutIds.put(com.bravara.ev.R.layout.layout_mobprogress, LAYOUT_LAYOUTMOBPROGRESS);
layoutIds.put(com.bravara.ev.R.layout.layout_mobsidebar, LAYOUT_LAYOUTMOBSIDEBAR);
layoutIds.put(com.bravara.ev.R.layout.layout_new_burger_menu, LAYOUT_LAYOUTNEWBURGERMENU);
layoutIds.put(com.bravara.ev.R.layout.layout_no_profile_advantage_item, LAYOUT_LAYOUTNOPROFILEADVANTAGEITEM);
layoutIds.put(com.bravara.ev.R.layout.layout_operator_hint_item, LAYOUT_LAYOUTOPERATORHINTITEM);
layoutIds.put(com.bravara.ev.R.layout.layout_operator_item, LAYOUT_LAYOUTOPERATORITEM);
layoutIds.put(com.bravara.ev.R.layout.layout_operator_sheet, LAYOUT_LAYOUTOPERATORSHEET);
layoutIds.put(com.bravara.ev.R.layout.layout_rating_overlay, LAYOUT_LAYOUTRATINGOVERLAY);
layoutIds.put(com.bravara.ev.R.layout.layout_retry, LAYOUT_LAYOUTRETRY);
layoutIds.put(com.bravara.ev.R.layout.layout_rounded_text_button, LAYOUT_LAYOUTROUNDEDTEXTBUTTON);
layoutIds.put(com.bravara.ev.R.layout.layout_route_distance_badge, LAYOUT_LAYOUTROUTEDISTANCEBADGE);
layoutIds.put(com.bravara.ev.R.layout.layout_search_history_item, LAYOUT_LAYOUTSEARCHHISTORYITEM);
layoutIds.put(com.bravara.ev.R.layout.layout_search_history_section, LAYOUT_LAYOUTSEARCHHISTORYSECTION);
layoutIds.put(com.bravara.ev.R.layout.layout_search_result_item, LAYOUT_LAYOUTSEARCHRESULTITEM);
layoutIds.put(com.bravara.ev.R.layout.layout_selection_dialog_item, LAYOUT_LAYOUTSELECTIONDIALOGITEM);
layoutIds.put(com.bravara.ev.R.layout.layout_settings_header_item, LAYOUT_LAYOUTSETTINGSHEADERITEM);
layoutIds.put(com.bravara.ev.R.layout.layout_settings_item, LAYOUT_LAYOUTSETTINGSITEM);
layoutIds.put(com.bravara.ev.R.layout.layout_sheet_details, LAYOUT_LAYOUTSHEETDETAILS);
layoutIds.put(com.bravara.ev.R.layout.layout_sheet_legend, LAYOUT_LAYOUTSHEETLEGEND);
layoutIds.put(com.bravara.ev.R.layout.layout_sheet_overview, LAYOUT_LAYOUTSHEETOVERVIEW);
layoutIds.put(com.bravara.ev.R.layout.layout_station_item, LAYOUT_LAYOUTSTATIONITEM);
layoutIds.put(com.bravara.ev.R.layout.layout_text_button, LAYOUT_LAYOUTTEXTBUTTON);
layoutIds.put(com.bravara.ev.R.layout.layout_title_section_view, LAYOUT_LAYOUTTITLESECTIONVIEW);
layoutIds.put(com.bravara.ev.R.layout.layout_tool_tip, LAYOUT_LAYOUTTOOLTIP);
layoutIds.put(com.bravara.ev.R.layout.layout_tool_tip_button, LAYOUT_LAYOUTTOOLTIPBUTTON);
// Last entry, local number 91, the highest value in the table. It falls in the second group
// because (91 - 1) / 50 = 1.
layoutIds.put(com.bravara.ev.R.layout.mob_horizontal_progress, LAYOUT_MOBHORIZONTALPROGRESS);
}

  /**
   * Builds the binding for local numbers 1 to 50; any other number falls out of the switch and
   * returns null. The tag must already be known non-null; getDataBinder checks this. A tag that is
   * present but does not equal the case's expected string throws IllegalArgumentException instead
   * of returning null, so a layout whose root view is not tagged as this layout cannot be bound
   * silently with the wrong class. Each case returns a freshly built binding; nothing is cached
   * between calls.
   */
  public static ViewDataBinding getLayoutBinding(int localizedLayoutId, View view, Object tag  ) {
    switch(localizedLayoutId) {
      // The expected tag has the form "layout/<layout name>_0". The comparison is written as
      // literal.equals(tag), so a tag of another type, such as an Integer, fails the check and
      // leads to the exception rather than a ClassCastException.
      case  LAYOUT_ACTIVITYACCESSMANAGEMENT: {
        if ("layout/activity_accessmanagement_0".equals(tag)) {
          Object viewsWithIds = HinterContainerBinding.sViewsWithIds;
          // Asks for 3 binding slots; mapBindings fills an array of that size with the views found
          // in the layout. The root lands at index 0, the others at the index assigned to them
          // either by their binding tag or through the viewsWithIds table. The casts below assume
          // each slot holds that exact type; a layout edited without this case would fail here
          // with a ClassCastException.
          Object[] bindings = Views.map(view, 3, null, HinterContainerBinding.sViewsWithIds);
          RelativeLayout rootLayout = (RelativeLayout) bindings[0];
          FrameLayout contentFrame = (FrameLayout) bindings[2];
          HinterView hinterView = (HinterView) bindings[1];
          // The constructor takes its views in its own parameter order, not in array order. Here
          // the content frame from slot 2 comes before the root from slot 0, and the hinter view
          // from slot 1 comes last, with null between them.
          HinterContainerBinding binding = new HinterContainerBinding(view, contentFrame, rootLayout, null, hinterView);
          // Sets every bit of the 64-bit dirty mask, so each value the binding tracks counts as
          // changed. The first execution of bindings therefore writes every bound expression into
          // its view, not just those changed later.
          binding.mDirtyFlags = -1L;
          // Clears the plain tag that marked this view for mapping, once mapping has finished with
          // it. The root's "layout/..._0" tag was already read by getDataBinder before this point,
          // so clearing tags here cannot affect the tag check.
          binding.frameContainer.setTag(null);
          binding.hinterView.setTag(null);
          // Stores the binding on the root under the R.id.dataBinding key. This keyed tag is
          // separate from the plain tag cleared above, so the binding stays reachable from the
          // view even after setTag(null) on the root.
          view.setTag(R.id.dataBinding, binding);
          // Schedules the first binding pass. This comes after the dirty flags are set and the
          // binding is stored on the root, so the pass sees a fully wired binding.
          binding.invalidateAll();
          return binding;
        }
        // Reached only when the tag is non-null but not this layout's expected string. The message
        // includes the received tag to show which layout the view was actually inflated from.
        throw new IllegalArgumentException("The tag for activity_accessmanagement is invalid. Received: " + tag);
      }
      // Single-view layout: mapping with 1 slot and no viewsWithIds table returns just the root,
      // which the binding receives as its only view besides the root argument itself.
      case  LAYOUT_ACTIVITYAIRSHIPMESSAGECENTER: {
        if ("layout/activity_airship_message_center_0".equals(tag)) {
          FrameLayout container = (FrameLayout) Views.map(view, 1, null, null)[0];
          FrameBackgroundBinding binding = new FrameBackgroundBinding(null, view, container);
          binding.mDirtyFlags = -1L;
          binding.backgroundLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_airship_message_center is invalid. Received: " + tag);
      }
      // Same three-slot shape as the first case, but the binding receives the ComposeView from
      // slot 1 and the root from slot 0; the frame in slot 2 is not a constructor argument of this
      // binding.
      case  LAYOUT_ACTIVITYAUTOCHARGEACTIVATION: {
        if ("layout/activity_auto_charge_activation_0".equals(tag)) {
          Object viewsWithIds = FragmentContainerBinding.sViewsWithIds;
          Object[] bindings = Views.map(view, 3, null, FragmentContainerBinding.sViewsWithIds);
          ComposeView composeView = (ComposeView) bindings[1];
          RelativeLayout rootLayout = (RelativeLayout) bindings[0];
          FrameLayout contentFrame = (FrameLayout) bindings[2];
          FragmentContainerBinding binding = new FragmentContainerBinding(null, view, composeView, rootLayout);
          binding.mDirtyFlags = -1L;
          binding.composeView.setTag(null);
          binding.containerLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_auto_charge_activation is invalid. Received: " + tag);
      }
      // Same mapping as the previous case, but this binding class also takes the frame from slot
      // 2. Its dirty-mask field is named dirtyFlags rather than mDirtyFlags, so the field name
      // must match the class when this block is changed.
      case  LAYOUT_ACTIVITYCHARGINGHISTORY: {
        if ("layout/activity_charging_history_0".equals(tag)) {
          Object viewsWithIds = FragmentContainerBinding2.sViewsWithIds;
          Object[] bindings = Views.map(view, 3, null, FragmentContainerBinding2.sViewsWithIds);
          ComposeView composeView = (ComposeView) bindings[1];
          RelativeLayout rootLayout = (RelativeLayout) bindings[0];
          FrameLayout contentFrame = (FrameLayout) bindings[2];
          FragmentContainerBinding2 binding = new FragmentContainerBinding2(null, view, composeView, rootLayout, contentFrame);
          binding.dirtyFlags = -1L;
          binding.composeView.setTag(null);
          binding.overlayLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_charging_history is invalid. Received: " + tag);
      }
      // One of three layouts bound by FrameBinding with the same single-view mapping. The trailing
      // constructor argument is the only difference between them: 0 here, 1 for the image gallery,
      // 2 for start charging.
      case  LAYOUT_ACTIVITYCHARGINGPOINTSOVERVIEW: {
        if ("layout/activity_charging_points_overview_0".equals(tag)) {
          FrameLayout container = (FrameLayout) Views.map(view, 1, null, null)[0];
          FrameBinding binding = new FrameBinding(null, view, container, 0);
          binding.dirtyFlags = -1L;
          binding.container.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_charging_points_overview is invalid. Received: " + tag);
      }
      // Same shape as the charging points overview case, with trailing argument 1.
      case  LAYOUT_ACTIVITYCHARGINGSTATIONIMAGEGALLERY: {
        if ("layout/activity_charging_station_image_gallery_0".equals(tag)) {
          FrameLayout container = (FrameLayout) Views.map(view, 1, null, null)[0];
          FrameBinding binding = new FrameBinding(null, view, container, 1);
          binding.dirtyFlags = -1L;
          binding.container.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_charging_station_image_gallery is invalid. Received: " + tag);
      }
      // Here the binding class maps its own views from the root, so the mapper only checks the tag
      // and passes the view. The dirty flags, tag clearing and invalidation seen in the longer
      // cases are not done in this block; they depend on that constructor.
      case  LAYOUT_ACTIVITYDOCUMENTS: {
        if ("layout/activity_documents_0".equals(tag)) {
          return new WebPageBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_documents is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new FeedbackBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKDETAILS: {
        if ("layout/activity_feedback_details_0".equals(tag)) {
          return new FeedbackDetailBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELPBOT: {
        if ("layout/activity_help_bot_0".equals(tag)) {
          return new HelpBotBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_help_bot is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGOUT: {
        if ("layout/activity_logout_0".equals(tag)) {
          return new LogoutScreenBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPERATORFILTER: {
        if ("layout/activity_operator_filter_0".equals(tag)) {
          return new OperatorFilterBinding(view);
        }
        throw new IllegalArgumentException("The tag for activity_operator_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREQUIREMENTS: {
        if ("layout/activity_requirements_0".equals(tag)) {
          Object viewsWithIds = HinterContainerBinding2.viewIds;
          Object[] bindings = Views.map(view, 3, null, HinterContainerBinding2.viewIds);
          FrameLayout contentFrame = (FrameLayout) bindings[2];
          HinterView hinterView = (HinterView) bindings[1];
          RelativeLayout rootLayout = (RelativeLayout) bindings[0];
          HinterContainerBinding2 binding = new HinterContainerBinding2(view, contentFrame, rootLayout, null, hinterView);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          binding.hinterView.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_requirements is invalid. Received: " + tag);
      }
      // The single mapped view is the animation view at slot 0, so the root itself is the
      // animation view. Clearing its tag, then storing the binding under the keyed tag, follows
      // the common pattern.
      case  LAYOUT_ACTIVITYROUTER: {
        if ("layout/activity_router_0".equals(tag)) {
          LottieAnimationView animationView = (LottieAnimationView) Views.map(view, 1, null, null)[0];
          LottieBinding binding = new LottieBinding(null, view, animationView);
          binding.dirtyFlags = -1L;
          binding.animationView.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_router is invalid. Received: " + tag);
      }
      // Third FrameBinding layout; trailing argument 2 is what distinguishes it from the two
      // earlier FrameBinding cases.
      case  LAYOUT_ACTIVITYSTARTCHARGING: {
        if ("layout/activity_start_charging_0".equals(tag)) {
          FrameLayout container = (FrameLayout) Views.map(view, 1, null, null)[0];
          FrameBinding binding = new FrameBinding(null, view, container, 2);
          binding.dirtyFlags = -1L;
          binding.container.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for activity_start_charging is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTION: {
        if ("layout/dialog_selection_0".equals(tag)) {
          return new SelectionDialogBinding(view);
        }
        throw new IllegalArgumentException("The tag for dialog_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTUTORIAL: {
        if ("layout/dialog_tutorial_0".equals(tag)) {
          return new TabsBinding2(view);
        }
        throw new IllegalArgumentException("The tag for dialog_tutorial is invalid. Received: " + tag);
      }
      // Six slots through the ChargeSessionBinding id table. The binding receives the image and
      // the three text views from slots 1 to 4; the Barrier in slot 5 is not a constructor
      // argument. Because the root ConstraintLayout in slot 0 is not a binding field either, its
      // tag is cleared through a direct cast on the array element instead.
      case  LAYOUT_DIALOGTUTORIALITEM: {
        if ("layout/dialog_tutorial_item_0".equals(tag)) {
          Object viewsWithIds = ChargeSessionBinding.sViewsWithIds;
          Object[] bindings = Views.map(view, 6, null, ChargeSessionBinding.sViewsWithIds);
          Barrier barrier = (Barrier) bindings[5];
          AppCompatImageView imageView = (AppCompatImageView) bindings[1];
          TextView descriptionText = (TextView) bindings[4];
          TextView subtitleText = (TextView) bindings[3];
          TextView titleText = (TextView) bindings[2];
          ChargeSessionBinding binding = new ChargeSessionBinding(null, view, imageView, descriptionText, subtitleText, titleText);
          binding.mDirtyFlags = -1L;
          binding.icon.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.title.setTag(null);
          binding.subtitle.setTag(null);
          binding.status.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dialog_tutorial_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNIVERSALPURPOSE: {
        if ("layout/dialog_universal_purpose_0".equals(tag)) {
          return new ContentBinding(view);
        }
        throw new IllegalArgumentException("The tag for dialog_universal_purpose is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIRSHIPMESSAGECENTER: {
        if ("layout/fragment_airship_message_center_0".equals(tag)) {
          return new MessageCenterBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_airship_message_center is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAMCHANGEPASSWORD: {
        if ("layout/fragment_am_change_password_0".equals(tag)) {
          return new ChangePasswordBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_am_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAMCHECKPROFILE: {
        if ("layout/fragment_am_checkprofile_0".equals(tag)) {
          return new RetryProgressBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_am_checkprofile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAMEDITPROFILENAME: {
        if ("layout/fragment_am_edit_profile_name_0".equals(tag)) {
          return new EditProfileNameBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_am_edit_profile_name is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASKFORTARIFF: {
        if ("layout/fragment_ask_for_tariff_0".equals(tag)) {
          return new AskForTariffBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_ask_for_tariff is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASKFORPAYMENT: {
        if ("layout/fragment_askforpayment_0".equals(tag)) {
          return new PaymentMethodAddWhitescreenBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_askforpayment is invalid. Received: " + tag);
      }
      // No viewsWithIds table is passed (null), so only views that carry binding tags are mapped:
      // the root in slot 0, the app bar in slot 1 and the WebView in slot 2. All three are
      // constructor arguments, and all three have their tags cleared.
      case  LAYOUT_FRAGMENTCHARGEATHOME: {
        if ("layout/fragment_charge_at_home_0".equals(tag)) {
          Object[] bindings = Views.map(view, 3, null, null);
          AppBarView appBar = (AppBarView) bindings[1];
          RelativeLayout rootLayout = (RelativeLayout) bindings[0];
          WebView webView = (WebView) bindings[2];
          ChargeAtHomeBinding binding = new ChargeAtHomeBinding(null, view, appBar, rootLayout, webView);
          binding.mDirtyFlags = -1L;
          binding.appBar.setTag(null);
          binding.container.setTag(null);
          binding.webviewChargeAtHome.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_charge_at_home is invalid. Received: " + tag);
      }
      // ComposeBackgroundBinding2 and the ComposeBackgroundBinding used for permissions are built
      // the same way from a single ComposeView that is also the root; only the class differs.
      case  LAYOUT_FRAGMENTCOMPOSEVIEW: {
        if ("layout/fragment_compose_view_0".equals(tag)) {
          ComposeView composeView = (ComposeView) Views.map(view, 1, null, null)[0];
          ComposeBackgroundBinding2 binding = new ComposeBackgroundBinding2(null, view, composeView);
          binding.mDirtyFlags = -1L;
          binding.composeView.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_compose_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELETEPROFILE: {
        if ("layout/fragment_delete_profile_0".equals(tag)) {
          return new DeleteProfileBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_delete_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKANSWER: {
        if ("layout/fragment_feedback_answer_0".equals(tag)) {
          return new RecyclerScreenBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKSEND: {
        if ("layout/fragment_feedback_send_0".equals(tag)) {
          return new FeedbackComposerBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_send is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDER: {
        if ("layout/fragment_finder_0".equals(tag)) {
          return new FinderScreenBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_finder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDERSEARCH: {
        if ("layout/fragment_finder_search_0".equals(tag)) {
          return new SearchBarBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_finder_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINDATA: {
        if ("layout/fragment_login_data_0".equals(tag)) {
          return new LoginDetailsBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_data is invalid. Received: " + tag);
      }
      // Same three views and the same slots as the charge-at-home case, but mapped through
      // WebViewBinding's id table. Only the app bar and the root layout have their tags cleared;
      // the WebView's tag is left as it is.
      case  LAYOUT_FRAGMENTMILAGERECORDING: {
        if ("layout/fragment_milage_recording_0".equals(tag)) {
          Object viewsWithIds = WebViewBinding.sViewsWithIds;
          Object[] bindings = Views.map(view, 3, null, WebViewBinding.sViewsWithIds);
          AppBarView appBar = (AppBarView) bindings[1];
          RelativeLayout rootLayout = (RelativeLayout) bindings[0];
          WebView webView = (WebView) bindings[2];
          WebViewBinding binding = new WebViewBinding(null, view, appBar, rootLayout, webView);
          binding.mDirtyFlags = -1L;
          binding.appBar.setTag(null);
          binding.layout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_milage_recording is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSIONS: {
        if ("layout/fragment_permissions_0".equals(tag)) {
          ComposeView composeView = (ComposeView) Views.map(view, 1, null, null)[0];
          ComposeBackgroundBinding binding = new ComposeBackgroundBinding(null, view, composeView);
          binding.mDirtyFlags = -1L;
          binding.composeView.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for fragment_permissions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new ProfileFragmentBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHEETOVERVIEWFAVORITES: {
        if ("layout/fragment_sheet_overview_favorites_0".equals(tag)) {
          return new ContentListBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_overview_favorites is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHEETOVERVIEWNEARBYLIST: {
        if ("layout/fragment_sheet_overview_nearbylist_0".equals(tag)) {
          return new BlankContentBinding(view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_overview_nearbylist is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPBARVIEW: {
        if ("layout/layout_app_bar_view_0".equals(tag)) {
          return new BurgerMenuBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_app_bar_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAUTHREQUIRED: {
        if ("layout/layout_authrequired_0".equals(tag)) {
          return new CardItemBinding2(view);
        }
        throw new IllegalArgumentException("The tag for layout_authrequired is invalid. Received: " + tag);
      }
      // Six slots. The binding takes the button (3), the icon (1), the message text (2) and the
      // card root (0). The close icon in slot 5 and the button container in slot 4 are mapped but
      // not passed on. The tags of the four passed views are cleared through their binding field
      // names, which differ from the local names.
      case  LAYOUT_LAYOUTBANNERVIEW: {
        if ("layout/layout_banner_view_0".equals(tag)) {
          Object viewsWithIds = PaymentStatusBinding.sViewsWithIds;
          Object[] bindings = Views.map(view, 6, null, PaymentStatusBinding.sViewsWithIds);
          AppCompatButton actionButton = (AppCompatButton) bindings[3];
          AppCompatImageView closeIcon = (AppCompatImageView) bindings[5];
          AppCompatImageView iconView = (AppCompatImageView) bindings[1];
          LinearLayoutCompat buttonContainer = (LinearLayoutCompat) bindings[4];
          AppCompatTextView messageText = (AppCompatTextView) bindings[2];
          CardView cardView = (CardView) bindings[0];
          PaymentStatusBinding binding = new PaymentStatusBinding(null, view, actionButton, iconView, messageText, cardView);
          binding.dirtyFlags = -1L;
          binding.actionButton.setTag(null);
          binding.iconImage.setTag(null);
          binding.titleText.setTag(null);
          binding.cardView.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_banner_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBSPEXPIREDCHARGINGCARD: {
        if ("layout/layout_bsp_expired_charging_card_0".equals(tag)) {
          return new ProfileOverviewBannerBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_bsp_expired_charging_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBSPSWITCHBANNERMAIN: {
        if ("layout/layout_bsp_switch_banner_main_0".equals(tag)) {
          return new FinderItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_bsp_switch_banner_main is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBSPSWITCHBANNERPROFILE: {
        if ("layout/layout_bsp_switch_banner_profile_0".equals(tag)) {
          return new ProfileOverviewBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_bsp_switch_banner_profile is invalid. Received: " + tag);
      }
      // Four slots without an id table. The button from slot 1 and the two plain views from slots
      // 3 and 2 go to the binding in that order. The ConstraintLayout root in slot 0 is cleared by
      // cast because the binding holds no field for it. layout_new_burger_menu repeats this shape
      // with StatusBinding2.
      case  LAYOUT_LAYOUTBURGERMENU: {
        if ("layout/layout_burger_menu_0".equals(tag)) {
          Object[] bindings = Views.map(view, 4, null, null);
          AppCompatImageButton menuButton = (AppCompatImageButton) bindings[1];
          View badgeView = (View) bindings[3];
          View highlightView = (View) bindings[2];
          MapSearchBarBinding binding = new MapSearchBarBinding(null, view, menuButton, badgeView, highlightView);
          binding.dirtyFlags = -1L;
          binding.menuButton.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.leftIndicator.setTag(null);
          binding.rightIndicator.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_burger_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBUTTONTEXTINFOWITHCHEVRON: {
        if ("layout/layout_button_text_info_with_chevron_0".equals(tag)) {
          return new TextIconBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_button_text_info_with_chevron is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHARGINGHISTORYLOADINGITEM: {
        if ("layout/layout_charging_history_loading_item_0".equals(tag)) {
          return new StatusBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_charging_history_loading_item is invalid. Received: " + tag);
      }
      // StatusBinding serves four layouts: the loading item through its one-view constructor, this
      // status item with trailing argument 1, the operator hint item with 2, and the settings
      // header with a three-argument constructor. Its bound view is held under a general type, so
      // the cast to TextView must match the view type this layout puts in slot 1.
      case  LAYOUT_LAYOUTCHARGINGHISTORYSTATUSITEM: {
        if ("layout/layout_charging_history_status_item_0".equals(tag)) {
          Object[] bindings = Views.map(view, 2, null, null);
          TextView statusText = (TextView) bindings[1];
          StatusBinding binding = new StatusBinding(null, view, statusText, 1);
          binding.dirtyFlags = -1L;
          ((TextView) binding.boundView).setTag(null);
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_charging_history_status_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHARGINGSTATIONBUTTONS: {
        if ("layout/layout_charging_station_buttons_0".equals(tag)) {
          return new FinderFragmentBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_charging_station_buttons is invalid. Received: " + tag);
      }
      // Number 50, the last case of the first group, since (50 - 1) / 50 = 0. Number 51 moves to
      // getLayoutBinding2.
      case  LAYOUT_LAYOUTCHARGINGSTATIONSEARCHBARDESTINATION: {
        if ("layout/layout_charging_station_searchbar_destination_0".equals(tag)) {
          return new FinderScreenBinding2(view);
        }
        throw new IllegalArgumentException("The tag for layout_charging_station_searchbar_destination is invalid. Received: " + tag);
      }
    }
    // Reached for any number outside the cases above, including 0 and 51 to 91, since this method
    // is public and can be called without the grouping in getDataBinder.
    return null;
  }

  /**
   * Handles local numbers 51 to 91 with the same per-case pattern as getLayoutBinding. Like
   * getLayoutBinding, it returns null for numbers it does not list and throws
   * IllegalArgumentException for a non-null tag that does not match. It is private and only called
   * from getDataBinder when (number - 1) / 50 equals 1.
   */
  private static ViewDataBinding getLayoutBinding2(int localizedLayoutId, View view, Object tag  ) {
    switch(localizedLayoutId) {
      case  LAYOUT_LAYOUTCHARGINGSTATIONSEARCHBARPLANNING: {
        if ("layout/layout_charging_station_searchbar_planning_0".equals(tag)) {
          return new RoutePlanningBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_charging_station_searchbar_planning is invalid. Received: " + tag);
      }
      // This layout's binding is built from an array of root views. Wrapping the single view in a
      // one-element array makes the single-view path produce the same binding as the multi-view
      // getDataBinder, which passes its array unchanged.
      case  LAYOUT_LAYOUTCONTENTLOADERVIEW: {
        if ("layout/layout_content_loader_view_0".equals(tag)) {
          Object viewsWithIds = LoadingStateBinding.sViewsWithIds;
          View[] views = {view};
          return new LoadingStateBinding(views);
        }
        throw new IllegalArgumentException("The tag for layout_content_loader_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEBUGITEM: {
        if ("layout/layout_debug_item_0".equals(tag)) {
          return new ClickableTextBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_debug_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEBUGSHEET: {
        if ("layout/layout_debug_sheet_0".equals(tag)) {
          return new DebugSheetBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_debug_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEFAULTCONTENTVIEW: {
        if ("layout/layout_default_content_view_0".equals(tag)) {
          return new ActionDialogBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_default_content_view is invalid. Received: " + tag);
      }
      // Seven slots through the DialogInfoBinding id table. The ScrollView in slot 6 is mapped but
      // not passed. The button (5), animation (1), the two texts (3 and 2) and the divider (4) are
      // passed, and the root ConstraintLayout in slot 0 is cleared by cast. The binding's field
      // names differ from these locals, for example descriptionView for the message text.
      case  LAYOUT_LAYOUTDIALOGAUTHREQUIRED: {
        if ("layout/layout_dialogauthrequired_0".equals(tag)) {
          Object viewsWithIds = DialogInfoBinding.viewIds;
          Object[] bindings = Views.map(view, 7, null, DialogInfoBinding.viewIds);
          AppCompatButton actionButton = (AppCompatButton) bindings[5];
          ScrollView scrollView = (ScrollView) bindings[6];
          LottieAnimationView animationView = (LottieAnimationView) bindings[1];
          TextView messageText = (TextView) bindings[3];
          TextView titleText = (TextView) bindings[2];
          View divider = (View) bindings[4];
          DialogInfoBinding binding = new DialogInfoBinding(null, view, actionButton, animationView, messageText, titleText, divider);
          binding.dirtyFlags = -1L;
          binding.actionButton.setTag(null);
          binding.animationView.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.descriptionView.setTag(null);
          binding.titleView.setTag(null);
          binding.contentView.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_dialogauthrequired is invalid. Received: " + tag);
      }
      // Nine slots. The binding takes eight views in its own order: button 3, divider 8, close
      // button 6, header 7, animation 4, message 2 and title 1. The LinearLayout in slot 5 is not
      // a constructor argument. Only the button, both texts and the root (cast from slot 0) have
      // their tags cleared.
      case  LAYOUT_LAYOUTDIALOGRETRY: {
        if ("layout/layout_dialogretry_0".equals(tag)) {
          Object viewsWithIds = RetryDialogBinding.sViewsWithIds;
          Object[] bindings = Views.map(view, 9, null, RetryDialogBinding.sViewsWithIds);
          AppCompatButton retryButton = (AppCompatButton) bindings[3];
          View divider = (View) bindings[8];
          AppCompatImageButton closeButton = (AppCompatImageButton) bindings[6];
          LinearLayout contentLayout = (LinearLayout) bindings[5];
          LinearLayout headerLayout = (LinearLayout) bindings[7];
          LottieAnimationView animationView = (LottieAnimationView) bindings[4];
          TextView messageText = (TextView) bindings[2];
          TextView titleText = (TextView) bindings[1];
          RetryDialogBinding binding = new RetryDialogBinding(null, view, retryButton, divider, closeButton, headerLayout, animationView, messageText, titleText);
          binding.dirtyFlags = -1L;
          binding.actionButton.setTag(null);
          ((RelativeLayout) bindings[0]).setTag(null);
          binding.titleText.setTag(null);
          binding.subtitleText.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_dialogretry is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFEEDBACKSUBJECT: {
        if ("layout/layout_feedback_subject_0".equals(tag)) {
          return new FeedbackItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_feedback_subject is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFINDERSEARCHTHISAREABUTTON: {
        if ("layout/layout_finder_search_this_area_button_0".equals(tag)) {
          return new FavoriteListItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_finder_search_this_area_button is invalid. Received: " + tag);
      }
      // The id table here is the field sIdsToViews rather than sViewsWithIds. Of the three slots,
      // the text (2) and the card root (0) reach the binding; only the card's tag is cleared.
      case  LAYOUT_LAYOUTHINTVIEW: {
        if ("layout/layout_hint_view_0".equals(tag)) {
          Object viewsWithIds = HintTextBinding.sIdsToViews;
          Object[] bindings = Views.map(view, 3, null, HintTextBinding.sIdsToViews);
          ConstraintLayout contentLayout = (ConstraintLayout) bindings[1];
          AppCompatTextView hintText = (AppCompatTextView) bindings[2];
          CardView cardView = (CardView) bindings[0];
          HintTextBinding binding = new HintTextBinding(null, view, hintText, cardView);
          binding.mDirtyFlags = -1L;
          binding.cardView.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_hint_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMESSAGEINFOITEM: {
        if ("layout/layout_message_info_item_0".equals(tag)) {
          return new NewsItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_message_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMOBBANNERSECONDARY: {
        if ("layout/layout_mob_banner_secondary_0".equals(tag)) {
          return new CardItemBinding3(view);
        }
        throw new IllegalArgumentException("The tag for layout_mob_banner_secondary is invalid. Received: " + tag);
      }
      // Six slots. The button (2), three texts (4, 5, 3) and the card (1) reach the binding. Only
      // the LinearLayout root in slot 0 has its tag cleared, through a cast.
      case  LAYOUT_LAYOUTMOBBUTTONPRESETFILTER: {
        if ("layout/layout_mob_button_preset_filter_0".equals(tag)) {
          Object viewsWithIds = FilterItemBinding.VIEW_IDS;
          Object[] bindings = Views.map(view, 6, null, FilterItemBinding.VIEW_IDS);
          AppCompatButton filterButton = (AppCompatButton) bindings[2];
          TextView titleText = (TextView) bindings[4];
          TextView valueText = (TextView) bindings[5];
          TextView labelText = (TextView) bindings[3];
          MaterialCardView cardView = (MaterialCardView) bindings[1];
          FilterItemBinding binding = new FilterItemBinding(null, view, filterButton, titleText, valueText, labelText, cardView);
          binding.mDirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_mob_button_preset_filter is invalid. Received: " + tag);
      }
      // Five slots are mapped, yet the binding receives only the root layout from slot 0. Its tag
      // is cleared through the binding's root field.
      case  LAYOUT_LAYOUTMOBLOGIN: {
        if ("layout/layout_mob_login_0".equals(tag)) {
          Object viewsWithIds = LoginPromptBinding.sViewsWithIds;
          Object[] bindings = Views.map(view, 5, null, LoginPromptBinding.sViewsWithIds);
          View divider = (View) bindings[4];
          TextView messageText = (TextView) bindings[3];
          TextView titleText = (TextView) bindings[2];
          RelativeLayout rootLayout = (RelativeLayout) bindings[0];
          ImageView iconView = (ImageView) bindings[1];
          LoginPromptBinding binding = new LoginPromptBinding(null, view, rootLayout);
          binding.mDirtyFlags = -1L;
          binding.root.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_mob_login is invalid. Received: " + tag);
      }
      // Seven slots, all passed except the root's role as the second argument: end icon 5, start
      // icon 3, label 4, content layout 1, progress bar 6, root 0, background view 2. Tags are
      // cleared only on the content layout and the root, through the fields containerLayout and
      // rootLayout.
      case  LAYOUT_LAYOUTMOBBUTTON: {
        if ("layout/layout_mobbutton_0".equals(tag)) {
          Object viewsWithIds = PulseButtonBinding.pulseViewIds;
          Object[] bindings = Views.map(view, 7, null, PulseButtonBinding.pulseViewIds);
          ImageView endIcon = (ImageView) bindings[5];
          ImageView startIcon = (ImageView) bindings[3];
          TextView labelText = (TextView) bindings[4];
          LinearLayout contentLayout = (LinearLayout) bindings[1];
          ProgressBar progressBar = (ProgressBar) bindings[6];
          RelativeLayout rootLayout = (RelativeLayout) bindings[0];
          View backgroundView = (View) bindings[2];
          PulseButtonBinding binding = new PulseButtonBinding(null, view, endIcon, startIcon, labelText, contentLayout, progressBar, rootLayout, backgroundView);
          binding.dirtyFlags = -1L;
          binding.containerLayout.setTag(null);
          binding.rootLayout.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_mobbutton is invalid. Received: " + tag);
      }
      // Four slots. The icon (1), progress bar (2) and text (3) go to the binding, and the
      // RelativeLayout root at slot 0 is cleared by cast because no binding field holds it.
      case  LAYOUT_LAYOUTMOBPROGRESS: {
        if ("layout/layout_mobprogress_0".equals(tag)) {
          Object viewsWithIds = ProgressItemBinding2.viewIds;
          Object[] bindings = Views.map(view, 4, null, ProgressItemBinding2.viewIds);
          AppCompatImageView iconView = (AppCompatImageView) bindings[1];
          ProgressBar progressBar = (ProgressBar) bindings[2];
          TextView messageText = (TextView) bindings[3];
          ProgressItemBinding2 binding = new ProgressItemBinding2(null, view, iconView, progressBar, messageText);
          binding.dirtyFlags = -1L;
          ((RelativeLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_mobprogress is invalid. Received: " + tag);
      }
      // Nine slots. The binding takes both cards (6 and 1), two icons (8 and 3), the separator (4)
      // and the middle icon (5). The layouts in slots 7 and 2 are mapped only. The LinearLayout
      // root at slot 0 is the one tag cleared.
      case  LAYOUT_LAYOUTMOBSIDEBAR: {
        if ("layout/layout_mobsidebar_0".equals(tag)) {
          Object viewsWithIds = MapOverlayBinding.VIEWS_WITH_IDS;
          Object[] bindings = Views.map(view, 9, null, MapOverlayBinding.VIEWS_WITH_IDS);
          MaterialCardView bottomCard = (MaterialCardView) bindings[6];
          MaterialCardView topCard = (MaterialCardView) bindings[1];
          AppCompatImageView bottomIcon = (AppCompatImageView) bindings[8];
          RelativeLayout bottomLayout = (RelativeLayout) bindings[7];
          AppCompatImageView topIcon = (AppCompatImageView) bindings[3];
          LinearLayout topLayout = (LinearLayout) bindings[2];
          View separator = (View) bindings[4];
          AppCompatImageView middleIcon = (AppCompatImageView) bindings[5];
          MapOverlayBinding binding = new MapOverlayBinding(null, view, bottomCard, topCard, bottomIcon, topIcon, separator, middleIcon);
          binding.dirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_mobsidebar is invalid. Received: " + tag);
      }
      // Same four-slot shape and argument order as layout_burger_menu, built with StatusBinding2.
      // Its fields are named button, dot1 and dot2 for slots 1, 3 and 2.
      case  LAYOUT_LAYOUTNEWBURGERMENU: {
        if ("layout/layout_new_burger_menu_0".equals(tag)) {
          Object[] bindings = Views.map(view, 4, null, null);
          AppCompatImageButton menuButton = (AppCompatImageButton) bindings[1];
          View badgeView = (View) bindings[3];
          View highlightView = (View) bindings[2];
          StatusBinding2 binding = new StatusBinding2(null, view, menuButton, badgeView, highlightView);
          binding.dirtyFlags = -1L;
          binding.button.setTag(null);
          ((ConstraintLayout) bindings[0]).setTag(null);
          binding.dot1.setTag(null);
          binding.dot2.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_new_burger_menu is invalid. Received: " + tag);
      }
      // Four slots through CardItemBinding's table. The card root (0), icon (1) and text (2) are
      // passed and cleared; the ConstraintLayout in slot 3 is mapped only.
      case  LAYOUT_LAYOUTNOPROFILEADVANTAGEITEM: {
        if ("layout/layout_no_profile_advantage_item_0".equals(tag)) {
          Object viewsWithIds = CardItemBinding.sViewsWithIds;
          Object[] bindings = Views.map(view, 4, null, CardItemBinding.sViewsWithIds);
          CardView cardView = (CardView) bindings[0];
          ConstraintLayout contentLayout = (ConstraintLayout) bindings[3];
          AppCompatImageView iconView = (AppCompatImageView) bindings[1];
          AppCompatTextView textView = (AppCompatTextView) bindings[2];
          CardItemBinding binding = new CardItemBinding(null, view, cardView, iconView, textView);
          binding.mDirtyFlags = -1L;
          binding.cardView.setTag(null);
          binding.image.setTag(null);
          binding.text.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_no_profile_advantage_item is invalid. Received: " + tag);
      }
      // The single mapped view is a HintView that is itself the root. StatusBinding receives it
      // with trailing argument 2, and its tag is cleared through a cast of boundView to HintView.
      case  LAYOUT_LAYOUTOPERATORHINTITEM: {
        if ("layout/layout_operator_hint_item_0".equals(tag)) {
          HintView hintView = (HintView) Views.map(view, 1, null, null)[0];
          StatusBinding binding = new StatusBinding(null, view, hintView, 2);
          binding.dirtyFlags = -1L;
          ((HintView) binding.boundView).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_operator_hint_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOPERATORITEM: {
        if ("layout/layout_operator_item_0".equals(tag)) {
          return new OperatorItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_operator_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOPERATORSHEET: {
        if ("layout/layout_operator_sheet_0".equals(tag)) {
          return new OperatorFilterSheetBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_operator_sheet is invalid. Received: " + tag);
      }
      // Seven slots. The binding takes the dismiss button (5), both MobButtons (2, 3), the content
      // and root layouts (1, 0) and the message text (4). The footer layout in slot 6 is mapped
      // only. All six passed views have their tags cleared through the binding's own field names.
      case  LAYOUT_LAYOUTRATINGOVERLAY: {
        if ("layout/layout_rating_overlay_0".equals(tag)) {
          Object viewsWithIds = ActionButtonsBinding.sViewsWithIds;
          Object[] bindings = Views.map(view, 7, null, ActionButtonsBinding.sViewsWithIds);
          AppCompatButton dismissButton = (AppCompatButton) bindings[5];
          MobButton positiveButton = (MobButton) bindings[2];
          MobButton negativeButton = (MobButton) bindings[3];
          RelativeLayout contentLayout = (RelativeLayout) bindings[1];
          RelativeLayout rootLayout = (RelativeLayout) bindings[0];
          RelativeLayout footerLayout = (RelativeLayout) bindings[6];
          TextView messageText = (TextView) bindings[4];
          ActionButtonsBinding binding = new ActionButtonsBinding(null, view, dismissButton, positiveButton, negativeButton, contentLayout, rootLayout, messageText);
          binding.mDirtyFlags = -1L;
          binding.closeButton.setTag(null);
          binding.confirmButton.setTag(null);
          binding.cancelButton.setTag(null);
          binding.leftContainer.setTag(null);
          binding.rightContainer.setTag(null);
          binding.messageView.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_rating_overlay is invalid. Received: " + tag);
      }
      // Four slots. The image button (3), the animation (2) and the text (1) are passed. The root
      // LinearLayout (0) is cleared by cast, and the text is cleared through the field hintText.
      case  LAYOUT_LAYOUTRETRY: {
        if ("layout/layout_retry_0".equals(tag)) {
          Object viewsWithIds = RetryButtonBinding.sViewsWithIds;
          Object[] bindings = Views.map(view, 4, null, RetryButtonBinding.sViewsWithIds);
          AppCompatImageButton retryButton = (AppCompatImageButton) bindings[3];
          LottieAnimationView animationView = (LottieAnimationView) bindings[2];
          TextView messageText = (TextView) bindings[1];
          RetryButtonBinding binding = new RetryButtonBinding(null, view, retryButton, animationView, messageText);
          binding.dirtyFlags = -1L;
          ((LinearLayout) bindings[0]).setTag(null);
          binding.hintText.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_retry is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTROUNDEDTEXTBUTTON: {
        if ("layout/layout_rounded_text_button_0".equals(tag)) {
          return new TitleProgressBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_rounded_text_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTROUTEDISTANCEBADGE: {
        if ("layout/layout_route_distance_badge_0".equals(tag)) {
          return new RoutePlanningCardBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_route_distance_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHHISTORYITEM: {
        if ("layout/layout_search_history_item_0".equals(tag)) {
          return new TextItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_search_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHHISTORYSECTION: {
        if ("layout/layout_search_history_section_0".equals(tag)) {
          return new TitleBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_search_history_section is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHRESULTITEM: {
        if ("layout/layout_search_result_item_0".equals(tag)) {
          return new MessageActionBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_search_result_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSELECTIONDIALOGITEM: {
        if ("layout/layout_selection_dialog_item_0".equals(tag)) {
          return new HelpBotMessageBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_selection_dialog_item is invalid. Received: " + tag);
      }
      // Two slots without an id table. StatusBinding's three-argument constructor receives the
      // header text from slot 1. Both the ConstraintLayout root and that text have their tags
      // cleared, the text through boundView.
      case  LAYOUT_LAYOUTSETTINGSHEADERITEM: {
        if ("layout/layout_settings_header_item_0".equals(tag)) {
          Object[] bindings = Views.map(view, 2, null, null);
          AppCompatTextView headerText = (AppCompatTextView) bindings[1];
          StatusBinding binding = new StatusBinding(null, view, headerText);
          binding.dirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          ((AppCompatTextView) binding.boundView).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_settings_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSETTINGSITEM: {
        if ("layout/layout_settings_item_0".equals(tag)) {
          return new ContractSwitchBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_settings_item is invalid. Received: " + tag);
      }
      // Two slots. The ComposeView (1) and the root LinearLayout (0) are passed. Only the tag
      // behind the binding's container field is cleared.
      case  LAYOUT_LAYOUTSHEETDETAILS: {
        if ("layout/layout_sheet_details_0".equals(tag)) {
          Object viewsWithIds = ComposeContainerBinding2.sViewsWithIds;
          Object[] bindings = Views.map(view, 2, null, ComposeContainerBinding2.sViewsWithIds);
          ComposeView composeView = (ComposeView) bindings[1];
          LinearLayout rootLayout = (LinearLayout) bindings[0];
          ComposeContainerBinding2 binding = new ComposeContainerBinding2(null, view, composeView, rootLayout);
          binding.dirtyFlags = -1L;
          binding.container.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_sheet_details is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHEETLEGEND: {
        if ("layout/layout_sheet_legend_0".equals(tag)) {
          return new MapFlapBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_sheet_legend is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHEETOVERVIEW: {
        if ("layout/layout_sheet_overview_0".equals(tag)) {
          return new TabBannerBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_sheet_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSTATIONITEM: {
        if ("layout/layout_station_item_0".equals(tag)) {
          return new ChargeStationListItemBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_station_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTEXTBUTTON: {
        if ("layout/layout_text_button_0".equals(tag)) {
          return new ActionButtonBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_text_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLESECTIONVIEW: {
        if ("layout/layout_title_section_view_0".equals(tag)) {
          return new RoundedButtonBinding(view);
        }
        throw new IllegalArgumentException("The tag for layout_title_section_view is invalid. Received: " + tag);
      }
      // Eighteen slots, the largest mapping in this class. The binding receives fourteen of them:
      // eight arrow views, the content layout (2), message (4), button (5), bottom arrow row (15),
      // root (0) and title (3). The spacers (12, 13) and the layouts in slots 7 and 14 are mapped
      // only. The dirty mask is set through setMDirtyFlags rather than a field.
      case  LAYOUT_LAYOUTTOOLTIP: {
        if ("layout/layout_tool_tip_0".equals(tag)) {
          Object viewsWithIds = ToolTipBinding.sViewsWithIds;
          Object[] bindings = Views.map(view, 18, null, ToolTipBinding.sViewsWithIds);
          ToolTipArrowView bottomStartArrow = (ToolTipArrowView) bindings[16];
          ToolTipArrowView bottomEndArrow = (ToolTipArrowView) bindings[17];
          ToolTipArrowView startTopArrow = (ToolTipArrowView) bindings[8];
          ToolTipArrowView startBottomArrow = (ToolTipArrowView) bindings[9];
          ToolTipArrowView endTopArrow = (ToolTipArrowView) bindings[10];
          ToolTipArrowView endBottomArrow = (ToolTipArrowView) bindings[11];
          ToolTipArrowView topStartArrow = (ToolTipArrowView) bindings[1];
          ToolTipArrowView topEndArrow = (ToolTipArrowView) bindings[6];
          View bottomSpacer = (View) bindings[13];
          RelativeLayout bottomArrowContainer = (RelativeLayout) bindings[14];
          RelativeLayout contentLayout = (RelativeLayout) bindings[2];
          View topSpacer = (View) bindings[12];
          TextView messageText = (TextView) bindings[4];
          RelativeLayout middleLayout = (RelativeLayout) bindings[7];
          AppCompatButton actionButton = (AppCompatButton) bindings[5];
          LinearLayout bottomArrowRow = (LinearLayout) bindings[15];
          RelativeLayout rootLayout = (RelativeLayout) bindings[0];
          TextView titleText = (TextView) bindings[3];
          ToolTipBinding binding = new ToolTipBinding(null, view, bottomStartArrow, bottomEndArrow, startTopArrow, startBottomArrow, endTopArrow, endBottomArrow, topStartArrow, topEndArrow,
              contentLayout, messageText, actionButton, bottomArrowRow, rootLayout, titleText);
          binding.setMDirtyFlags(-1L);
          binding.arrow7.setTag(null);
          binding.tooltipContainer.setTag(null);
          binding.titleView.setTag(null);
          binding.actionButton.setTag(null);
          binding.footer.setTag(null);
          binding.message.setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_tool_tip is invalid. Received: " + tag);
      }
      // Three slots without an id table. Tags on the button (slot 2) and the root (slot 0) are
      // cleared through the binding's getters getButton and getContainer, and the icon's through
      // the iconView field.
      case  LAYOUT_LAYOUTTOOLTIPBUTTON: {
        if ("layout/layout_tool_tip_button_0".equals(tag)) {
          Object[] bindings = Views.map(view, 3, null, null);
          AppCompatButton actionButton = (AppCompatButton) bindings[2];
          ImageView iconView = (ImageView) bindings[1];
          LinearLayout rootLayout = (LinearLayout) bindings[0];
          IconTintBinding binding = new IconTintBinding(null, view, actionButton, iconView, rootLayout);
          binding.dirtyFlags = -1L;
          binding.getButton().setTag(null);
          binding.iconView.setTag(null);
          binding.getContainer().setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for layout_tool_tip_button is invalid. Received: " + tag);
      }
      // Two slots. The plain view in slot 1 goes to the binding, and the RelativeLayout root at
      // slot 0 is cleared by cast.
      case  LAYOUT_MOBHORIZONTALPROGRESS: {
        if ("layout/mob_horizontal_progress_0".equals(tag)) {
          Object viewsWithIds = ProgressBarBinding.sViewsWithIds;
          Object[] bindings = Views.map(view, 2, null, ProgressBarBinding.sViewsWithIds);
          View progressView = (View) bindings[1];
          ProgressBarBinding binding = new ProgressBarBinding(null, view, progressView);
          binding.mDirtyFlags = -1L;
          ((RelativeLayout) bindings[0]).setTag(null);
          view.setTag(R.id.dataBinding, binding);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for mob_horizontal_progress is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers outside 51 to 91, which getDataBinder does not pass here.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedLayoutId) {
    // SparseIntArray.get returns 0 for an absent key, which is why no layout constant uses 0.
    int localizedLayout = layoutIds.get(localizedLayoutId);
    if(localizedLayout > 0) {
      // The tag is read once here and passed down, before any branch clears view tags.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are handled in groups of 50
      switch((localizedLayout - 1) / 50) {
        // Group 0 covers numbers 1 to 50. For example, layout_mob_login is 64, so (64 - 1) / 50 =
        // 1 and group 1 handles it, while 50 gives 49 / 50 = 0. A number above 100 would match no
        // group and return null.
        case 0:
        return getLayoutBinding(localizedLayout, view, tag);
        case 1:
        return getLayoutBinding2(localizedLayout, view, tag);
      }
    }
    // Reached for unknown resource ids and for any group number other than 0 or 1.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int localizedLayoutId) {
    // Guards views[0] below against an ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    int localizedLayout = layoutIds.get(localizedLayoutId);
    if(localizedLayout > 0) {
      // Only the first root's tag decides the layout; the tags of the other roots are not checked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch uses the local number directly, without the group split used by the single-view
      // path, because only one layout is handled here.
      switch(localizedLayout) {
          case LAYOUT_LAYOUTCONTENTLOADERVIEW: {
            if ("layout/layout_content_loader_view_0".equals(tag)) {
              // The array is handed over as is; the single-view path wraps its lone view in an
              // array to reach this same constructor.
              return new LoadingStateBinding(views);
            }
            throw new IllegalArgumentException("The tag for layout_content_loader_view is invalid. Received: " + tag);
          }
      }
    }
    return null;
  }

  /**
   * Lists the mappers of the other modules, creating new instances on every call. The initial
   * capacity of 5 equals the number of entries added.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // The list is new on each call and holds one mapper per listed module, so changes made to it
    // by a caller affect only that call's copy.
    ArrayList<DataBinderMapper> bindings = new ArrayList<DataBinderMapper>(5);
    bindings.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    bindings.add(new com.bravara.lib.data.commons.DataBinderMapperImpl());
    bindings.add(new com.bravara.lib.domain.DataBinderMapperImpl());
    bindings.add(new com.bravara.lib.domain.appconfig.DataBinderMapperImpl());
    bindings.add(new com.bravara.lib.domain.commons.DataBinderMapperImpl());
    return bindings;
  }

  /** This module's layouts are looked up by id only; a tag maps to no layout id here. */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /** The module declares no binding variables of its own. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Reaches ViewDataBinding's protected mapBindings, which the generated bindings call from their
   * constructors: the views of a layout by their binding index (the bound views and those listed
   * in viewsWithIds).
   */
  private abstract static class Views extends ViewDataBinding {
    /**
     * The null arguments satisfy the superclass constructor only. The class is abstract, so this
     * constructor never runs and no Views object exists; only the static map method is used.
     */
    private Views() {
      super((Object) null, null, 0);
    }

    /**
     * Returns an array sized by numBindings. The root and every view found through a binding tag
     * or the viewsWithIds table sit at their assigned index; slots with no such view stay null.
     * Pass includes as null when the layout has no included layouts, as every caller here does.
     */
    static Object[] map(View root, int numBindings, ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
      // The DataBindingComponent argument is null because no caller in this class supplies one.
      return mapBindings(null, root, numBindings, includes, viewsWithIds);
    }
  }
}
