package app.injection;

import app.callbacks.ComponentHolder;

import navigation.NavigationComponent;

import accessmanagement.AccessManagementComponent;

import zendavo.ZendaVoComponent;

import zalrirel.ZalriRelComponent;

import chargepoint.ChargePointComponent;

import app.ui5.LayoutTag;

import chargehistory.ChargeHistoryComponent;

import gardatra.GardaTraComponent;

import ixvavel.IxvaVelComponent;

import faq.FaqComponent;

import operatorfilter.OperatorFilterComponent;

import inputvalue.InputValueComponent;

import app.charging2.ChargeMapElement;

import evvevia.EvveViaComponent;

import feedbackdetails.FeedbackDetailsComponent;

import menu.MenuComponent;

import onboarding.OnboardingComponent;

import scan.ScanComponent;

import settings.SettingsComponent;

import startcharging.StartChargingComponent;

import debugtracking.DebugTrackingComponent;

import documents.DocumentsComponent;

/**
 * Declares no members of its own and only gathers interfaces. Any abstract method they carry must
 * be implemented by AppComponent, the concrete subclass, so adding an interface here adds
 * obligations there.
 */
public abstract class AppComponentBase implements ComponentHolder, NavigationComponent, AccessManagementComponent, ZendaVoComponent, ZalriRelComponent, ChargePointComponent, LayoutTag, ChargeHistoryComponent, GardaTraComponent, IxvaVelComponent, FaqComponent, OperatorFilterComponent, InputValueComponent, ChargeMapElement, EvveViaComponent, FeedbackDetailsComponent, MenuComponent, OnboardingComponent, ScanComponent, SettingsComponent, StartChargingComponent, DebugTrackingComponent, DocumentsComponent, w40.a_2, w40.h_2, x40.g_2, z40.a_2 {
}
