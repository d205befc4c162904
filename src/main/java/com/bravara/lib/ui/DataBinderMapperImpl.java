/*
 * Builds the data binding object for a layout key and its inflated root view, for the layouts
 * listed in this class. A static table, filled once when the class loads, maps each LayoutIds key
 * to an internal number from 1 to 151 with no gaps. getDataBinder looks the key up, requires a tag
 * on the root view, and uses the internal number to choose one of four creation methods in blocks
 * of 50. Each creation method checks that the tag names the same layout before constructing the
 * binding, and throws when it does not. An unknown key yields null, a second getDataBinder
 * overload takes an array of root views for a single layout, and collectDependencies supplies
 * further mappers.
 */
package com.bravara.lib.ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ff.LayoutIds;

import java.util.ArrayList;
import java.util.List;

import th.ActivityAccessmanagementBinding;
import th.ActivityAirshipMessageCenterBinding;
import th.ActivityAutoChargeActivationBinding;
import th.ActivityBaseExampleBinding;
import th.ActivityZendaVoVoucherBinding;
import th.ActivityChargingHistoryBinding;
import th.ActivityGardaTraBinding;
import th.ActivityIxvaVelOverviewBinding;
import th.ActivityChargingStationImageGalleryBinding;
import th.ActivityDocumentsBinding;
import th.ActivityDrawerBinding;
import th.ActivityFaqBinding;
import th.ActivityFeedbackBinding;
import th.ActivityFeedbackDetailsBinding;
import th.ActivityFilterBinding;
import th.ActivityHelpBotBinding;
import th.ActivityLogoutBinding;
import th.ActivityOperatorFilterBinding;
import th.ActivityOrderZendaVoBinding;
import th.ActivityRequirementsBinding;
import th.ActivityReusableComponentsBinding;
import th.ActivityStartChargingBinding;
import th.ActivityTariffDecisionBinding;
import th.DialogAldeViaFilterBinding;
import th.DialogSelectionBinding;
import th.DialogTutorialBinding;
import th.DialogTutorialItemBinding;
import th.DialogUniversalPurposeBinding;
import th.FragmentAddressExtendedDataBinding;
import th.FragmentAirshipMessageCenterBinding;
import th.FragmentAmAcceptTermsAndConditionsBinding;
import th.FragmentAmChangePasswordBinding;
import th.FragmentAmCheckMailVerificationBinding;
import th.FragmentAmCheckprofileBinding;
import th.FragmentAmEditProfileNameBinding;
import th.FragmentAmSplashBinding;
import th.FragmentAskForProfileCreationBinding;
import th.FragmentAskForTariffBinding;
import th.FragmentAskforpaymentBinding;
import th.FragmentAskforuserdataBinding;
import th.FragmentBaseExampleOneBinding;
import th.FragmentBaseExampleTwoBinding;
import th.FragmentCarDetailsBinding;
import th.FragmentCarDetailsInfoScreenBinding;
import th.FragmentAldeViaBinding;
import th.FragmentZendaVoAndAutoChargeBinding;
import th.FragmentComposeViewBinding;
import th.FragmentDecisionJoinCodeBinding;
import th.FragmentDeleteProfileBinding;
import th.FragmentEnterCreditCardDetailsBinding;
import th.FragmentEnterJoinCodeBinding;
import th.FragmentFeedbackAnswerBinding;
import th.FragmentFeedbackSendBinding;
import th.FragmentFinderBinding;
import th.FragmentFinderSearchBinding;
import th.FragmentListPaymentMethodsBinding;
import th.FragmentLoginDataBinding;
import th.FragmentMilageRecordingBinding;
import th.FragmentPaymentDataBinding;
import th.FragmentPermissionsBinding;
import th.FragmentPlugInsertionBinding;
import th.FragmentPlugRemovalBinding;
import th.FragmentProfileBinding;
import th.FragmentReusableComponentsBinding;
import th.FragmentSharedProfileCodeBinding;
import th.FragmentSheetOverviewFavoritesBinding;
import th.FragmentSheetOverviewNearbylistBinding;
import th.FragmentStartPairingAutoChargeBinding;
import th.LayoutActiveChargingPointItemBinding;
import th.LayoutAddOninvoiceBinding;
import th.LayoutAddPaymentItemBinding;
import th.LayoutAddSepaItemBinding;
import th.LayoutAppBarViewBinding;
import th.LayoutAuthenticationMethodItemBinding;
import th.LayoutAuthrequiredBinding;
import th.LayoutBannerViewBinding;
import th.LayoutBspExpiredZendaVoBinding;
import th.LayoutBspSwitchBannerMainBinding;
import th.LayoutBspSwitchBannerProfileBinding;
import th.LayoutBurgerMenuBinding;
import th.LayoutButtonTextInfoWithChevronBinding;
import th.LayoutCarDetailsCardItemBinding;
import th.LayoutAldeViaDialogItemBinding;
import th.LayoutAldeViaFilterItemBinding;
import th.LayoutAldeViaItemBinding;
import th.LayoutZendaVoAutochargeBinding;
import th.LayoutZendaVoFooterItemBinding;
import th.LayoutZendaVoHeaderItemBinding;
import th.LayoutZendaVoItemBinding;
import th.LayoutZendaVoRowItemBinding;
import th.LayoutChargingHistoryItemBinding;
import th.LayoutChargingHistoryLoadingItemBinding;
import th.LayoutChargingHistoryStatusItemBinding;
import th.LayoutChargingStationButtonsBinding;
import th.LayoutChargingStationSearchbarDestinationBinding;
import th.LayoutChargingStationSearchbarPlanningBinding;
import th.LayoutContentLoaderViewBinding;
import th.LayoutCustomizedSeekbarBinding;
import th.LayoutDebugItemBinding;
import th.LayoutDebugSheetBinding;
import th.LayoutDefaultContentViewBinding;
import th.LayoutDialogauthrequiredBinding;
import th.LayoutDialogretryBinding;
import th.LayoutFeedbackSubjectBinding;
import th.LayoutFilterPlugTypeItemBinding;
import th.LayoutFilterStationsGroupBinding;
import th.LayoutFinderSearchThisAreaButtonBinding;
import th.LayoutHintViewBinding;
import th.LayoutListPaymentMethodsItemBinding;
import th.LayoutLiveDataItemBinding;
import th.LayoutMenuCooperationBinding;
import th.LayoutMenuDividerBinding;
import th.LayoutMenuItemBinding;
import th.LayoutMenuItemAlternativeBinding;
import th.LayoutMenuItemWithBadgeBinding;
import th.LayoutMenuProfileBinding;
import th.LayoutMessageInfoItemBinding;
import th.LayoutMobBannerSecondaryBinding;
import th.LayoutMobButtonPresetFilterBinding;
import th.LayoutMobLoginBinding;
import th.LayoutMobbuttonBinding;
import th.LayoutMobprogressBinding;
import th.LayoutMobsidebarBinding;
import th.LayoutNewBurgerMenuBinding;
import th.LayoutNoProfileAdvantageItemBinding;
import th.LayoutNoProfileViewBinding;
import th.LayoutOperatorHintItemBinding;
import th.LayoutOperatorItemBinding;
import th.LayoutOperatorSheetBinding;
import th.LayoutPaymentMethodSheetBinding;
import th.LayoutPlugItemBinding;
import th.LayoutProfileExpiredPaymentBinding;
import th.LayoutProfileWizardItemBinding;
import th.LayoutProfileWizardViewBinding;
import th.LayoutRatingOverlayBinding;
import th.LayoutRetryBinding;
import th.LayoutRoundedTextButtonBinding;
import th.LayoutRouteDistanceBadgeBinding;
import th.LayoutSearchHistoryItemBinding;
import th.LayoutSearchHistorySectionBinding;
import th.LayoutSearchResultItemBinding;
import th.LayoutSelectionDialogItemBinding;
import th.LayoutSheetDetailsBinding;
import th.LayoutSheetLegendBinding;
import th.LayoutSheetOverviewBinding;
import th.LayoutStationItemBinding;
import th.LayoutTextButtonBinding;
import th.LayoutTitleSectionViewBinding;
import th.LayoutToolTipBinding;
import th.LayoutToolTipButtonBinding;
import th.MobHorizontalProgressBinding;

/**
 * Declares no instance fields, so all instances behave alike. The only state is the static lookup
 * table, which the static block fills once during class initialization and which is only read
 * after that. Callers reach a binding through the two getDataBinder overloads. The four creation
 * methods are private and rely on those overloads to have resolved the id and rejected a missing
 * tag first.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 rather than 0 because SparseIntArray.get returns 0 for a key that was
   * never put, and getDataBinder reads 0 as a key this mapper does not know. A layout given id 0
   * could not be told apart from an unknown key, and every lookup for it would return null.
   * Example: an unlisted key gives get(...) == 0, the internalId > 0 test fails, and null comes
   * back without the view being touched.
   */
  private static final int LAYOUT_ACTIVITYACCESSMANAGEMENT = 1;

  /**
   * Each constant has three roles that must agree. It is the value stored for its layout in the
   * static table. It is a case label in one creation method. Through (id - 1) / 50 it also selects
   * which creation method getDataBinder calls. For this constant, (2 - 1) / 50 = 0, so its case
   * has to sit in createFirstGroupBinding, because a case placed in another block's method would
   * never be reached.
   */
  private static final int LAYOUT_ACTIVITYAIRSHIPMESSAGECENTER = 2;

  private static final int LAYOUT_ACTIVITYAUTOCHARGEACTIVATION = 3;

  private static final int LAYOUT_ACTIVITYBASEEXAMPLE = 4;

  private static final int LAYOUT_ACTIVITYCHARGINGCARDVOUCHER = 5;

  private static final int LAYOUT_ACTIVITYCHARGINGHISTORY = 6;

  private static final int LAYOUT_ACTIVITYCHARGINGMONITOR = 7;

  private static final int LAYOUT_ACTIVITYCHARGINGPOINTSOVERVIEW = 8;

  private static final int LAYOUT_ACTIVITYCHARGINGSTATIONIMAGEGALLERY = 9;

  private static final int LAYOUT_ACTIVITYDOCUMENTS = 10;

  private static final int LAYOUT_ACTIVITYDRAWER = 11;

  private static final int LAYOUT_ACTIVITYFAQ = 12;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 13;

  private static final int LAYOUT_ACTIVITYFEEDBACKDETAILS = 14;

  private static final int LAYOUT_ACTIVITYFILTER = 15;

  private static final int LAYOUT_ACTIVITYHELPBOT = 16;

  private static final int LAYOUT_ACTIVITYLOGOUT = 17;

  private static final int LAYOUT_ACTIVITYOPERATORFILTER = 18;

  private static final int LAYOUT_ACTIVITYORDERCHARGINGCARD = 19;

  private static final int LAYOUT_ACTIVITYREQUIREMENTS = 20;

  private static final int LAYOUT_ACTIVITYREUSABLECOMPONENTS = 21;

  private static final int LAYOUT_ACTIVITYSTARTCHARGING = 22;

  /**
   * Id 23 is the last of the activity_ layouts. The dialog_ layouts take ids 24 to 28 and the
   * fragment_ layouts begin at 29, so the numbering follows the table's order rather than any
   * grouping by block.
   */
  private static final int LAYOUT_ACTIVITYTARIFFDECISION = 23;

  private static final int LAYOUT_DIALOGCARSELECTORFILTER = 24;

  private static final int LAYOUT_DIALOGSELECTION = 25;

  private static final int LAYOUT_DIALOGTUTORIAL = 26;

  private static final int LAYOUT_DIALOGTUTORIALITEM = 27;

  private static final int LAYOUT_DIALOGUNIVERSALPURPOSE = 28;

  private static final int LAYOUT_FRAGMENTADDRESSEXTENDEDDATA = 29;

  private static final int LAYOUT_FRAGMENTAIRSHIPMESSAGECENTER = 30;

  private static final int LAYOUT_FRAGMENTAMACCEPTTERMSANDCONDITIONS = 31;

  private static final int LAYOUT_FRAGMENTAMCHANGEPASSWORD = 32;

  private static final int LAYOUT_FRAGMENTAMCHECKMAILVERIFICATION = 33;

  private static final int LAYOUT_FRAGMENTAMCHECKPROFILE = 34;

  private static final int LAYOUT_FRAGMENTAMEDITPROFILENAME = 35;

  private static final int LAYOUT_FRAGMENTAMSPLASH = 36;

  private static final int LAYOUT_FRAGMENTASKFORPROFILECREATION = 37;

  private static final int LAYOUT_FRAGMENTASKFORTARIFF = 38;

  private static final int LAYOUT_FRAGMENTASKFORPAYMENT = 39;

  private static final int LAYOUT_FRAGMENTASKFORUSERDATA = 40;

  private static final int LAYOUT_FRAGMENTBASEEXAMPLEONE = 41;

  private static final int LAYOUT_FRAGMENTBASEEXAMPLETWO = 42;

  private static final int LAYOUT_FRAGMENTCARDETAILS = 43;

  private static final int LAYOUT_FRAGMENTCARDETAILSINFOSCREEN = 44;

  private static final int LAYOUT_FRAGMENTCARSELECTOR = 45;

  private static final int LAYOUT_FRAGMENTCHARGINGCARDANDAUTOCHARGE = 46;

  private static final int LAYOUT_FRAGMENTCOMPOSEVIEW = 47;

  private static final int LAYOUT_FRAGMENTDECISIONJOINCODE = 48;

  private static final int LAYOUT_FRAGMENTDELETEPROFILE = 49;

  /**
   * Highest id of the first block: (50 - 1) / 50 = 49 / 50 = 0 under integer division, so this id
   * still belongs to createFirstGroupBinding, whose switch ends with this layout's case.
   */
  private static final int LAYOUT_FRAGMENTENTERCREDITCARDDETAILS = 50;

  /**
   * Lowest id of the second block: (51 - 1) / 50 = 1. For that reason the fragment cases stop in
   * createFirstGroupBinding at id 50 and resume in createSecondGroupBinding with this one.
   * Inserting or removing a constant below this point would shift the block boundary and move
   * cases between methods.
   */
  private static final int LAYOUT_FRAGMENTENTERJOINCODE = 51;

  private static final int LAYOUT_FRAGMENTFEEDBACKANSWER = 52;

  private static final int LAYOUT_FRAGMENTFEEDBACKSEND = 53;

  private static final int LAYOUT_FRAGMENTFINDER = 54;

  private static final int LAYOUT_FRAGMENTFINDERSEARCH = 55;

  private static final int LAYOUT_FRAGMENTLISTPAYMENTMETHODS = 56;

  private static final int LAYOUT_FRAGMENTLOGINDATA = 57;

  private static final int LAYOUT_FRAGMENTMILAGERECORDING = 58;

  private static final int LAYOUT_FRAGMENTPAYMENTDATA = 59;

  private static final int LAYOUT_FRAGMENTPERMISSIONS = 60;

  private static final int LAYOUT_FRAGMENTPLUGINSERTION = 61;

  private static final int LAYOUT_FRAGMENTPLUGREMOVAL = 62;

  private static final int LAYOUT_FRAGMENTPROFILE = 63;

  private static final int LAYOUT_FRAGMENTREUSABLECOMPONENTS = 64;

  private static final int LAYOUT_FRAGMENTSHAREDPROFILECODE = 65;

  private static final int LAYOUT_FRAGMENTSHEETOVERVIEWFAVORITES = 66;

  private static final int LAYOUT_FRAGMENTSHEETOVERVIEWNEARBYLIST = 67;

  private static final int LAYOUT_FRAGMENTSTARTPAIRINGAUTOCHARGE = 68;

  /**
   * Id 69 begins the layout_ prefixed layouts, which run up to id 150. The fragment ids 29 to 68
   * come before them. The layout_ ids span the second and third blocks, so the creation method
   * that handles one of them follows from its number, not from its prefix.
   */
  private static final int LAYOUT_LAYOUTACTIVECHARGINGPOINTITEM = 69;

  private static final int LAYOUT_LAYOUTADDONINVOICE = 70;

  private static final int LAYOUT_LAYOUTADDPAYMENTITEM = 71;

  private static final int LAYOUT_LAYOUTADDSEPAITEM = 72;

  private static final int LAYOUT_LAYOUTAPPBARVIEW = 73;

  private static final int LAYOUT_LAYOUTAUTHENTICATIONMETHODITEM = 74;

  private static final int LAYOUT_LAYOUTAUTHREQUIRED = 75;

  private static final int LAYOUT_LAYOUTBANNERVIEW = 76;

  private static final int LAYOUT_LAYOUTBSPEXPIREDCHARGINGCARD = 77;

  private static final int LAYOUT_LAYOUTBSPSWITCHBANNERMAIN = 78;

  private static final int LAYOUT_LAYOUTBSPSWITCHBANNERPROFILE = 79;

  private static final int LAYOUT_LAYOUTBURGERMENU = 80;

  private static final int LAYOUT_LAYOUTBUTTONTEXTINFOWITHCHEVRON = 81;

  private static final int LAYOUT_LAYOUTCARDETAILSCARDITEM = 82;

  private static final int LAYOUT_LAYOUTCARSELECTORDIALOGITEM = 83;

  private static final int LAYOUT_LAYOUTCARSELECTORFILTERITEM = 84;

  private static final int LAYOUT_LAYOUTCARSELECTORITEM = 85;

  private static final int LAYOUT_LAYOUTCHARGINGCARDAUTOCHARGE = 86;

  private static final int LAYOUT_LAYOUTCHARGINGCARDFOOTERITEM = 87;

  private static final int LAYOUT_LAYOUTCHARGINGCARDHEADERITEM = 88;

  private static final int LAYOUT_LAYOUTCHARGINGCARDITEM = 89;

  private static final int LAYOUT_LAYOUTCHARGINGCARDROWITEM = 90;

  private static final int LAYOUT_LAYOUTCHARGINGHISTORYITEM = 91;

  private static final int LAYOUT_LAYOUTCHARGINGHISTORYLOADINGITEM = 92;

  private static final int LAYOUT_LAYOUTCHARGINGHISTORYSTATUSITEM = 93;

  private static final int LAYOUT_LAYOUTCHARGINGSTATIONBUTTONS = 94;

  private static final int LAYOUT_LAYOUTCHARGINGSTATIONSEARCHBARDESTINATION = 95;

  private static final int LAYOUT_LAYOUTCHARGINGSTATIONSEARCHBARPLANNING = 96;

  /**
   * This layout has the only case in the View[] overload of getDataBinder. Its binding is also the
   * only one constructed from an array of views. In the single-view path its root is wrapped in a
   * one-element array instead. (97 - 1) / 50 = 1 places its single-view case in
   * createSecondGroupBinding.
   */
  private static final int LAYOUT_LAYOUTCONTENTLOADERVIEW = 97;

  private static final int LAYOUT_LAYOUTCUSTOMIZEDSEEKBAR = 98;

  private static final int LAYOUT_LAYOUTDEBUGITEM = 99;

  /**
   * Last id of the second block: (100 - 1) / 50 = 1. The next id gives (101 - 1) / 50 = 2, so the
   * boundary between the second and third creation methods falls between these two constants.
   */
  private static final int LAYOUT_LAYOUTDEBUGSHEET = 100;

  /**
   * From this id up to 150, every case lives in createThirdGroupBinding, which getDataBinder
   * reaches through its case 2.
   */
  private static final int LAYOUT_LAYOUTDEFAULTCONTENTVIEW = 101;

  private static final int LAYOUT_LAYOUTDIALOGAUTHREQUIRED = 102;

  private static final int LAYOUT_LAYOUTDIALOGRETRY = 103;

  private static final int LAYOUT_LAYOUTFEEDBACKSUBJECT = 104;

  private static final int LAYOUT_LAYOUTFILTERPLUGTYPEITEM = 105;

  private static final int LAYOUT_LAYOUTFILTERSTATIONSGROUP = 106;

  private static final int LAYOUT_LAYOUTFINDERSEARCHTHISAREABUTTON = 107;

  private static final int LAYOUT_LAYOUTHINTVIEW = 108;

  private static final int LAYOUT_LAYOUTLISTPAYMENTMETHODSITEM = 109;

  private static final int LAYOUT_LAYOUTLIVEDATAITEM = 110;

  private static final int LAYOUT_LAYOUTMENUCOOPERATION = 111;

  private static final int LAYOUT_LAYOUTMENUDIVIDER = 112;

  private static final int LAYOUT_LAYOUTMENUITEM = 113;

  private static final int LAYOUT_LAYOUTMENUITEMALTERNATIVE = 114;

  private static final int LAYOUT_LAYOUTMENUITEMWITHBADGE = 115;

  private static final int LAYOUT_LAYOUTMENUPROFILE = 116;

  private static final int LAYOUT_LAYOUTMESSAGEINFOITEM = 117;

  private static final int LAYOUT_LAYOUTMOBBANNERSECONDARY = 118;

  private static final int LAYOUT_LAYOUTMOBBUTTONPRESETFILTER = 119;

  private static final int LAYOUT_LAYOUTMOBLOGIN = 120;

  private static final int LAYOUT_LAYOUTMOBBUTTON = 121;

  private static final int LAYOUT_LAYOUTMOBPROGRESS = 122;

  private static final int LAYOUT_LAYOUTMOBSIDEBAR = 123;

  private static final int LAYOUT_LAYOUTNEWBURGERMENU = 124;

  private static final int LAYOUT_LAYOUTNOPROFILEADVANTAGEITEM = 125;

  private static final int LAYOUT_LAYOUTNOPROFILEVIEW = 126;

  private static final int LAYOUT_LAYOUTOPERATORHINTITEM = 127;

  private static final int LAYOUT_LAYOUTOPERATORITEM = 128;

  private static final int LAYOUT_LAYOUTOPERATORSHEET = 129;

  private static final int LAYOUT_LAYOUTPAYMENTMETHODSHEET = 130;

  private static final int LAYOUT_LAYOUTPLUGITEM = 131;

  private static final int LAYOUT_LAYOUTPROFILEEXPIREDPAYMENT = 132;

  private static final int LAYOUT_LAYOUTPROFILEWIZARDITEM = 133;

  private static final int LAYOUT_LAYOUTPROFILEWIZARDVIEW = 134;

  private static final int LAYOUT_LAYOUTRATINGOVERLAY = 135;

  private static final int LAYOUT_LAYOUTRETRY = 136;

  private static final int LAYOUT_LAYOUTROUNDEDTEXTBUTTON = 137;

  private static final int LAYOUT_LAYOUTROUTEDISTANCEBADGE = 138;

  private static final int LAYOUT_LAYOUTSEARCHHISTORYITEM = 139;

  private static final int LAYOUT_LAYOUTSEARCHHISTORYSECTION = 140;

  private static final int LAYOUT_LAYOUTSEARCHRESULTITEM = 141;

  private static final int LAYOUT_LAYOUTSELECTIONDIALOGITEM = 142;

  private static final int LAYOUT_LAYOUTSHEETDETAILS = 143;

  private static final int LAYOUT_LAYOUTSHEETLEGEND = 144;

  private static final int LAYOUT_LAYOUTSHEETOVERVIEW = 145;

  private static final int LAYOUT_LAYOUTSTATIONITEM = 146;

  private static final int LAYOUT_LAYOUTTEXTBUTTON = 147;

  private static final int LAYOUT_LAYOUTTITLESECTIONVIEW = 148;

  private static final int LAYOUT_LAYOUTTOOLTIP = 149;

  /**
   * Last id of the third block: (150 - 1) / 50 = 2.
   */
  private static final int LAYOUT_LAYOUTTOOLTIPBUTTON = 150;

  /**
   * The only id in the fourth block: (151 - 1) / 50 = 3. A 152nd layout would also compute 151 /
   * 50 = 3 and belong in createFourthGroupBinding. An id of 201 would compute 4, which has no case
   * in getDataBinder and would fall through to null.
   */
  private static final int LAYOUT_MOBHORIZONTALPROGRESS = 151;

  /**
   * Maps each LayoutIds key to its internal id. The initial capacity of 151 equals the number of
   * entries the static block puts, so the backing arrays do not need to grow while it fills.
   * SparseIntArray keeps its keys sorted, finds them by binary search, and stores plain ints
   * without boxing. The reference is static and final, and only the static block writes to the
   * table's content.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(151);

  static {
    // The order of these put calls does not affect lookups, because SparseIntArray orders entries
    // by key. A repeated key would not add a second entry: put replaces the stored value. If two
    // LayoutIds fields shared a value, the later put would win and the earlier layout could no
    // longer be resolved. Below, each of the 151 constants is stored exactly once.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_accessmanagement, LAYOUT_ACTIVITYACCESSMANAGEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_airship_message_center, LAYOUT_ACTIVITYAIRSHIPMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_auto_charge_activation, LAYOUT_ACTIVITYAUTOCHARGEACTIVATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_base_example, LAYOUT_ACTIVITYBASEEXAMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_charging_card_voucher, LAYOUT_ACTIVITYCHARGINGCARDVOUCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_charging_history, LAYOUT_ACTIVITYCHARGINGHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_charging_monitor, LAYOUT_ACTIVITYCHARGINGMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_charging_points_overview, LAYOUT_ACTIVITYCHARGINGPOINTSOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_charging_station_image_gallery, LAYOUT_ACTIVITYCHARGINGSTATIONIMAGEGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_documents, LAYOUT_ACTIVITYDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_drawer, LAYOUT_ACTIVITYDRAWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_faq, LAYOUT_ACTIVITYFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_feedback_details, LAYOUT_ACTIVITYFEEDBACKDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_filter, LAYOUT_ACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_help_bot, LAYOUT_ACTIVITYHELPBOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_logout, LAYOUT_ACTIVITYLOGOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_operator_filter, LAYOUT_ACTIVITYOPERATORFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_order_charging_card, LAYOUT_ACTIVITYORDERCHARGINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_requirements, LAYOUT_ACTIVITYREQUIREMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_reusable_components, LAYOUT_ACTIVITYREUSABLECOMPONENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_start_charging, LAYOUT_ACTIVITYSTARTCHARGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_tariff_decision, LAYOUT_ACTIVITYTARIFFDECISION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_car_selector_filter, LAYOUT_DIALOGCARSELECTORFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_selection, LAYOUT_DIALOGSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_tutorial, LAYOUT_DIALOGTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_tutorial_item, LAYOUT_DIALOGTUTORIALITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_universal_purpose, LAYOUT_DIALOGUNIVERSALPURPOSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_address_extended_data, LAYOUT_FRAGMENTADDRESSEXTENDEDDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_airship_message_center, LAYOUT_FRAGMENTAIRSHIPMESSAGECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_am_accept_terms_and_conditions, LAYOUT_FRAGMENTAMACCEPTTERMSANDCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_am_change_password, LAYOUT_FRAGMENTAMCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_am_check_mail_verification, LAYOUT_FRAGMENTAMCHECKMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_am_checkprofile, LAYOUT_FRAGMENTAMCHECKPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_am_edit_profile_name, LAYOUT_FRAGMENTAMEDITPROFILENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_am_splash, LAYOUT_FRAGMENTAMSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_ask_for_profile_creation, LAYOUT_FRAGMENTASKFORPROFILECREATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_ask_for_tariff, LAYOUT_FRAGMENTASKFORTARIFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_askforpayment, LAYOUT_FRAGMENTASKFORPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_askforuserdata, LAYOUT_FRAGMENTASKFORUSERDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_base_example_one, LAYOUT_FRAGMENTBASEEXAMPLEONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_base_example_two, LAYOUT_FRAGMENTBASEEXAMPLETWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_car_details, LAYOUT_FRAGMENTCARDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_car_details_info_screen, LAYOUT_FRAGMENTCARDETAILSINFOSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_car_selector, LAYOUT_FRAGMENTCARSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_charging_card_and_auto_charge, LAYOUT_FRAGMENTCHARGINGCARDANDAUTOCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_compose_view, LAYOUT_FRAGMENTCOMPOSEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_decision_join_code, LAYOUT_FRAGMENTDECISIONJOINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_delete_profile, LAYOUT_FRAGMENTDELETEPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_enter_credit_card_details, LAYOUT_FRAGMENTENTERCREDITCARDDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_enter_join_code, LAYOUT_FRAGMENTENTERJOINCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_feedback_answer, LAYOUT_FRAGMENTFEEDBACKANSWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_feedback_send, LAYOUT_FRAGMENTFEEDBACKSEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_finder, LAYOUT_FRAGMENTFINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_finder_search, LAYOUT_FRAGMENTFINDERSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_list_payment_methods, LAYOUT_FRAGMENTLISTPAYMENTMETHODS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_login_data, LAYOUT_FRAGMENTLOGINDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_milage_recording, LAYOUT_FRAGMENTMILAGERECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_payment_data, LAYOUT_FRAGMENTPAYMENTDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_permissions, LAYOUT_FRAGMENTPERMISSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_plug_insertion, LAYOUT_FRAGMENTPLUGINSERTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_plug_removal, LAYOUT_FRAGMENTPLUGREMOVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_reusable_components, LAYOUT_FRAGMENTREUSABLECOMPONENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_shared_profile_code, LAYOUT_FRAGMENTSHAREDPROFILECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_sheet_overview_favorites, LAYOUT_FRAGMENTSHEETOVERVIEWFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_sheet_overview_nearbylist, LAYOUT_FRAGMENTSHEETOVERVIEWNEARBYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_start_pairing_auto_charge, LAYOUT_FRAGMENTSTARTPAIRINGAUTOCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_active_charging_point_item, LAYOUT_LAYOUTACTIVECHARGINGPOINTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_add_oninvoice, LAYOUT_LAYOUTADDONINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_add_payment_item, LAYOUT_LAYOUTADDPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_add_sepa_item, LAYOUT_LAYOUTADDSEPAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_app_bar_view, LAYOUT_LAYOUTAPPBARVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_authentication_method_item, LAYOUT_LAYOUTAUTHENTICATIONMETHODITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_authrequired, LAYOUT_LAYOUTAUTHREQUIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_banner_view, LAYOUT_LAYOUTBANNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_bsp_expired_charging_card, LAYOUT_LAYOUTBSPEXPIREDCHARGINGCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_bsp_switch_banner_main, LAYOUT_LAYOUTBSPSWITCHBANNERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_bsp_switch_banner_profile, LAYOUT_LAYOUTBSPSWITCHBANNERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_burger_menu, LAYOUT_LAYOUTBURGERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_button_text_info_with_chevron, LAYOUT_LAYOUTBUTTONTEXTINFOWITHCHEVRON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_car_details_card_item, LAYOUT_LAYOUTCARDETAILSCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_car_selector_dialog_item, LAYOUT_LAYOUTCARSELECTORDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_car_selector_filter_item, LAYOUT_LAYOUTCARSELECTORFILTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_car_selector_item, LAYOUT_LAYOUTCARSELECTORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_charging_card_autocharge, LAYOUT_LAYOUTCHARGINGCARDAUTOCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_charging_card_footer_item, LAYOUT_LAYOUTCHARGINGCARDFOOTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_charging_card_header_item, LAYOUT_LAYOUTCHARGINGCARDHEADERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_charging_card_item, LAYOUT_LAYOUTCHARGINGCARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_charging_card_row_item, LAYOUT_LAYOUTCHARGINGCARDROWITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_charging_history_item, LAYOUT_LAYOUTCHARGINGHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_charging_history_loading_item, LAYOUT_LAYOUTCHARGINGHISTORYLOADINGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_charging_history_status_item, LAYOUT_LAYOUTCHARGINGHISTORYSTATUSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_charging_station_buttons, LAYOUT_LAYOUTCHARGINGSTATIONBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_charging_station_searchbar_destination, LAYOUT_LAYOUTCHARGINGSTATIONSEARCHBARDESTINATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_charging_station_searchbar_planning, LAYOUT_LAYOUTCHARGINGSTATIONSEARCHBARPLANNING);
    // Stores 97 for the content loader layout. The View[] overload of getDataBinder compares
    // against this same value in its single-case switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_content_loader_view, LAYOUT_LAYOUTCONTENTLOADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_customized_seekbar, LAYOUT_LAYOUTCUSTOMIZEDSEEKBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_debug_item, LAYOUT_LAYOUTDEBUGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_debug_sheet, LAYOUT_LAYOUTDEBUGSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_default_content_view, LAYOUT_LAYOUTDEFAULTCONTENTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_dialogauthrequired, LAYOUT_LAYOUTDIALOGAUTHREQUIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_dialogretry, LAYOUT_LAYOUTDIALOGRETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_feedback_subject, LAYOUT_LAYOUTFEEDBACKSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_filter_plug_type_item, LAYOUT_LAYOUTFILTERPLUGTYPEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_filter_stations_group, LAYOUT_LAYOUTFILTERSTATIONSGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_finder_search_this_area_button, LAYOUT_LAYOUTFINDERSEARCHTHISAREABUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_hint_view, LAYOUT_LAYOUTHINTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_list_payment_methods_item, LAYOUT_LAYOUTLISTPAYMENTMETHODSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_live_data_item, LAYOUT_LAYOUTLIVEDATAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_menu_cooperation, LAYOUT_LAYOUTMENUCOOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_menu_divider, LAYOUT_LAYOUTMENUDIVIDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_menu_item, LAYOUT_LAYOUTMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_menu_item_alternative, LAYOUT_LAYOUTMENUITEMALTERNATIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_menu_item_with_badge, LAYOUT_LAYOUTMENUITEMWITHBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_menu_profile, LAYOUT_LAYOUTMENUPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_message_info_item, LAYOUT_LAYOUTMESSAGEINFOITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_mob_banner_secondary, LAYOUT_LAYOUTMOBBANNERSECONDARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_mob_button_preset_filter, LAYOUT_LAYOUTMOBBUTTONPRESETFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_mob_login, LAYOUT_LAYOUTMOBLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_mobbutton, LAYOUT_LAYOUTMOBBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_mobprogress, LAYOUT_LAYOUTMOBPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_mobsidebar, LAYOUT_LAYOUTMOBSIDEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_new_burger_menu, LAYOUT_LAYOUTNEWBURGERMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_no_profile_advantage_item, LAYOUT_LAYOUTNOPROFILEADVANTAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_no_profile_view, LAYOUT_LAYOUTNOPROFILEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_operator_hint_item, LAYOUT_LAYOUTOPERATORHINTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_operator_item, LAYOUT_LAYOUTOPERATORITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_operator_sheet, LAYOUT_LAYOUTOPERATORSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_payment_method_sheet, LAYOUT_LAYOUTPAYMENTMETHODSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_plug_item, LAYOUT_LAYOUTPLUGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_profile_expired_payment, LAYOUT_LAYOUTPROFILEEXPIREDPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_profile_wizard_item, LAYOUT_LAYOUTPROFILEWIZARDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_profile_wizard_view, LAYOUT_LAYOUTPROFILEWIZARDVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_rating_overlay, LAYOUT_LAYOUTRATINGOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_retry, LAYOUT_LAYOUTRETRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_rounded_text_button, LAYOUT_LAYOUTROUNDEDTEXTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_route_distance_badge, LAYOUT_LAYOUTROUTEDISTANCEBADGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_search_history_item, LAYOUT_LAYOUTSEARCHHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_search_history_section, LAYOUT_LAYOUTSEARCHHISTORYSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_search_result_item, LAYOUT_LAYOUTSEARCHRESULTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_selection_dialog_item, LAYOUT_LAYOUTSELECTIONDIALOGITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_sheet_details, LAYOUT_LAYOUTSHEETDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_sheet_legend, LAYOUT_LAYOUTSHEETLEGEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_sheet_overview, LAYOUT_LAYOUTSHEETOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_station_item, LAYOUT_LAYOUTSTATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_text_button, LAYOUT_LAYOUTTEXTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_title_section_view, LAYOUT_LAYOUTTITLESECTIONVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_tool_tip, LAYOUT_LAYOUTTOOLTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_tool_tip_button, LAYOUT_LAYOUTTOOLTIPBUTTON);
    // The last entry stores 151, which getDataBinder routes to createFourthGroupBinding. After
    // this put the table holds 151 entries, matching the capacity it was created with.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.mob_horizontal_progress, LAYOUT_MOBHORIZONTALPROGRESS);
  }

  /**
   * Builds the binding for ids 1 through 50. Each case is self-contained. It compares the root tag
   * with the one string its layout expects, returns a new binding on a match, and throws
   * otherwise, so control never falls through into the next case. The component argument is handed
   * to the binding constructor unchanged and is not inspected here.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      // Every case in the four creation methods has this shape. The expected tag is "layout/",
      // then the layout name, then "_0". Calling equals on the literal rather than on tag would
      // also cope with a null tag, although getDataBinder has already thrown for that. The
      // exception message appends the received tag, which shows what the view carried instead of
      // the expected string.
      case  LAYOUT_ACTIVITYACCESSMANAGEMENT: {
        // Example: the key LayoutIds.activity_accessmanagement yields 1 from the table, and (1 -
        // 1) / 50 = 0 routes here. A root tagged "layout/activity_accessmanagement_0" then
        // produces the binding. The same key with a root tagged "layout/activity_faq_0" fails the
        // comparison and throws, with "Received: layout/activity_faq_0" at the end of the message.
        if ("layout/activity_accessmanagement_0".equals(tag)) {
          // A new binding object is created on every successful call. Nothing in this class keeps
          // or reuses an earlier binding for the same view.
          return new ActivityAccessmanagementBinding(component, view);
        }
        // IllegalArgumentException is unchecked, and nothing in this class catches it, so it
        // propagates out of getDataBinder to whoever asked for the binding.
        throw new IllegalArgumentException("The tag for activity_accessmanagement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAIRSHIPMESSAGECENTER: {
        if ("layout/activity_airship_message_center_0".equals(tag)) {
          return new ActivityAirshipMessageCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_airship_message_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTOCHARGEACTIVATION: {
        if ("layout/activity_auto_charge_activation_0".equals(tag)) {
          return new ActivityAutoChargeActivationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_auto_charge_activation is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBASEEXAMPLE: {
        if ("layout/activity_base_example_0".equals(tag)) {
          return new ActivityBaseExampleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_base_example is invalid. Received: " + tag);
      }
      // The binding class here is named unlike the layout. The tag literal, the exception text and
      // the table key LayoutIds.activity_charging_card_voucher all use the layout name. Matching
      // therefore depends on the layout name alone, and the binding class name plays no part in
      // choosing this case.
      case  LAYOUT_ACTIVITYCHARGINGCARDVOUCHER: {
        if ("layout/activity_charging_card_voucher_0".equals(tag)) {
          return new ActivityZendaVoVoucherBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_charging_card_voucher is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHARGINGHISTORY: {
        if ("layout/activity_charging_history_0".equals(tag)) {
          return new ActivityChargingHistoryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_charging_history is invalid. Received: " + tag);
      }
      // The literal, the message and the table key all name activity_charging_monitor. Keeping
      // those three on the same layout name is what ties this case to its table entry, whatever
      // the constructed class is called.
      case  LAYOUT_ACTIVITYCHARGINGMONITOR: {
        if ("layout/activity_charging_monitor_0".equals(tag)) {
          return new ActivityGardaTraBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_charging_monitor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHARGINGPOINTSOVERVIEW: {
        if ("layout/activity_charging_points_overview_0".equals(tag)) {
          return new ActivityIxvaVelOverviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_charging_points_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHARGINGSTATIONIMAGEGALLERY: {
        if ("layout/activity_charging_station_image_gallery_0".equals(tag)) {
          return new ActivityChargingStationImageGalleryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_charging_station_image_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOCUMENTS: {
        if ("layout/activity_documents_0".equals(tag)) {
          return new ActivityDocumentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_documents is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDRAWER: {
        if ("layout/activity_drawer_0".equals(tag)) {
          return new ActivityDrawerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_drawer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFAQ: {
        if ("layout/activity_faq_0".equals(tag)) {
          return new ActivityFaqBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feedback_0".equals(tag)) {
          return new ActivityFeedbackBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACKDETAILS: {
        if ("layout/activity_feedback_details_0".equals(tag)) {
          return new ActivityFeedbackDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_feedback_details is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFILTER: {
        if ("layout/activity_filter_0".equals(tag)) {
          return new ActivityFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHELPBOT: {
        if ("layout/activity_help_bot_0".equals(tag)) {
          return new ActivityHelpBotBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_help_bot is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGOUT: {
        if ("layout/activity_logout_0".equals(tag)) {
          return new ActivityLogoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOPERATORFILTER: {
        if ("layout/activity_operator_filter_0".equals(tag)) {
          return new ActivityOperatorFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_operator_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYORDERCHARGINGCARD: {
        if ("layout/activity_order_charging_card_0".equals(tag)) {
          return new ActivityOrderZendaVoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_order_charging_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREQUIREMENTS: {
        if ("layout/activity_requirements_0".equals(tag)) {
          return new ActivityRequirementsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_requirements is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYREUSABLECOMPONENTS: {
        if ("layout/activity_reusable_components_0".equals(tag)) {
          return new ActivityReusableComponentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reusable_components is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTARTCHARGING: {
        if ("layout/activity_start_charging_0".equals(tag)) {
          return new ActivityStartChargingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_start_charging is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTARIFFDECISION: {
        if ("layout/activity_tariff_decision_0".equals(tag)) {
          return new ActivityTariffDecisionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_tariff_decision is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCARSELECTORFILTER: {
        if ("layout/dialog_car_selector_filter_0".equals(tag)) {
          return new DialogAldeViaFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_car_selector_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTION: {
        if ("layout/dialog_selection_0".equals(tag)) {
          return new DialogSelectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTUTORIAL: {
        if ("layout/dialog_tutorial_0".equals(tag)) {
          return new DialogTutorialBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTUTORIALITEM: {
        if ("layout/dialog_tutorial_item_0".equals(tag)) {
          return new DialogTutorialItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tutorial_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNIVERSALPURPOSE: {
        if ("layout/dialog_universal_purpose_0".equals(tag)) {
          return new DialogUniversalPurposeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_universal_purpose is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSEXTENDEDDATA: {
        if ("layout/fragment_address_extended_data_0".equals(tag)) {
          return new FragmentAddressExtendedDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_extended_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAIRSHIPMESSAGECENTER: {
        if ("layout/fragment_airship_message_center_0".equals(tag)) {
          return new FragmentAirshipMessageCenterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_airship_message_center is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAMACCEPTTERMSANDCONDITIONS: {
        if ("layout/fragment_am_accept_terms_and_conditions_0".equals(tag)) {
          return new FragmentAmAcceptTermsAndConditionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_am_accept_terms_and_conditions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAMCHANGEPASSWORD: {
        if ("layout/fragment_am_change_password_0".equals(tag)) {
          return new FragmentAmChangePasswordBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_am_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAMCHECKMAILVERIFICATION: {
        if ("layout/fragment_am_check_mail_verification_0".equals(tag)) {
          return new FragmentAmCheckMailVerificationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_am_check_mail_verification is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAMCHECKPROFILE: {
        if ("layout/fragment_am_checkprofile_0".equals(tag)) {
          return new FragmentAmCheckprofileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_am_checkprofile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAMEDITPROFILENAME: {
        if ("layout/fragment_am_edit_profile_name_0".equals(tag)) {
          return new FragmentAmEditProfileNameBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_am_edit_profile_name is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAMSPLASH: {
        if ("layout/fragment_am_splash_0".equals(tag)) {
          return new FragmentAmSplashBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_am_splash is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASKFORPROFILECREATION: {
        if ("layout/fragment_ask_for_profile_creation_0".equals(tag)) {
          return new FragmentAskForProfileCreationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ask_for_profile_creation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASKFORTARIFF: {
        if ("layout/fragment_ask_for_tariff_0".equals(tag)) {
          return new FragmentAskForTariffBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_ask_for_tariff is invalid. Received: " + tag);
      }
      // Unlike the neighbouring fragment_ask_for_tariff, this layout name has no underscores
      // between its words, and the literal matches that spelling. String.equals is exact and
      // case-sensitive, so a tag that differs by one underscore or by letter case would reach the
      // throw below instead of the constructor.
      case  LAYOUT_FRAGMENTASKFORPAYMENT: {
        if ("layout/fragment_askforpayment_0".equals(tag)) {
          return new FragmentAskforpaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_askforpayment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTASKFORUSERDATA: {
        if ("layout/fragment_askforuserdata_0".equals(tag)) {
          return new FragmentAskforuserdataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_askforuserdata is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEEXAMPLEONE: {
        if ("layout/fragment_base_example_one_0".equals(tag)) {
          return new FragmentBaseExampleOneBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_example_one is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASEEXAMPLETWO: {
        if ("layout/fragment_base_example_two_0".equals(tag)) {
          return new FragmentBaseExampleTwoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_example_two is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDETAILS: {
        if ("layout/fragment_car_details_0".equals(tag)) {
          return new FragmentCarDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_car_details is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARDETAILSINFOSCREEN: {
        if ("layout/fragment_car_details_info_screen_0".equals(tag)) {
          return new FragmentCarDetailsInfoScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_car_details_info_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCARSELECTOR: {
        if ("layout/fragment_car_selector_0".equals(tag)) {
          return new FragmentAldeViaBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_car_selector is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHARGINGCARDANDAUTOCHARGE: {
        if ("layout/fragment_charging_card_and_auto_charge_0".equals(tag)) {
          return new FragmentZendaVoAndAutoChargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_charging_card_and_auto_charge is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMPOSEVIEW: {
        if ("layout/fragment_compose_view_0".equals(tag)) {
          return new FragmentComposeViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_compose_view is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDECISIONJOINCODE: {
        if ("layout/fragment_decision_join_code_0".equals(tag)) {
          return new FragmentDecisionJoinCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_decision_join_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELETEPROFILE: {
        if ("layout/fragment_delete_profile_0".equals(tag)) {
          return new FragmentDeleteProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_delete_profile is invalid. Received: " + tag);
      }
      // Id 50 is the last case in this method. Id 51, fragment_enter_join_code, continues in
      // createSecondGroupBinding.
      case  LAYOUT_FRAGMENTENTERCREDITCARDDETAILS: {
        if ("layout/fragment_enter_credit_card_details_0".equals(tag)) {
          return new FragmentEnterCreditCardDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_credit_card_details is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId matches none of the cases above, that is, an id outside 1 to
    // 50. getDataBinder calls this method only after (id - 1) / 50 evaluated to 0, which for
    // positive ids means 1 to 50, so that caller never arrives here.
    return null;
  }

  /**
   * Builds the binding for ids 51 through 100, using the same per-case shape as
   * createFirstGroupBinding. The block mixes fragment_ layouts and layout_ items because the split
   * is purely numeric. One case differs in how it calls its constructor: the content loader view
   * receives its root inside an array.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      case  LAYOUT_FRAGMENTENTERJOINCODE: {
        if ("layout/fragment_enter_join_code_0".equals(tag)) {
          return new FragmentEnterJoinCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_join_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKANSWER: {
        if ("layout/fragment_feedback_answer_0".equals(tag)) {
          return new FragmentFeedbackAnswerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_answer is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFEEDBACKSEND: {
        if ("layout/fragment_feedback_send_0".equals(tag)) {
          return new FragmentFeedbackSendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback_send is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDER: {
        if ("layout/fragment_finder_0".equals(tag)) {
          return new FragmentFinderBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finder is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFINDERSEARCH: {
        if ("layout/fragment_finder_search_0".equals(tag)) {
          return new FragmentFinderSearchBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_finder_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLISTPAYMENTMETHODS: {
        if ("layout/fragment_list_payment_methods_0".equals(tag)) {
          return new FragmentListPaymentMethodsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_list_payment_methods is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGINDATA: {
        if ("layout/fragment_login_data_0".equals(tag)) {
          return new FragmentLoginDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMILAGERECORDING: {
        if ("layout/fragment_milage_recording_0".equals(tag)) {
          return new FragmentMilageRecordingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_milage_recording is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTDATA: {
        if ("layout/fragment_payment_data_0".equals(tag)) {
          return new FragmentPaymentDataBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERMISSIONS: {
        if ("layout/fragment_permissions_0".equals(tag)) {
          return new FragmentPermissionsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_permissions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLUGINSERTION: {
        if ("layout/fragment_plug_insertion_0".equals(tag)) {
          return new FragmentPlugInsertionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plug_insertion is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLUGREMOVAL: {
        if ("layout/fragment_plug_removal_0".equals(tag)) {
          return new FragmentPlugRemovalBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_plug_removal is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new FragmentProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREUSABLECOMPONENTS: {
        if ("layout/fragment_reusable_components_0".equals(tag)) {
          return new FragmentReusableComponentsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reusable_components is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHAREDPROFILECODE: {
        if ("layout/fragment_shared_profile_code_0".equals(tag)) {
          return new FragmentSharedProfileCodeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_shared_profile_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHEETOVERVIEWFAVORITES: {
        if ("layout/fragment_sheet_overview_favorites_0".equals(tag)) {
          return new FragmentSheetOverviewFavoritesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_overview_favorites is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHEETOVERVIEWNEARBYLIST: {
        if ("layout/fragment_sheet_overview_nearbylist_0".equals(tag)) {
          return new FragmentSheetOverviewNearbylistBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sheet_overview_nearbylist is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTARTPAIRINGAUTOCHARGE: {
        if ("layout/fragment_start_pairing_auto_charge_0".equals(tag)) {
          return new FragmentStartPairingAutoChargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_start_pairing_auto_charge is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTACTIVECHARGINGPOINTITEM: {
        // Example for this block: the key LayoutIds.layout_active_charging_point_item yields 69,
        // and (69 - 1) / 50 = 68 / 50 = 1 selects this method. Only a root tagged
        // "layout/layout_active_charging_point_item_0" gets past the check.
        if ("layout/layout_active_charging_point_item_0".equals(tag)) {
          return new LayoutActiveChargingPointItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_active_charging_point_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADDONINVOICE: {
        if ("layout/layout_add_oninvoice_0".equals(tag)) {
          return new LayoutAddOninvoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_oninvoice is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADDPAYMENTITEM: {
        if ("layout/layout_add_payment_item_0".equals(tag)) {
          return new LayoutAddPaymentItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_payment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADDSEPAITEM: {
        if ("layout/layout_add_sepa_item_0".equals(tag)) {
          return new LayoutAddSepaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_add_sepa_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAPPBARVIEW: {
        if ("layout/layout_app_bar_view_0".equals(tag)) {
          return new LayoutAppBarViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_app_bar_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTAUTHENTICATIONMETHODITEM: {
        if ("layout/layout_authentication_method_item_0".equals(tag)) {
          return new LayoutAuthenticationMethodItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_authentication_method_item is invalid. Received: " + tag);
      }
      // layout_authrequired and layout_dialogauthrequired (id 102, in createThirdGroupBinding) are
      // separate layouts with separate keys and tags. A root tagged for the dialog variant but
      // looked up under this key fails the comparison here and throws.
      case  LAYOUT_LAYOUTAUTHREQUIRED: {
        if ("layout/layout_authrequired_0".equals(tag)) {
          return new LayoutAuthrequiredBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_authrequired is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBANNERVIEW: {
        if ("layout/layout_banner_view_0".equals(tag)) {
          return new LayoutBannerViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_banner_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBSPEXPIREDCHARGINGCARD: {
        if ("layout/layout_bsp_expired_charging_card_0".equals(tag)) {
          return new LayoutBspExpiredZendaVoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bsp_expired_charging_card is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBSPSWITCHBANNERMAIN: {
        if ("layout/layout_bsp_switch_banner_main_0".equals(tag)) {
          return new LayoutBspSwitchBannerMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bsp_switch_banner_main is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBSPSWITCHBANNERPROFILE: {
        if ("layout/layout_bsp_switch_banner_profile_0".equals(tag)) {
          return new LayoutBspSwitchBannerProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_bsp_switch_banner_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBURGERMENU: {
        if ("layout/layout_burger_menu_0".equals(tag)) {
          return new LayoutBurgerMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_burger_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTBUTTONTEXTINFOWITHCHEVRON: {
        if ("layout/layout_button_text_info_with_chevron_0".equals(tag)) {
          return new LayoutButtonTextInfoWithChevronBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_button_text_info_with_chevron is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCARDETAILSCARDITEM: {
        if ("layout/layout_car_details_card_item_0".equals(tag)) {
          return new LayoutCarDetailsCardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_car_details_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCARSELECTORDIALOGITEM: {
        if ("layout/layout_car_selector_dialog_item_0".equals(tag)) {
          return new LayoutAldeViaDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_car_selector_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCARSELECTORFILTERITEM: {
        if ("layout/layout_car_selector_filter_item_0".equals(tag)) {
          return new LayoutAldeViaFilterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_car_selector_filter_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCARSELECTORITEM: {
        if ("layout/layout_car_selector_item_0".equals(tag)) {
          return new LayoutAldeViaItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_car_selector_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHARGINGCARDAUTOCHARGE: {
        if ("layout/layout_charging_card_autocharge_0".equals(tag)) {
          return new LayoutZendaVoAutochargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_charging_card_autocharge is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHARGINGCARDFOOTERITEM: {
        if ("layout/layout_charging_card_footer_item_0".equals(tag)) {
          return new LayoutZendaVoFooterItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_charging_card_footer_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHARGINGCARDHEADERITEM: {
        if ("layout/layout_charging_card_header_item_0".equals(tag)) {
          return new LayoutZendaVoHeaderItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_charging_card_header_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHARGINGCARDITEM: {
        if ("layout/layout_charging_card_item_0".equals(tag)) {
          return new LayoutZendaVoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_charging_card_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHARGINGCARDROWITEM: {
        if ("layout/layout_charging_card_row_item_0".equals(tag)) {
          return new LayoutZendaVoRowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_charging_card_row_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHARGINGHISTORYITEM: {
        if ("layout/layout_charging_history_item_0".equals(tag)) {
          return new LayoutChargingHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_charging_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHARGINGHISTORYLOADINGITEM: {
        if ("layout/layout_charging_history_loading_item_0".equals(tag)) {
          return new LayoutChargingHistoryLoadingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_charging_history_loading_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHARGINGHISTORYSTATUSITEM: {
        if ("layout/layout_charging_history_status_item_0".equals(tag)) {
          return new LayoutChargingHistoryStatusItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_charging_history_status_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHARGINGSTATIONBUTTONS: {
        if ("layout/layout_charging_station_buttons_0".equals(tag)) {
          return new LayoutChargingStationButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_charging_station_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHARGINGSTATIONSEARCHBARDESTINATION: {
        if ("layout/layout_charging_station_searchbar_destination_0".equals(tag)) {
          return new LayoutChargingStationSearchbarDestinationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_charging_station_searchbar_destination is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCHARGINGSTATIONSEARCHBARPLANNING: {
        if ("layout/layout_charging_station_searchbar_planning_0".equals(tag)) {
          return new LayoutChargingStationSearchbarPlanningBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_charging_station_searchbar_planning is invalid. Received: " + tag);
      }
      // Of all the cases in the four creation methods, this is the only one that does not pass the
      // root view directly. The constructor used for this binding takes a View[], the same form
      // the multi-root overload of getDataBinder passes. The single root is therefore wrapped as
      // new View[]{view}, an array of length 1, and the tag check still applies to that one view.
      case  LAYOUT_LAYOUTCONTENTLOADERVIEW: {
        if ("layout/layout_content_loader_view_0".equals(tag)) {
          return new LayoutContentLoaderViewBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for layout_content_loader_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTCUSTOMIZEDSEEKBAR: {
        if ("layout/layout_customized_seekbar_0".equals(tag)) {
          return new LayoutCustomizedSeekbarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_customized_seekbar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEBUGITEM: {
        if ("layout/layout_debug_item_0".equals(tag)) {
          return new LayoutDebugItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_debug_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDEBUGSHEET: {
        if ("layout/layout_debug_sheet_0".equals(tag)) {
          return new LayoutDebugSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_debug_sheet is invalid. Received: " + tag);
      }
    }
    // As in the first block, reachable only for an id outside this method's range of 51 to 100,
    // which the block arithmetic in getDataBinder does not produce.
    return null;
  }

  /**
   * Builds the binding for ids 101 through 150 under the same tag rule. Its layouts are layout_
   * items from layout_default_content_view to layout_tool_tip_button, and each of their bindings
   * receives the single root view.
   */
  private final ViewDataBinding createThirdGroupBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      case  LAYOUT_LAYOUTDEFAULTCONTENTVIEW: {
        if ("layout/layout_default_content_view_0".equals(tag)) {
          return new LayoutDefaultContentViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_default_content_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTDIALOGAUTHREQUIRED: {
        if ("layout/layout_dialogauthrequired_0".equals(tag)) {
          return new LayoutDialogauthrequiredBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialogauthrequired is invalid. Received: " + tag);
      }
      // layout_dialogretry and layout_retry (id 136, further down in this method) expect different
      // tags. A root tagged for one of them is rejected when looked up under the other's key.
      case  LAYOUT_LAYOUTDIALOGRETRY: {
        if ("layout/layout_dialogretry_0".equals(tag)) {
          return new LayoutDialogretryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dialogretry is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFEEDBACKSUBJECT: {
        if ("layout/layout_feedback_subject_0".equals(tag)) {
          return new LayoutFeedbackSubjectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_feedback_subject is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFILTERPLUGTYPEITEM: {
        if ("layout/layout_filter_plug_type_item_0".equals(tag)) {
          return new LayoutFilterPlugTypeItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filter_plug_type_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFILTERSTATIONSGROUP: {
        if ("layout/layout_filter_stations_group_0".equals(tag)) {
          return new LayoutFilterStationsGroupBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_filter_stations_group is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTFINDERSEARCHTHISAREABUTTON: {
        if ("layout/layout_finder_search_this_area_button_0".equals(tag)) {
          return new LayoutFinderSearchThisAreaButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_finder_search_this_area_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHINTVIEW: {
        if ("layout/layout_hint_view_0".equals(tag)) {
          return new LayoutHintViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_hint_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLISTPAYMENTMETHODSITEM: {
        if ("layout/layout_list_payment_methods_item_0".equals(tag)) {
          return new LayoutListPaymentMethodsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_list_payment_methods_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLIVEDATAITEM: {
        if ("layout/layout_live_data_item_0".equals(tag)) {
          // Example for this block: the key LayoutIds.layout_live_data_item yields 110, and (110 -
          // 1) / 50 = 109 / 50 = 2 leads to this method, where this case compares against
          // "layout/layout_live_data_item_0".
          return new LayoutLiveDataItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_live_data_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENUCOOPERATION: {
        if ("layout/layout_menu_cooperation_0".equals(tag)) {
          return new LayoutMenuCooperationBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_cooperation is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENUDIVIDER: {
        if ("layout/layout_menu_divider_0".equals(tag)) {
          return new LayoutMenuDividerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_divider is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENUITEM: {
        if ("layout/layout_menu_item_0".equals(tag)) {
          return new LayoutMenuItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENUITEMALTERNATIVE: {
        if ("layout/layout_menu_item_alternative_0".equals(tag)) {
          return new LayoutMenuItemAlternativeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_item_alternative is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENUITEMWITHBADGE: {
        if ("layout/layout_menu_item_with_badge_0".equals(tag)) {
          return new LayoutMenuItemWithBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_item_with_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENUPROFILE: {
        if ("layout/layout_menu_profile_0".equals(tag)) {
          return new LayoutMenuProfileBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMESSAGEINFOITEM: {
        if ("layout/layout_message_info_item_0".equals(tag)) {
          return new LayoutMessageInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_message_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMOBBANNERSECONDARY: {
        if ("layout/layout_mob_banner_secondary_0".equals(tag)) {
          return new LayoutMobBannerSecondaryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mob_banner_secondary is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMOBBUTTONPRESETFILTER: {
        if ("layout/layout_mob_button_preset_filter_0".equals(tag)) {
          return new LayoutMobButtonPresetFilterBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mob_button_preset_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMOBLOGIN: {
        if ("layout/layout_mob_login_0".equals(tag)) {
          return new LayoutMobLoginBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mob_login is invalid. Received: " + tag);
      }
      // "layout/layout_mobbutton_0" differs from "layout/layout_mob_button_preset_filter_0" in its
      // underscores and its suffix. The two layouts also have distinct table keys and ids (121 and
      // 119), and equals treats the two tags as unrelated strings.
      case  LAYOUT_LAYOUTMOBBUTTON: {
        if ("layout/layout_mobbutton_0".equals(tag)) {
          return new LayoutMobbuttonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mobbutton is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMOBPROGRESS: {
        if ("layout/layout_mobprogress_0".equals(tag)) {
          return new LayoutMobprogressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mobprogress is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMOBSIDEBAR: {
        if ("layout/layout_mobsidebar_0".equals(tag)) {
          return new LayoutMobsidebarBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_mobsidebar is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNEWBURGERMENU: {
        if ("layout/layout_new_burger_menu_0".equals(tag)) {
          return new LayoutNewBurgerMenuBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_new_burger_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOPROFILEADVANTAGEITEM: {
        if ("layout/layout_no_profile_advantage_item_0".equals(tag)) {
          return new LayoutNoProfileAdvantageItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_profile_advantage_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTNOPROFILEVIEW: {
        if ("layout/layout_no_profile_view_0".equals(tag)) {
          return new LayoutNoProfileViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_no_profile_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOPERATORHINTITEM: {
        if ("layout/layout_operator_hint_item_0".equals(tag)) {
          return new LayoutOperatorHintItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_operator_hint_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOPERATORITEM: {
        if ("layout/layout_operator_item_0".equals(tag)) {
          return new LayoutOperatorItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_operator_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTOPERATORSHEET: {
        if ("layout/layout_operator_sheet_0".equals(tag)) {
          return new LayoutOperatorSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_operator_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPAYMENTMETHODSHEET: {
        if ("layout/layout_payment_method_sheet_0".equals(tag)) {
          return new LayoutPaymentMethodSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_payment_method_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPLUGITEM: {
        if ("layout/layout_plug_item_0".equals(tag)) {
          return new LayoutPlugItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_plug_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEEXPIREDPAYMENT: {
        if ("layout/layout_profile_expired_payment_0".equals(tag)) {
          return new LayoutProfileExpiredPaymentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_expired_payment is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEWIZARDITEM: {
        if ("layout/layout_profile_wizard_item_0".equals(tag)) {
          return new LayoutProfileWizardItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_wizard_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTPROFILEWIZARDVIEW: {
        if ("layout/layout_profile_wizard_view_0".equals(tag)) {
          return new LayoutProfileWizardViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_profile_wizard_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRATINGOVERLAY: {
        if ("layout/layout_rating_overlay_0".equals(tag)) {
          return new LayoutRatingOverlayBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rating_overlay is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTRETRY: {
        if ("layout/layout_retry_0".equals(tag)) {
          return new LayoutRetryBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_retry is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTROUNDEDTEXTBUTTON: {
        if ("layout/layout_rounded_text_button_0".equals(tag)) {
          return new LayoutRoundedTextButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_rounded_text_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTROUTEDISTANCEBADGE: {
        if ("layout/layout_route_distance_badge_0".equals(tag)) {
          return new LayoutRouteDistanceBadgeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_route_distance_badge is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHHISTORYITEM: {
        if ("layout/layout_search_history_item_0".equals(tag)) {
          return new LayoutSearchHistoryItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_history_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHHISTORYSECTION: {
        if ("layout/layout_search_history_section_0".equals(tag)) {
          return new LayoutSearchHistorySectionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_history_section is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSEARCHRESULTITEM: {
        if ("layout/layout_search_result_item_0".equals(tag)) {
          return new LayoutSearchResultItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_result_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSELECTIONDIALOGITEM: {
        if ("layout/layout_selection_dialog_item_0".equals(tag)) {
          return new LayoutSelectionDialogItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_selection_dialog_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHEETDETAILS: {
        if ("layout/layout_sheet_details_0".equals(tag)) {
          return new LayoutSheetDetailsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sheet_details is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHEETLEGEND: {
        if ("layout/layout_sheet_legend_0".equals(tag)) {
          return new LayoutSheetLegendBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sheet_legend is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSHEETOVERVIEW: {
        if ("layout/layout_sheet_overview_0".equals(tag)) {
          return new LayoutSheetOverviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sheet_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTSTATIONITEM: {
        if ("layout/layout_station_item_0".equals(tag)) {
          return new LayoutStationItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_station_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTEXTBUTTON: {
        if ("layout/layout_text_button_0".equals(tag)) {
          return new LayoutTextButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_text_button is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTITLESECTIONVIEW: {
        if ("layout/layout_title_section_view_0".equals(tag)) {
          return new LayoutTitleSectionViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_title_section_view is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTOOLTIP: {
        if ("layout/layout_tool_tip_0".equals(tag)) {
          return new LayoutToolTipBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tool_tip is invalid. Received: " + tag);
      }
      // Id 150 is the last case of this method and the highest id that any of the first three
      // blocks handles.
      case  LAYOUT_LAYOUTTOOLTIPBUTTON: {
        if ("layout/layout_tool_tip_button_0".equals(tag)) {
          return new LayoutToolTipButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tool_tip_button is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 101 to 150, which getDataBinder does not route here.
    return null;
  }

  /**
   * Builds the binding for id 151 only. It keeps the same shape as the other creation methods, so
   * that getDataBinder can send a whole block of 50 here. Ids 152 to 200 would also arrive here
   * and, having no case, would return null.
   */
  private final ViewDataBinding createFourthGroupBinding(DataBindingComponent component, View view, int internalId,
      Object tag) {
    switch(internalId) {
      case  LAYOUT_MOBHORIZONTALPROGRESS: {
        if ("layout/mob_horizontal_progress_0".equals(tag)) {
          // Example: the key LayoutIds.mob_horizontal_progress yields 151, and (151 - 1) / 50 = 3
          // selects this method. The root must carry "layout/mob_horizontal_progress_0" for this
          // constructor to run.
          return new MobHorizontalProgressBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mob_horizontal_progress is invalid. Received: " + tag);
      }
    }
    return null;
  }

  /**
   * Lists the mappers of the modules this one depends on. The data binding library's base adapters
   * mapper comes first, followed by twelve module mappers under com.bravara.lib. Each call creates
   * fresh instances and nothing is cached here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 13 matches the base mapper plus the twelve module mappers added below, so
    // the list does not grow while it is filled.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Each module mapper is written with its fully qualified name because they all share the
    // simple name DataBinderMapperImpl with this class. An import of any of them would clash with
    // this class's own name.
    result.add(new com.bravara.lib.application.DataBinderMapperImpl());
    result.add(new com.bravara.lib.data.DataBinderMapperImpl());
    result.add(new com.bravara.lib.data.commons.DataBinderMapperImpl());
    result.add(new com.bravara.lib.domain.DataBinderMapperImpl());
    result.add(new com.bravara.lib.domain.androidauto.DataBinderMapperImpl());
    result.add(new com.bravara.lib.domain.appconfig.DataBinderMapperImpl());
    result.add(new com.bravara.lib.domain.chargingstation.DataBinderMapperImpl());
    result.add(new com.bravara.lib.domain.commons.DataBinderMapperImpl());
    result.add(new com.bravara.lib.domain.invoice.DataBinderMapperImpl());
    result.add(new com.bravara.lib.domain.settings.DataBinderMapperImpl());
    result.add(new com.bravara.lib.domain.user.DataBinderMapperImpl());
    result.add(new com.bravara.lib.domain.vouchersandcredit.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves the binding for a single root view by passing three checks in order. The key must be
   * in the table, the root must carry a tag, and the chosen creation method must find that tag
   * equal to the one its layout expects. Failing the first check returns null. Failing the second
   * throws a plain RuntimeException. Failing the third throws the narrower
   * IllegalArgumentException from the creation method.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layoutId yields 0, the value SparseIntArray.get returns for an absent key, and
    // the internalId > 0 test turns that into a null result. In the data binding library's merged
    // mapper, a null answer means this mapper does not know the layout, and the other registered
    // mappers are asked in turn.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // The tag is read only after the key is known to belong to this mapper, so views for layouts
      // handled elsewhere are not inspected here. A missing tag is rejected before any block is
      // chosen, and that message does not name the layout.
      Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Internal ids are split into groups of 50, one creation method per group.
      switch((internalId - 1) / 50) {
        // Ids 1 to 50; for example 50 gives 49 / 50 = 0. Integer division truncates, and because
        // internalId is at least 1 at this point, the dividend is never negative.
        case 0: {
          return createFirstGroupBinding(component, view, internalId, tag);
        }
        // Ids 51 to 100: 51 gives 50 / 50 = 1, and 100 gives 99 / 50 = 1.
        case 1: {
          return createSecondGroupBinding(component, view, internalId, tag);
        }
        // Ids 101 to 150; for example 101 gives 100 / 50 = 2, and 150 gives 149 / 50 = 2.
        case 2: {
          return createThirdGroupBinding(component, view, internalId, tag);
        }
        // Ids 151 to 200 all land here, but only 151 has a case, so the rest would come back as
        // null from createFourthGroupBinding.
        case 3: {
          return createFourthGroupBinding(component, view, internalId, tag);
        }
      }
    }
    // Reached for a key missing from the table, or for an id whose block number is above 3. With
    // 151 ids the largest block number is 3, so with the current table only the missing-key case
    // arrives here.
    return null;
  }

  /**
   * Variant that takes an array of root views. Only the content loader layout, id 97, is handled.
   * Any other key ends with null, including keys the table knows, because the switch below has no
   * case for them.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below is never
    // read from an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same static table as the single-view overload, so a key unknown there is unknown
    // here as well.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (internalId > 0) {
      // Only the first root's tag is read. The remaining views in the array go to the binding
      // constructor without being checked here.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No block arithmetic here: with a single case, the id is matched directly against
      // LAYOUT_LAYOUTCONTENTLOADERVIEW.
      switch(internalId) {
        case  LAYOUT_LAYOUTCONTENTLOADERVIEW: {
          if ("layout/layout_content_loader_view_0".equals(tag)) {
            // The whole array is passed on, whereas the single-view path builds a one-element
            // array for the same constructor.
            return new LayoutContentLoaderViewBinding(component, views);
          }
          // A tag on views[0] other than the content loader's throws, just as the single-view
          // check does for this layout.
          throw new IllegalArgumentException("The tag for layout_content_loader_view is invalid. Received: " + tag);
        }
      }
    }
    // Returned for a key missing from the table, and for any known key other than id 97.
    return null;
  }
}
