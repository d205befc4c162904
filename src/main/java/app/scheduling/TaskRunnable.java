/*
 * Packs a deferred call into a Runnable. The constructor stores a kind, a target and an argument.
 * run switches on kind, casts both objects to that kind's types and makes one call, so a type
 * mismatch fails with ClassCastException only when run executes. Kinds 0 to 28 each have a case,
 * and every other value falls to the capture default. Kinds 11, 12 and 13 work together: kind 11
 * calls registrar.p and posts a new kind 12 or 13 instance through a channel, and that instance
 * then hands the outcome to the callback.
 */
package app.scheduling;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.webkit.WebView;

import androidx.concurrent.futures.k_2;
import androidx.core.view.q_2;
import androidx.lifecycle.r0_2;

import app.activity.ComponentActivity;
import app.activity.OnBackPressedDispatcher;

import app.order.ui.CameraCallback;
import app.order.ui.CameraCaptureHelper;
import app.order.ui.CameraSessionCallback;
import app.order.ui.CaptureCallback;
import app.order.ui.CaptureConfig;
import app.order.ui.CaptureRegistry;
import app.order.ui.CaptureSession;
import app.order.ui.RepeatingRequest;
import app.order.ui.RequestProcessor;
import app.order.ui.SessionConfigCallback;
import app.order.ui.SessionHandle;

import com.adjust.sdk.ActivityHandler;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustThirdPartySharing;
import com.auth0.android.Auth0Exception;
import com.bravara.ev.R;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.androidbrowserhelper.trusted.splashscreens.PwaWrapperSplashScreenStrategy;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalListeners;
import com.google.common.cache.RemovalNotification;
import com.google.firebase.FirebaseApp;
import com.google.firebase.appcheck.AppCheckToken;
import com.google.firebase.appcheck.debug.internal.DebugAppCheckProvider;
import com.google.firebase.appcheck.internal.DefaultFirebaseAppCheck;
import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.RemoteConfigKt$configUpdates$1$registration$1;

import app.dispatch4.DashboardItemModel;

import app.chargingstations.model.GeoLocation;
import app.chargingstations.model.LocationPreview;

import app.finder.FinderMapFragment;

import app.sellator.tooltip.ActionClickListener;
import app.sellator.tooltip.ToolTipPopup;

import app.dispatch5.CameraCaptureProcessor;
import app.dispatch5.CaptureCallbackHandle;
import app.dispatch5.ObserverHost;
import app.dispatch5.PendingCapture;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

import kotlinx.coroutines.channels.ProducerScope;

import app.callbacks.CallbackOwner;

import app.support3.TypedHolder;

import app.embedded.EmbeddedPage;

import app.util2.ScheduleState;

// Runs one of several deferred actions, selected by kind, on the given target and argument.
public final class TaskRunnable implements Runnable {
    public final int kind;
    /**
     * The receiver of the action; its required type depends on kind, such as ComponentActivity for
     * kind 1 or a WeakReference to a WebView for kind 23.
     */
    public final Object target;
    /**
     * The second operand. For kinds 12 and 13 it is the result or the Auth0Exception that kind 11
     * captured.
     */
    public final Object argument;

    public TaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CredentialImpl holder = (CredentialImpl) target;
                // Kind 0 hands the schedule state to the holder's launcher, together with the
                // fixed value 3.
                ScheduleState state = (ScheduleState) argument;
                ((TypedHolder) holder.launcher).startWork(state, 3);
                return;
            }
            case 1: {
                ComponentActivity activity = (ComponentActivity) target;
                OnBackPressedDispatcher dispatcher = (OnBackPressedDispatcher) argument;
                // Registers a q_2 built from the dispatcher and the activity on the activity's
                // lifecycle, instead of acting on the dispatcher here.
                activity.getLifecycle().a(new q_2(1, dispatcher, activity));
                return;
            }
            case 2: {
                // The direction is argument.bind(target): the capture handle is bound to the
                // owner.
                CallbackOwner owner = (CallbackOwner) target;
                ((CaptureCallbackHandle) argument).bind(owner);
                return;
            }
            // Kinds 3 to 8 call static helpers, passing the target first and the argument second.
            case 3: {
                CameraCaptureHelper.attachCompleter((CameraCaptureHelper) target, (k_2) argument);
                return;
            }
            case 4: {
                RequestProcessor.process((RepeatingRequest) target, (RepeatingRequest) argument);
                return;
            }
            case 5: {
                CaptureRegistry.registerHandle((CaptureRegistry) target, (CaptureCallbackHandle) argument);
                return;
            }
            case 6: {
                CaptureSession.bindCallback((SessionHandle) target, (CameraSessionCallback) argument);
                return;
            }
            case 7: {
                CameraSessionCallback.applyConfig((CameraCallback) target, (CaptureConfig) argument);
                return;
            }
            case 8: {
                CameraSessionCallback.registerCallback((CameraCallback) target, (SessionConfigCallback) argument);
                return;
            }
            case 9: {
                ActivityHandler handler = (ActivityHandler) target;
                // The argument order is reversed here: the sharing settings come first and the
                // handler second, unlike kind 10.
                ActivityHandler.U((AdjustThirdPartySharing) argument, handler);
                return;
            }
            case 10: {
                ActivityHandler.g((ActivityHandler) target, (AdjustConfig) argument);
                return;
            }
            case 11: {
                com.auth0.android.request.internal.a_2 registrar = (com.auth0.android.request.internal.a_2) target;
                app.auth.AuthCallback callback = (app.auth.AuthCallback) argument;
                // The posting channel is reached through registrar.f, which must be a b_2 whose a
                // field is a c_2.
                com.auth0.android.request.internal.c_2 channel = (com.auth0.android.request.internal.c_2) ((com.auth0.android.request.internal.b_2) registrar.f).a;
                try {
                    // registrar.p runs on this thread. Only Auth0Exception is caught, so any other
                    // exception escapes run without reaching the callback.
                    Object result = registrar.p();
                    // Success and failure are delivered by posting new TaskRunnables of kind 12 or
                    // 13 through channel.b, not by calling the callback directly.
                    channel.b(new TaskRunnable(12, callback, result));
                } catch (Auth0Exception e) {
                    channel.b(new TaskRunnable(13, callback, e));
                }
                return;
            }
            // Kinds 12 and 13 are the delivery halves of kind 11; the argument is the result or
            // the exception that it captured.
            case 12: {
                ((app.auth.AuthCallback) target).onSuccess(argument);
                return;
            }
            case 13: {
                ((app.auth.AuthCallback) target).onFailure((Auth0Exception) argument);
                return;
            }
            // Kinds 14 to 21 pass the target and argument, cast to the shown types, to a static
            // method of the class named in each call.
            case 14: {
                JobInfoSchedulerService.a((JobInfoSchedulerService) target, (JobParameters) argument);
                return;
            }
            case 15: {
                PwaWrapperSplashScreenStrategy.a((PwaWrapperSplashScreenStrategy) target, (Runnable) argument);
                return;
            }
            case 16: {
                RemovalListeners.b((RemovalListener) target, (RemovalNotification) argument);
                return;
            }
            case 17: {
                DebugAppCheckProvider.d((FirebaseApp) target, (TaskCompletionSource) argument);
                return;
            }
            case 18: {
                DefaultFirebaseAppCheck.a((DefaultFirebaseAppCheck) target, (AppCheckToken) argument);
                return;
            }
            case 19: {
                DefaultFirebaseAppCheck.g((DefaultFirebaseAppCheck) target, (TaskCompletionSource) argument);
                return;
            }
            case 20: {
                UserMetadata.b((UserMetadata) target, (List) argument);
                return;
            }
            case 21: {
                RemoteConfigKt$configUpdates$1$registration$1.a((ProducerScope) target, (ConfigUpdate) argument);
                return;
            }
            case 22: {
                ToolTipPopup popup = (ToolTipPopup) target;
                app.actions.ClickAction callback = (app.actions.ClickAction) argument;
                // Without an overlay view, no listener is registered and the click callback is
                // dropped.
                View overlay = popup.overlayView;
                if (overlay != null) {
                    // An ActionClickListener of kind 0 wraps the callback for clicks on the
                    // overlay.
                    overlay.setOnClickListener(new ActionClickListener(0, callback));
                }
                return;
            }
            case 23: {
                Reference reference = (WeakReference) target;
                DashboardItemModel model = (DashboardItemModel) argument;
                // The WebView is held weakly; once it has been cleared, the page load is skipped.
                WebView view = (WebView) reference.get();
                if (view != null) {
                    // model.content.value must be an EmbeddedPage, and its url is the page that
                    // gets loaded.
                    view.loadUrl(((EmbeddedPage) model.content.value).url);
                }
                return;
            }
            case 24: {
                List listeners = (List) target;
                app.registry.SubscriptionRegistry registry = (app.registry.SubscriptionRegistry) argument;
                // Each listener gets one result. registry.currentKey is read again for every
                // listener; a matching subscription yields a ValueResult of its current value, and
                // any other yields EmptyResult.INSTANCE.
                for (app.subscription.SubscriptionListener listener : (List<app.subscription.SubscriptionListener>) listeners) {
                    Object key = registry.currentKey;
                    app.subscription.Subscription subscription = listener.subscription;
                    app.results.SubscriptionResult result = subscription.matches(key) ? new app.results.ValueResult(subscription.currentValue()) : app.results.EmptyResult.INSTANCE;
                    // trySend does not suspend, so a full or closed channel loses this result
                    // rather than blocking.
                    listener.scope.getChannel().trySend_JP2dKIU(result);
                }
                return;
            }
            case 25: {
                app.fonts.TypefaceTarget.applyTypeface((app.fonts.TypefaceTarget) target, (Typeface) argument);
                return;
            }
            case 26: {
                FinderMapFragment map = (FinderMapFragment) target;
                LatLngBounds bounds = (LatLngBounds) argument;
                // The camera moves only when both the map fragment's context and the GoogleMap are
                // non-null; otherwise the bounds are ignored.
                Context context = map.mapFragment.getContext();
                if (context != null) {
                    GoogleMap googleMap = map.googleMap;
                    if (googleMap != null) {
                        // The padding around the bounds is the finder_mapzoom_padding dimension,
                        // converted to pixels.
                        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, context.getResources().getDimensionPixelSize(R.dimen.finder_mapzoom_padding)));
                    }
                }
                return;
            }
            case 27: {
                LocationPreview preview = (LocationPreview) target;
                FinderMapFragment fragment = (FinderMapFragment) argument;
                GeoLocation location = preview.location;
                // A preview without a location leaves the camera where it is.
                if (location != null) {
                    double latitude = location.latitude;
                    double longitude = location.longitude;
                    fragment.moveCameraTo(new LatLng(latitude, longitude), true);
                }
                return;
            }
            case 28: {
                ObserverHost host = (ObserverHost) target;
                r0_2 observer = (r0_2) argument;
                // The observer is registered on the state of the host's source.
                host.getSource().getState().register(observer);
                return;
            }
            default: {
                // The default branch treats every other kind as a capture: the target, cast to
                // CameraCaptureProcessor, has its target consumer accept the pending capture.
                CaptureCallback processor = (CameraCaptureProcessor) target;
                PendingCapture request = (PendingCapture) argument;
                processor.getTarget().accept(request);
                return;
            }
        }
    }
}
