/*
 * Two-mode suspend lambda that updates a FinderViewModel. Mode 0, built by the three-argument
 * constructor, takes a load result captured at construction. It sets the loading state to FAILED
 * or COMPLETED and posts a failure event on failure. Mode 1, built by the two-argument
 * constructor, receives ThemeColors as its first argument and writes the palette's surface color
 * into bottomSheetVisibility. In both modes, invoke builds a fresh copy through create, runs
 * invokeSuspend on it once and returns unit.
 */
package app.finder;

import app.base.LoadState;
import app.result.ResultFailure;

import app.session2.ColorPalette;
import app.session2.ThemeColors;

import com.bravara.lib.mobile_ui.finder.FinderViewModel;

import kotlinx.coroutines.CoroutineScope;

public final class FinderLoadCoroutine extends j50.i_2 implements r50.d_2 {
    /**
     * Mode 0 sets this from the constructor; mode 1 sets it in create from the incoming
     * ThemeColors.
     */
    public Object L$0;
    public final FinderViewModel L$2;
    /**
     * Fixed by the constructor that ran: 0 handles a load result, 1 handles theme colors.
     */
    public final int mode;

    public FinderLoadCoroutine(Object obj, FinderViewModel finderViewModel, h50.d_2 continuation) {
        super(2, continuation);
        this.mode = 0;
        this.L$0 = obj;
        this.L$2 = finderViewModel;
    }

    @Override
    public final h50.d_2 create(Object obj, h50.d_2 continuation) {
        // Mode 0 carries its captured result into the copy and ignores obj. Mode 1 stores obj in
        // the copy's L$0, so each call works on its own instance.
        switch (this.mode) {
            case 0:
                return new FinderLoadCoroutine(this.L$0, this.L$2, continuation);
            default:
                FinderLoadCoroutine finderLoadCoroutine2 = new FinderLoadCoroutine(this.L$2, continuation);
                finderLoadCoroutine2.L$0 = obj;
                return finderLoadCoroutine2;
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0:
                c50.f0_2 unit = c50.f0_2.a;
                i50.a_2 coroutineSingletons = i50.a_2.COROUTINE_SUSPENDED;
                // Neither branch suspends; each finishes its work in one pass and returns unit.
                a.b_2.J(result);
                Object obj = this.L$0;
                FinderViewModel finderViewModel = this.L$2;
                // Any ResultFailure counts as failed; every other value, including null, counts as
                // completed.
                if (obj instanceof ResultFailure) {
                    finderViewModel.setLoadingState(LoadState.FAILED);
                    finderViewModel.postEvent(new FinderLoadingFailedEvent());
                } else {
                    finderViewModel.setLoadingState(LoadState.COMPLETED);
                }
                return unit;
            default:
                ThemeColors themeColors = (ThemeColors) this.L$0;
                c50.f0_2 unit2 = c50.f0_2.a;
                i50.a_2 coroutineSingletons2 = i50.a_2.COROUTINE_SUSPENDED;
                a.b_2.J(result);
                FinderViewModel finderViewModel2 = this.L$2;
                Integer numValueOf = null;
                // Tabs 2, 3 and 4 and any other index all take the same surface color, so the
                // result does not vary by tab. For example, index 0 and index 3 yield the same
                // value.
                switch (finderViewModel2.selectedTabIndex) {
                    case 2:
                        if (themeColors != null) {
                            ColorPalette paletteColors = themeColors.getPaletteColors();
                            numValueOf = paletteColors != null ? new Integer(paletteColors.getSurface()) : null;
                        }
                        break;
                    case 3:
                        if (themeColors != null) {
                            ColorPalette paletteColors2 = themeColors.getPaletteColors();
                            numValueOf = paletteColors2 != null ? new Integer(paletteColors2.getSurface()) : null;
                        }
                        break;
                    case 4:
                        if (themeColors != null) {
                            ColorPalette paletteColors3 = themeColors.getPaletteColors();
                            numValueOf = paletteColors3 != null ? new Integer(paletteColors3.getSurface()) : null;
                        }
                        break;
                    default:
                        if (themeColors != null) {
                            ColorPalette paletteColors4 = themeColors.getPaletteColors();
                            numValueOf = paletteColors4 != null ? new Integer(paletteColors4.getSurface()) : null;
                        }
                        break;
                }
                // A null ThemeColors or a null palette leaves numValueOf null, and the view model
                // value stays unchanged.
                if (numValueOf != null) {
                    finderViewModel2.bottomSheetVisibility.setValue(numValueOf.intValue());
                }
                return unit2;
        }
    }

    @Override // r50.d_2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Passing unit as the resumed value runs the body synchronously on the freshly
                // created copy.
                FinderLoadCoroutine finderLoadCoroutine = (FinderLoadCoroutine) create((CoroutineScope) obj, (h50.d_2) obj2);
                c50.f0_2 unit = c50.f0_2.a;
                finderLoadCoroutine.invokeSuspend(unit);
                return unit;
            default:
                // The ThemeColors argument reaches mode 1 only through create, which places it in
                // the copy's L$0.
                FinderLoadCoroutine finderLoadCoroutine2 = (FinderLoadCoroutine) create((ThemeColors) obj, (h50.d_2) obj2);
                c50.f0_2 unit2 = c50.f0_2.a;
                finderLoadCoroutine2.invokeSuspend(unit2);
                return unit2;
        }
    }

    /**
     * This constructor leaves L$0 null; create fills it for each call.
     */
    public FinderLoadCoroutine(FinderViewModel finderViewModel, h50.d_2 continuation) {
        super(2, continuation);
        this.mode = 1;
        this.L$2 = finderViewModel;
    }
}
