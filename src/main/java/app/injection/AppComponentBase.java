/*
 * Gathers, as one abstract supertype, every interface the activity component has to satisfy. These
 * are the app's per-feature component interfaces, Hilt's ActivityComponent, and the entry points
 * through which Hilt obtains view model factories and fragment component builders. It declares no
 * members, so every abstract method those interfaces leave without a default body has to be
 * implemented by the concrete subclass, AppComponent.
 */
package app.injection;

import app.callbacks.ComponentHolder;

import navigation.NavigationComponent;

import accessmanagement.AccessManagementComponent;

import zendavo.ZendaVoComponent;

import zalrirel.ZalriRelComponent;

import chargepoint.ChargePointComponent;

import app.ui5.LayoutTag;

import app.chargehistory.ChargingHistoryComponent;

import app.gardatra.GardaTraComponent;

import ixvavel.IxvaVelComponent;

import app.faq.FaqComponent;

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

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Adding an interface here that has abstract methods forces AppComponent to implement them, or it
 * no longer compiles.
 */
public abstract class AppComponentBase implements ComponentHolder, NavigationComponent, AccessManagementComponent, ZendaVoComponent, ZalriRelComponent, ChargePointComponent, LayoutTag, ChargingHistoryComponent, GardaTraComponent, IxvaVelComponent, FaqComponent, OperatorFilterComponent, InputValueComponent, ChargeMapElement, EvveViaComponent, FeedbackDetailsComponent, MenuComponent, OnboardingComponent, ScanComponent, SettingsComponent, StartChargingComponent, DebugTrackingComponent, DocumentsComponent, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent {
}
