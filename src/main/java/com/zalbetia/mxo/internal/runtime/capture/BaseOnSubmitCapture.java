/*
 * Attaches a value capture to an element view and sends what the user submits. injectCapture picks
 * the subclass for the view's type and calls its inject. It then records the capture in the view's
 * meta information, and ejectCapture undoes both steps. Subclasses call sendSubmittedData to
 * dispatch a CaptureAttributes action. That action holds the interaction path as a URI and the
 * element id mapped to the value.
 */
package com.zalbetia.mxo.internal.runtime.capture;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zalbetia.mxo.internal.runtime.Properties;
import com.zalbetia.mxo.internal.runtime.interaction.Interaction;
import com.zalbetia.mxo.internal.services.ServiceLocator;
import com.zalbetia.mxo.internal.services.ServiceLocatorStateDeclarationsKt;
import com.zalbetia.mxo.internal.state.StoreDispatcher;

import java.net.URI;
import java.util.Collections;

/**
 * A capture attached to an element view: it wraps the view's own listener (the delegate) and sends
 * the value the user submits as the capture's attribute of the interaction.
 */
public abstract class BaseOnSubmitCapture<T, V> {

    /**
     * Not final and not set here, so it stays null until a subclass assigns it.
     */
    protected T delegate;
    protected final String interactionPath;
    protected final String elementId;

    /**
     * injectCapture passes the same path and id here and to inject, but inject and
     * sendSubmittedData take their own arguments, which may differ from these fields.
     */
    protected BaseOnSubmitCapture(String interactionPath, String elementId) {
        this.interactionPath = interactionPath;
        this.elementId = elementId;
    }

    public abstract void inject(View view, String interactionPath, String elementId);

    public abstract void eject(View view) throws ClassCastException;

    protected abstract T extractDelegate(V view);

    protected void sendSubmittedData(String interactionPath, String elementId, String value) {
        // The store comes from the ServiceLocator singleton. When there is no store, the
        // submission is dropped.
        StoreDispatcher store = ServiceLocatorStateDeclarationsKt.getStore(ServiceLocator.getInstance());
        // A null value is never sent, but an empty one is.
        if (store != null && value != null) {
            // URI.create throws IllegalArgumentException on a path that is not a valid URI, e.g.
            // one with a space. The properties hold one entry, elementId to value.
            store.dispatch(new CaptureAction.CaptureAttributes(
                new Interaction(URI.create(interactionPath)),
                new Properties(Collections.singletonMap(elementId, value))
            ));
        }
    }

    /**
     * Attaches the capture that fits the view's type, once per view.
     */
    public static void injectCapture(View view, String captureId, String interactionPath) {
        if (view == null || ViewMetaInformationHelper.isCaptureInjected(view)) {
            return;
        }
        BaseOnSubmitCapture<?, ?> capture;
        // The order matters: CompoundButton extends TextView through Button. If it were checked
        // after TextView, check boxes would get the text capture.
        if (view instanceof CompoundButton) {
            capture = new CheckBoxCompoundButtonSubmitCapture(interactionPath, captureId);
        } else if (view instanceof RadioGroup) {
            capture = new RadioGroupSubmitCapture(interactionPath, captureId);
        } else if (view instanceof RatingBar) {
            capture = new RatingBarOnSubmitCapture(interactionPath, captureId);
        } else if (view instanceof TextView) {
            capture = new TextViewSubmitCapture(interactionPath, captureId);
        } else {
            // Other view types are not marked, so a later call checks them again.
            return;
        }
        // The view is marked only after inject returns, so a throwing inject leaves it unmarked.
        capture.inject(view, interactionPath, captureId);
        ViewMetaInformationHelper.setCaptureInjected(view, true, capture);
    }

    public static void ejectCapture(View view) {
        BaseOnSubmitCapture<?, ?> capture = ViewMetaInformationHelper.getInjectedCapture(view);
        if (capture != null) {
            capture.eject(view);
        }
        // The mark is cleared even when no capture was found, which lets injectCapture attach a
        // new one.
        ViewMetaInformationHelper.setCaptureInjected(view, false, null);
    }
}
