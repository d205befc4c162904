/*
 * Click handler for text with tagged ranges: given the clicked character offset, it passes that
 * offset with a fixed tag to annotatedText.b and, when o_2.p0 of the result is non-null, logs an
 * analytics event to Firebase and then runs onLinkClick. kind 0 pairs the myEnergyKeyLink tag with
 * the mekInfo event; any other kind pairs the privacy placeholder tag with the opt-in privacy
 * event.
 */
package syleren;

import c50.f0_2;

import app.analytics.AnalyticsProvider;
import app.analytics.Tracking;

import app.navstate.f_2;
import app.navstate.h_2;

import d50.o_2;

import kotlin.jvm.functions.Function1;

public final class LinkClickHandler implements Function1 {
    public final int kind;
    public final h_2 annotatedText;
    public final r50.a_2 onLinkClick;

    public LinkClickHandler(h_2 annotatedText, r50.a_2 onLinkClick, int i) {
        this.kind = i;
        this.annotatedText = annotatedText;
        this.onLinkClick = onLinkClick;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Each kind logs its event and runs the callback only when p0
        // returns non-null for the clicked offset. Every path returns f0_2.a.
        switch (this.kind) {
            case 0:
                // The argument must be an Integer; it is passed as both start and end, so only the
                // single clicked offset is checked.
                int intValue = (Integer) obj;
                f_2 selection = (f_2) o_2.p0(this.annotatedText.b(intValue, intValue, "myEnergyKeyLink"));
                if (selection != null) {
                    // The one-element array only yields AnalyticsProvider.FIREBASE; the event is
                    // sent both to that provider's service with null parameters and to
                    // Tracking.recordEventParams.
                    AnalyticsProvider analyticsProvider = (new AnalyticsProvider[]{AnalyticsProvider.FIREBASE})[0];
                    analyticsProvider.getService().logEvent(null, "mekInfo");
                    Tracking.recordEventParams("mekInfo", analyticsProvider, null);
                    // Runs only after both logging calls return, so an exception while logging
                    // skips the callback.
                    this.onLinkClick.invoke();
                }
                return f0_2.a;
            default:
                // Same steps as kind 0, with a different tag and event name.
                int intValue2 = (Integer) obj;
                f_2 selection2 = (f_2) o_2.p0(this.annotatedText.b(intValue2, intValue2, "OnboardingOptinMainDescriptionPlaceholder"));
                if (selection2 != null) {
                    AnalyticsProvider analyticsProvider2 = (new AnalyticsProvider[]{AnalyticsProvider.FIREBASE})[0];
                    analyticsProvider2.getService().logEvent(null, "onboarding_optIn_main_privacyClicked");
                    Tracking.recordEventParams("onboarding_optIn_main_privacyClicked", analyticsProvider2, null);
                    this.onLinkClick.invoke();
                }
                return f0_2.a;
        }
    }
}
