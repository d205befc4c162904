package app.debug;

import activity.ActivityContext;

import actions.ActionDispatcher;

import zendavo.ui.ActionDispatchFunction;

import app.ixvavel.SheetDispatchAction;

import app.core.MixedComponent;

import app.events2.SharedEvents;

import app.savedstate.SavedStateLambda;

import com.urbanairship.Airship;

import java.util.List;

/**
 * Static state for the debug menu. None of the mutable fields is set in this class, so they may be
 * null; currentActivity is null-checked before use.
 */
public final class DebugMenu {
    public static MixedComponent sessionManager;
    public static DebugBottomSheet debugHelper;
    public static SharedEvents toastHost;
    public static ActivityContext currentActivity;
    public static final List debugItems;

    static {
        // A single instance is the receiver for every bound method reference below.
        DebugMenu menu = new DebugMenu();
        // Each reference names its target method and its JVM descriptor as strings, so renaming a
        // method means updating both. The three entries whose descriptors return a coroutine Job
        // use ActionDispatchFunction with 8; the void ones use ActionDispatcher with 0. The
        // channel ID is read once when this class loads, so later changes will not show.
        DebugItem[] items = new DebugItem[] {
            new DebugItem("Resilient Map Maker Limit", null, new SheetDispatchAction(28,
                    new ActionDispatcher(0, menu, DebugMenu.class, "markerLimit", "markerLimit()V", 0, 17)), 6),
            new DebugItem("Auth0: Web authentication", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "authenticate",
                            "authenticate()Lkotlinx/coroutines/Job;", 8, 21)), 6),
            new DebugItem("Auth0: Check Auth0 completion", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "checkUser",
                            "checkUser()Lkotlinx/coroutines/Job;", 8, 22)), 6),
            new DebugItem("Auth0: Log out", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "logout",
                            "logout()Lkotlinx/coroutines/Job;", 8, 23)), 2),
            new DebugItem("Access Management Splash", null, new SheetDispatchAction(28,
                    new ActionDispatcher(0, menu, DebugMenu.class, "showAccessManagementSplash",
                            "showAccessManagementSplash()V", 0, 18)), 6),
            new DebugItem("Reset AutoCharging QR", null, new SheetDispatchAction(28,
                    new ActionDispatcher(0, menu, DebugMenu.class, "resetAutoChargeInfo", "resetAutoChargeInfo()V", 0,
                            19)), 6),
            new DebugItem("What's new screen", null, new SheetDispatchAction(28,
                    new ActionDispatcher(0, menu, DebugMenu.class, "openWhatsNewDialog", "openWhatsNewDialog()V", 0,
                            20)), 6),
            new DebugItem("Force App Crash", null, new SavedStateLambda(24), 6),
            new DebugItem("Reset barrier-free dialog", null, new SheetDispatchAction(28,
                    new ActionDispatcher(0, menu, DebugMenu.class, "resetBarrierFreeDialog",
                            "resetBarrierFreeDialog()V", 0, 21)), 6),
            new DebugItem("Reset Examplenet warning dialog", null, new SheetDispatchAction(28,
                    new ActionDispatcher(0, menu, DebugMenu.class, "resetENBWWarningDialog",
                            "resetENBWWarningDialog()V", 0, 8)), 6),
            new DebugItem("Reset Info Dialog Route Planning", null, new SheetDispatchAction(28,
                    new ActionDispatcher(0, menu, DebugMenu.class, "resetInfoDialogRoutePlanning",
                            "resetInfoDialogRoutePlanning()V", 0, 9)), 6),
            new DebugItem("Reset operators filter info dialog", null, new SheetDispatchAction(28,
                    new ActionDispatcher(0, menu, DebugMenu.class, "resetOperatorsFilterInfoDialog",
                            "resetOperatorsFilterInfoDialog()V", 0, 10)), 6),
            new DebugItem("Mock token expired error", null, new SheetDispatchAction(28,
                    new ActionDispatcher(0, menu, DebugMenu.class, "showExpiredTokenDialog",
                            "showExpiredTokenDialog()V", 0, 11)), 6),
            new DebugItem("Start auto charge activation", null, new SheetDispatchAction(28,
                    new ActionDispatcher(0, menu, DebugMenu.class, "openAutoChargeActivity",
                            "openAutoChargeActivity()V", 0, 12)), 6),
            new DebugItem("Airship Android channel ID:", Airship.b().h.r(), new SavedStateLambda(25), 4),
            new DebugItem("Show Help Bot", null, new SheetDispatchAction(28,
                    new ActionDispatcher(0, menu, DebugMenu.class, "openHelpBotActivity", "openHelpBotActivity()V", 0,
                            13)), 6),
            new DebugItem("Permissions - PMS", null, new SheetDispatchAction(28,
                    new ActionDispatcher(0, menu, DebugMenu.class, "openPermissions", "openPermissions()V", 0, 14)), 6),
            new DebugItem("Account Blocked Dialog", null, new SheetDispatchAction(28,
                    new ActionDispatcher(0, menu, DebugMenu.class, "showProfileLockedDialog",
                            "showProfileLockedDialog()V", 0, 15)), 6),
            new DebugItem("Show Bonicheck Failed", null, new SheetDispatchAction(28,
                    new ActionDispatcher(0, menu, DebugMenu.class, "showBonicheckFailedScreen",
                            "showBonicheckFailedScreen()V", 0, 16)), 6),
            new DebugItem("Show Onboarding Motivation Screen", null,
                    new SheetDispatchAction(28, new SavedStateLambda(26)), 6),
            new DebugItem("Create MainActivity intent with deeplink", null,
                    new SheetDispatchAction(28, new SavedStateLambda(27)), 6)
        };
        // debugItems is final and assigned only here.
        debugItems = com.bumptech.glide.d_2.F(items);
    }
}
