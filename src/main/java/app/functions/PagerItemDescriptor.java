/*
 * An immutable bundle of the functions for one pager interval: a key function, the item content, a
 * content-type function and the composable that renders the item. LoadStateMapping exposes only
 * the key and content type; the other two are read as public fields. PagerScope passes null as the
 * key, so getKey can return null.
 */
package app.functions;

import app.merge.LoadStateMapping;

import kotlin.jvm.functions.Function1;

public final class PagerItemDescriptor implements LoadStateMapping {
    public final Function1 key;
    public final r50.d_2 itemContent;
    public final Function1 contentType;
    public final l3.d_2 itemProvider;

    public PagerItemDescriptor(PagerItemKeyFunction pagerItemKeyFunction, r50.d_2 function2, Function1 function1, l3.d_2 composableLambda) {
        this.key = pagerItemKeyFunction;
        this.itemContent = function2;
        this.contentType = function1;
        this.itemProvider = composableLambda;
    }

    @Override // app.merge.LoadStateMapping
    public final Function1 getKey() {
        return this.key;
    }

    @Override // app.merge.LoadStateMapping
    public final Function1 getType() {
        return this.contentType;
    }
}
