/*
 * Collects pager items into an interval list while a builder function runs inside the constructor,
 * so the items exist as soon as the object does. addItem appends a one-item interval and sets
 * hasItems. It wraps the function and composable into a PagerItemComposable, a ConfigPredicate
 * content type and a keyed composable lambda. addIndexedItem appends i2 items that share one
 * composable, with the default key factory and content type, and leaves hasItems unchanged.
 * getIntervals hands the list to ItemScopeBase.
 */
package app.functions;

import app.dispatch2.ContentLambda;

import app.merge.ItemScopeBase;

import app.ui.ConfigPredicate;
import app.ui.LambdaDispatcher;

import androidx.transition.j0_2;

import kotlin.jvm.functions.Function1;

public final class PagerScope extends ItemScopeBase {
    public static final LambdaDispatcher defaultKeyFactory = new LambdaDispatcher(18);
    public boolean hasItems;
    public final OnValueChange pagerScope = new OnValueChange(this);
    public final j0_2 itemsList = new j0_2();

    public PagerScope(Function1 function1) {
        // Field initialisers run before this body, so itemsList and pagerScope already exist when
        // the builder calls back into addItem.
        function1.invoke(this);
    }

    public static void addItem(PagerScope pagerScope, Function1 function1, l3.d_2 composableLambda) {
        // The interval always holds a count of 1, and the key is null. The composable lambda is
        // built with key -291643851 and true, and wraps the caller's composable in a
        // ContentLambda.
        pagerScope.itemsList.a(1, new PagerItemDescriptor(null, new PagerItemComposable(function1, 0), new ConfigPredicate(21), new l3.d_2(-291643851, new ContentLambda(composableLambda, 1), true)));
        pagerScope.hasItems = true;
    }

    public static void addIndexedItem(PagerScope pagerScope, int i2, l3.d_2 composableLambda) {
        pagerScope.itemsList.a(i2, new PagerItemDescriptor(null, defaultKeyFactory, DefaultContentType.INSTANCE, composableLambda));
    }

    @Override // app.merge.ItemScopeBase
    public final j0_2 getIntervals() {
        return this.itemsList;
    }
}
