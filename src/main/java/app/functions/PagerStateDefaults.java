/*
 * Holds a fallback layout-info value and the remember helper that creates or restores a
 * PagerState. defaultState describes an empty vertical layout with an EmptyMeasureResult and its
 * own coroutine scope. rememberPagerState reads bit 0 of i3 as a request for the default initial
 * page. It remembers a factory keyed on the page and passes that to rememberSaveable together with
 * PagerState.saver.
 */
package app.functions;

import app.automation.model.ViewBindingAdapters;

import app.coroutines2.Composer;
import app.coroutines2.ComposerEmpty2;
import app.coroutines2.ComposerImpl;

import app.dispatch2.ActionTask;

import app.savedstate.FunctionConverter;
import app.savedstate.SaveableKt;

import app.support3.Orientation;

import kotlinx.coroutines.CoroutineScopeKt;

public abstract class PagerStateDefaults {
    public static final FavoritesListener defaultState = new FavoritesListener(null, 0, false, 0.0f, new EmptyMeasureResult(), 0.0f, false, CoroutineScopeKt.CoroutineScope(h50.j.a), ViewBindingAdapters.defaultAnimationSpec(), 0, new b60.j(7), new b60.j(8), d50.t_2.a, 0, 0, 0, Orientation.Vertical, 0, 0);

    public static final PagerState rememberPagerState(int i2, Composer composer, int i3) {
        // For example, i3 = 1 forces page 0 whatever i2 held.
        if ((i3 & 1) != 0) {
            i2 = 0;
        }
        Object[] objArr = new Object[0];
        FunctionConverter functionConverter = PagerState.saver;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        boolean zChanged = composerImpl.changed(i2) | composerImpl.changed(0);
        Object objRememberedValue = composerImpl.rememberedValue();
        // A new ActionTask is built only when the page key changed or nothing was remembered yet,
        // so the same factory instance is reused across recompositions.
        if (zChanged || objRememberedValue == ComposerEmpty2.INSTANCE) {
            objRememberedValue = new ActionTask(i2, 1);
            composerImpl.updateRememberedValue(objRememberedValue);
        }
        return (PagerState) SaveableKt.rememberSaveable(objArr, functionConverter, (r50.a_2) objRememberedValue, composerImpl, 0);
    }
}
