/*
 * Turns a WebView's commit, finish and main-frame error callbacks into events on one view model.
 * kind selects the type: 0 means a TariffComparisonViewModel and any other value a
 * HelpBotViewModel. The cast happens inside each callback, so a view model of the wrong type fails
 * with ClassCastException only when the first page event arrives. The tariff path reports loading
 * and errors, while the help bot path also resolves each finished URL into an event.
 */
package app.ui8;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.ViewModel;

import com.bravara.lib.mobile_ui.features.helpbot.HelpBotViewModel;
import com.bravara.lib.mobile_ui.features.tariff.presentation.tariffcomparison.TariffComparisonViewModel;

import app.faq.event.ErrorEvent;
import app.faq.event.FaqPageEvent;

import app.events.ConsumeActivityBackPressEvent;

import app.flow4.DeepLinkResolver;

import usecase.ErrorAction;
import usecase.ShowPointsOfInterestAction;

import app.values.CoordinateValue;
import app.values.NoneValue;
import app.values.FaqDeepLink;
import app.values.StringValue;
import app.values.Value;

import app.input.value.EmptyValue;
import app.input.value.TextValue;

public final class HelpBotWebViewClient extends WebViewClient {

    public final int kind;
    public final ViewModel viewModel;

    public HelpBotWebViewClient(ViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final void onPageCommitVisible(WebView webView, String url) {
        // onPageFinished sends the same event under the same hasLoaded check, so while hasLoaded
        // stays false both callbacks can send it for one page.
        switch (this.kind) {
            case 0:
                super.onPageCommitVisible(webView, url);
                TariffComparisonViewModel tariffComparisonViewModel = (TariffComparisonViewModel) viewModel;
                if (!tariffComparisonViewModel.getHasLoaded()) {
                    tariffComparisonViewModel.handleEvent(FaqPageEvent.OnPageFinishedLoading.INSTANCE);
                    return;
                }
                return;
            default:
                // The points-of-interest action is posted before the superclass call, and only
                // while isLoaded is false.
                HelpBotViewModel helpBotViewModel = (HelpBotViewModel) viewModel;
                if (!helpBotViewModel.isLoaded()) {
                    helpBotViewModel.events.setValue(new ShowPointsOfInterestAction(null));
                    helpBotViewModel.setLoaded(false);
                }
                super.onPageCommitVisible(webView, url);
                return;
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        switch (this.kind) {
            case 0:
                super.onPageFinished(webView, url);
                TariffComparisonViewModel tariffComparisonViewModel = (TariffComparisonViewModel) viewModel;
                if (!tariffComparisonViewModel.getHasLoaded()) {
                    tariffComparisonViewModel.handleEvent(FaqPageEvent.OnPageFinishedLoading.INSTANCE);
                    return;
                }
                return;
            default:
                HelpBotViewModel helpBotViewModel = (HelpBotViewModel) viewModel;
                super.onPageFinished(webView, url);
                // A finished load of about:blank counts as a failure: an ErrorAction is posted and
                // URL resolution is skipped. The comparison is case-sensitive because ignoreCase
                // is false.
                if (kotlin.text.StringsKt.equals(url, "about:blank", false)) {
                    helpBotViewModel.events.setValue(new ErrorAction(null, null));
                    return;
                }
                DeepLinkResolver deepLinkResolver = helpBotViewModel.getSetPricesUseCase();
                // Throws NullPointerException here if getSetPricesUseCase returned null.
                deepLinkResolver.getClass();
                if ((2 & 1) != 0) {
                    url = null;
                }
                // Maps the loaded URL to a help bot event.
                Value value;
                // Exceptions from parseUrl become an empty result instead of escaping the
                // callback.
                try {
                    value = deepLinkResolver.resolve(url);
                } catch (Exception e) {
                    value = null;
                }
                // NoneValue consumes the back press. CoordinateValue is copied into the input
                // package's CoordinateValue with the same latitude and longitude. FaqDeepLink
                // becomes EmptyValue, and StringValue becomes TextValue with its text. A null
                // result, including one caught from resolve, or any other Value type sends
                // nothing.
                if (value instanceof NoneValue) {
                    helpBotViewModel.onEvent(new ConsumeActivityBackPressEvent());
                    return;
                } else if (value instanceof CoordinateValue) {
                    CoordinateValue coordinateValue = (CoordinateValue) value;
                    helpBotViewModel.onEvent(new app.input.value.CoordinateValue(coordinateValue.latitude, coordinateValue.longitude));
                    return;
                } else if (value instanceof FaqDeepLink) {
                    helpBotViewModel.onEvent(new EmptyValue());
                    return;
                } else if (value instanceof StringValue) {
                    helpBotViewModel.onEvent(new TextValue(((StringValue) value).text));
                    return;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        super.onReceivedError(webView, webResourceRequest, webResourceError);
        // Subresource failures are ignored. A null request is handled like a main-frame failure
        // and still reported.
        if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) return;
        switch (this.kind) {
            case 0:
                TariffComparisonViewModel tariffComparisonViewModel = (TariffComparisonViewModel) viewModel;
                // hasLoaded is set before the error is handled, so later commit or finish
                // callbacks send no finished-loading event after an error.
                tariffComparisonViewModel.setHasLoaded(true);
                // String.valueOf turns a missing error into the text "null", so ErrorEvent never
                // receives a null message.
                tariffComparisonViewModel.handleEvent(new ErrorEvent(String.valueOf(webResourceError != null ? webResourceError.getDescription() : null)));
                return;
            default:
                HelpBotViewModel helpBotViewModel = (HelpBotViewModel) viewModel;
                helpBotViewModel.events.setValue(new ErrorAction(null, null));
                // Marking the help bot loaded here stops a later onPageCommitVisible from posting
                // the points-of-interest action.
                helpBotViewModel.setLoaded(true);
                return;
        }
    }
}
