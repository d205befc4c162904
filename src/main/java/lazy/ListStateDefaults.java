/*
 * Holds an empty list measure result built once when the class loads, plus a composable helper
 * that remembers a ListState factory and obtains the state through ListState.SAVER.
 */
package lazy;

import collections.EmptyListHolder;

import context.EmptyContext;

import density.DensityDefaults;

import functions.Function0;

import gestures.ScrollOrientation;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import runtime.EmptyMarker;

import saveable.SaveableUtils;
import saveable.StateSaver;

import unit.ConstraintsFactory;
import unit.DensityValue;

public abstract class ListStateDefaults {
    public static final ListMeasureResult EMPTY_RESULT;

    static {
        EmptyLayoutResult emptyLayout = new EmptyLayoutResult();
        ScrollOrientation orientation = ScrollOrientation.Vertical;
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(EmptyContext.INSTANCE);
        DensityValue density = DensityDefaults.defaultDensity();
        long constraints = ConstraintsFactory.createDefault(0, 0, 15);
        // Vertical orientation, items from EmptyListHolder, and zero for every count, offset and
        // scroll value.
        EMPTY_RESULT = new ListMeasureResult(null, 0, false, 0.0F, emptyLayout, 0.0F, false, scope, density, constraints,
                EmptyListHolder.INSTANCE, 0, 0, 0, orientation, 0, 0);
    }

    public static final ListState rememberListState(int index, Composer composer, int defaults) {
        // Bit 0 of defaults replaces the caller's index with 0.
        if ((defaults & 1) != 0) {
            index = 0;
        }
        Object[] inputs = new Object[0];
        StateSaver saver = ListState.SAVER;
        // The factory is rebuilt when index differs from the last composition or when nothing is
        // remembered yet; the second changed call tracks the constant 0 that is also passed to
        // ListStateFactory.
        boolean changed = ((ComposerImpl) composer).changed(index) | ((ComposerImpl) composer).changed(0);
        ComposerImpl impl = (ComposerImpl) composer;
        Object remembered = impl.rememberedValue();
        // EmptyMarker.EMPTY is what rememberedValue returns when nothing is stored, so the first
        // composition always creates the factory.
        if (changed || remembered == EmptyMarker.EMPTY) {
            remembered = new ListStateFactory(index, 0);
            impl.updateRememberedValue(remembered);
        }
        // rememberSaved gets an empty inputs array, the saver and the factory as a Function0, and
        // its result is cast to ListState.
        return (ListState) SaveableUtils.rememberSaved(inputs, saver, (Function0) remembered, impl, 0);
    }
}
