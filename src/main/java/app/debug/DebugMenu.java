/*
 * Holds debug-screen state in static fields and builds the fixed list of DebugItem entries once,
 * when the class loads. Each entry pairs a title with an optional value and an action. Most
 * actions are SheetDispatchAction(28, …) wrappers around a call on one DebugMenu instance made
 * here. Two entries use a bare SavedStateLambda instead.
 */
package app.debug;

import androidx.appcompat.app.AppCompatActivity;

import actions.ActionDispatcher;

import zendavo.ui.ActionDispatchFunction;

import app.ixvavel.SheetDispatchAction;

import app.core.MixedComponent;

import app.events2.SharedEvents;

import app.savedstate.SavedStateLambda;

import com.urbanairship.Airship;

import java.util.List;

/**
 * Built once inside its own static block, so the method references in debugItems have a receiver.
 */
public final class DebugMenu {
    /**
     * These four mutable statics start null and this class never assigns them, so readers must
     * check for null, as LoginToastRunnable does for currentActivity.
     */
    public static MixedComponent sessionManager;
    public static DebugBottomSheet debugHelper;
    public static SharedEvents toastHost;
    public static AppCompatActivity currentActivity;
    /**
     * Fixed-size list over the items array, in the order declared.
     */
    public static final List debugItems;

    static {
        // One receiver shared by every ActionDispatchFunction and ActionDispatcher entry. Only the
        // Airship channel entry has a non-null second argument. Only the log-out entry passes the
        // extra true argument, through a different DebugItem constructor.
        DebugMenu menu = new DebugMenu();
        // Each reference names its target method and its JVM descriptor as strings, so renaming a
        // method means updating both. The three entries that return a coroutine Job (the Auth0 ones)
        // are ActionDispatcher cases bound to the menu; the void ones use ActionDispatchFunction. The
        // channel ID is read once when this class loads, so later changes will not show.
        DebugItem[] items = new DebugItem[] {
            new DebugItem("Resilient Map Maker Limit", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "markerLimit", "markerLimit()V", 0, 17))),
            new DebugItem("Auth0: Web authentication", null, new SheetDispatchAction(28,
                    new ActionDispatcher(21, menu))),
            new DebugItem("Auth0: Check Auth0 completion", null, new SheetDispatchAction(28,
                    new ActionDispatcher(22, menu))),
            new DebugItem("Auth0: Log out", null, true, new SheetDispatchAction(28,
                    new ActionDispatcher(23, menu))),
            new DebugItem("Access Management Splash", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "showAccessManagementSplash",
                            "showAccessManagementSplash()V", 0, 18))),
            new DebugItem("Reset AutoCharging QR", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "resetAutoChargeInfo", "resetAutoChargeInfo()V", 0,
                            19))),
            new DebugItem("What's new screen", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "openWhatsNewDialog", "openWhatsNewDialog()V", 0,
                            20))),
            new DebugItem("Force App Crash", null, new SavedStateLambda(24)),
            new DebugItem("Reset barrier-free dialog", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "resetBarrierFreeDialog",
                            "resetBarrierFreeDialog()V", 0, 21))),
            new DebugItem("Reset Examplenet warning dialog", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "resetENBWWarningDialog",
                            "resetENBWWarningDialog()V", 0, 8))),
            new DebugItem("Reset Info Dialog Route Planning", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "resetInfoDialogRoutePlanning",
                            "resetInfoDialogRoutePlanning()V", 0, 9))),
            new DebugItem("Reset operators filter info dialog", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "resetOperatorsFilterInfoDialog",
                            "resetOperatorsFilterInfoDialog()V", 0, 10))),
            new DebugItem("Mock token expired error", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "showExpiredTokenDialog",
                            "showExpiredTokenDialog()V", 0, 11))),
            new DebugItem("Start auto charge activation", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "openAutoChargeActivity",
                            "openAutoChargeActivity()V", 0, 12))),
            new DebugItem("Airship Android channel ID:", Airship.INSTANCE.getChannel().getId(), new SavedStateLambda(25)),
            new DebugItem("Show Help Bot", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "openHelpBotActivity", "openHelpBotActivity()V", 0,
                            13))),
            new DebugItem("Permissions - PMS", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "openPermissions", "openPermissions()V", 0, 14))),
            new DebugItem("Account Blocked Dialog", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "showProfileLockedDialog",
                            "showProfileLockedDialog()V", 0, 15))),
            new DebugItem("Show Bonicheck Failed", null, new SheetDispatchAction(28,
                    new ActionDispatchFunction(0, menu, DebugMenu.class, "showBonicheckFailedScreen",
                            "showBonicheckFailedScreen()V", 0, 16))),
            new DebugItem("Show Onboarding Motivation Screen", null,
                    new SheetDispatchAction(28, new SavedStateLambda(26))),
            new DebugItem("Create MainActivity intent with deeplink", null,
                    new SheetDispatchAction(28, new SavedStateLambda(27)))
        };
        // An exception thrown while building the array, including one from the Airship channel
        // lookup, surfaces as ExceptionInInitializerError. DebugMenu then cannot be used for the
        // rest of the process.
        debugItems = kotlin.collections.ArraysKt.asList(items);
    }
}
