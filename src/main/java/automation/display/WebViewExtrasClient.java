/*
 * Extends the base web view client by adding the message extras map to whatever the inherited
 * builder function produces for a web view.
 */
package automation.display;

import android.webkit.WebView;
import app.collector.Collector;
import extras.ExtrasBuilder;
import json.JsonEnum;
import json.JsonMap;
import json.JsonValue;
import webview.WebViewClientBase;

public class WebViewExtrasClient extends WebViewClientBase {
    public final JsonMap extras;

    public WebViewExtrasClient(Collector collector, JsonMap extras) {
        super(collector);
        this.extras = extras;
    }

    @Override
    public final ExtrasBuilder addExtras(ExtrasBuilder extrasBuilder, WebView view) {
        ExtrasBuilder result = (ExtrasBuilder) builder.invoke(extrasBuilder);
        JsonEnum extras = this.extras;
        // A missing map is written as JsonValue.NULL, so the "getMessageExtras" key is always
        // present in the result.
        result.put("getMessageExtras", extras == null ? JsonValue.NULL : extras);
        return result;
    }
}
