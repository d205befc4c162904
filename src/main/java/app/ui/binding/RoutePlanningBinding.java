/*
 * Connects a finder view model and a route planning view model to the route planning screen's
 * buttons, dots, lines and loading bar, and turns clicks into view model calls and events. Setters
 * and observed fields set bits in dirtyFlags and request a rebind. executeBindings takes and
 * clears those bits under the object lock, then recomputes and applies only the groups whose masks
 * they hit. Observed values are registered in slots 0 to 6, and onFieldChange maps a change in
 * slot n to bit 1 shifted left by n. Clicks on the five buttons reach _internalCallbackOnClick
 * through the listeners built in the constructor.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.automation.model.ViewBindingAdapters;
import com.bravara.lib.mobile_ui.generated.callback.OnClickListener;
import app.charge.NearbyStationLoader;
import app.finder.LocateUserEvent;
import app.finder.SearchOpenEvent;
import app.finder.ShowRouteEvent;
import app.reference.SearchIntention;
import app.session2.ButtonColors;
import app.session2.ColorPalette;
import app.session2.SurfaceColors;
import app.session2.ThemeColors;
import app.session2.ThemeProvider;
import app.session2.ThemeStore;
import app.storage.BuilderUtils;
import views.ViewUtils;
import com.bravara.ev.R;
import com.bravara.lib.mobile_ui.finder.FinderViewModel;
import com.bravara.lib.mobile_ui.finder.routeplanning.RoutePlanningViewModel;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.button.MaterialButton;
import kotlinx.coroutines.flow.StateFlow;
import partner.PrineNo;
import ui.theme.PartnerColors;
import ui.theme.Surface2;

/**
 * Binds a finder and a route planning view model to route planning controls. Dirty bits: 1
 * destination, 2 locating, 4 theme flow, 8 route visible, 16 origin, 32 location icon, 64 partner
 * theme, 128 route planning model, 256 finder model, 512 the full pass set by invalidateAll().
 */
public final class RoutePlanningBinding extends androidx.databinding.ViewDataBinding implements OnClickListener.Listener {

    public final AppCompatImageButton backButton;

    public final MaterialButton endRouteButton;

    public final View destinationDotView;

    /**
     * Listener id 4. executeBindings attaches it to startRouteButton, so that button opens the
     * search for the route's end location.
     */
    public final OnClickListener endRouteClearListener;

    /**
     * Listener id 2. It is attached to endRouteButton, which opens the search for the route's
     * start location.
     */
    public final OnClickListener startRouteClearListener;

    public final MaterialButton startRouteButton;

    public final View mapOverlayView;

    public final AppCompatImageButton locateButton;

    public final OnClickListener backListener;

    /**
     * Listener id 5. It is attached to zoomButton and swaps origin and destination.
     */
    public final OnClickListener moveToUserListener;

    public final OnClickListener locateListener;

    public final View originDotView;

    public final ProgressBar loadingBar;

    public final View routeLineView;

    public final View legendView;

    public final View bottomSheetView;

    public final AppCompatImageButton zoomButton;

    /**
     * Read by executeBindings and the click handler. When null, the locate button is shown, the
     * loading bar and route dots are hidden, and clicks on ids 1 and 3 do nothing.
     */
    public FinderViewModel finderViewModel;

    /**
     * When null, both address texts are set to null and clicks on ids 2, 4 and 5 do nothing.
     */
    public RoutePlanningViewModel routePlanningViewModel;

    // Bit set of the bindings that still have to be executed.
    public long dirtyFlags;

    /**
     * Passes 7 as the number of observed slots, matching cases 0 to 6 in onFieldChange.
     * mapBindings fills 13 slots: the root ConstraintLayout is at index 0 and the twelve child
     * views are at 1 to 12.
     */
    public RoutePlanningBinding(View view) {
        super((Object) null, view, 7);
        Object[] bindings = androidx.databinding.ViewDataBinding.mapBindings(null, view, 13, null, null);
        AppCompatImageButton appCompatImageButton = (AppCompatImageButton) bindings[1];
        AppCompatImageButton appCompatImageButton2 = (AppCompatImageButton) bindings[5];
        AppCompatImageButton appCompatImageButton3 = (AppCompatImageButton) bindings[12];
        ProgressBar progressBar = (ProgressBar) bindings[6];
        MaterialButton materialButton = (MaterialButton) bindings[10];
        MaterialButton materialButton2 = (MaterialButton) bindings[3];
        View view2 = (View) bindings[8];
        View view3 = (View) bindings[7];
        View view4 = (View) bindings[4];
        View view5 = (View) bindings[11];
        View view6 = (View) bindings[2];
        View view7 = (View) bindings[9];
        this.backButton = appCompatImageButton;
        this.locateButton = appCompatImageButton2;
        this.zoomButton = appCompatImageButton3;
        this.loadingBar = progressBar;
        this.startRouteButton = materialButton;
        this.endRouteButton = materialButton2;
        this.originDotView = view2;
        this.destinationDotView = view3;
        this.routeLineView = view4;
        this.legendView = view5;
        this.mapOverlayView = view6;
        this.bottomSheetView = view7;
        // All bits start set; invalidateAll() at the end replaces the value with 512.
        this.dirtyFlags = -1L;
        // Clears the tags that were used to find these views, then tags the root with this
        // binding.
        appCompatImageButton.setTag(null);
        appCompatImageButton2.setTag(null);
        appCompatImageButton3.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        progressBar.setTag(null);
        materialButton.setTag(null);
        materialButton2.setTag(null);
        view2.setTag(null);
        view3.setTag(null);
        view4.setTag(null);
        view5.setTag(null);
        view6.setTag(null);
        view7.setTag(null);
        setRootTag(view);
        // Listener ids match onClick: 1 back, 2 start search, 3 locate user, 4 end search, 5 swap.
        // They are created before invalidateAll(), so the first full pass can attach them.
        this.moveToUserListener = new OnClickListener(this, 5);
        this.locateListener = new OnClickListener(this, 3);
        this.backListener = new OnClickListener(this, 1);
        this.endRouteClearListener = new OnClickListener(this, 4);
        this.startRouteClearListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Bit 256 is in every finder mask (0x302, 0x308, 0x320). notifyPropertyChanged(64) uses the id that w() maps to
     * this setter.
     */
    public final void setFinderViewModel(FinderViewModel finderViewModel) {
        this.finderViewModel = finderViewModel;
        synchronized (this) {
            // Bit 256 makes the next pass re-read and re-register the locating, route visibility
            // and icon fields of the new model, which moves those slots off the old model's
            // fields.
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(64);
        requestRebind();
    }

    /**
     * Bit 128 is in the address masks 0x281 and 0x290. notifyPropertyChanged(49) uses the id that w() maps to this
     * setter.
     */
    public final void setRoutePlanningViewModel(RoutePlanningViewModel routePlanningViewModel) {
        this.routePlanningViewModel = routePlanningViewModel;
        synchronized (this) {
            // Bit 128 makes the next pass re-read both address fields of the new model and
            // re-register slots 0 and 4 on them.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(49);
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        RoutePlanningViewModel routePlanningViewModel;
        // The id is the one each OnClickListener was built with. Each branch reads the view model
        // field at click time and does nothing when it is null.
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i == 5 && (routePlanningViewModel = this.routePlanningViewModel) != null) {
                            // Swap origin and destination, including their search bar texts.
                            NearbyStationLoader nearbyStationLoader = routePlanningViewModel.routeService;
                            // lastPosition pairs with originAddress and cameraTarget pairs with
                            // destinationAddress. Example: cameraTarget A and lastPosition B
                            // become lastPosition A and cameraTarget B, and the two texts trade
                            // places.
                            LatLng latLng = nearbyStationLoader.cameraTarget;
                            LatLng latLng2 = nearbyStationLoader.lastPosition;
                            nearbyStationLoader.lastPosition = latLng;
                            nearbyStationLoader.cameraTarget = latLng2;
                            androidx.databinding.ObservableField stringObservable = routePlanningViewModel.originAddress;
                            String str = (String) stringObservable.get();
                            androidx.databinding.ObservableField stringObservable2 = routePlanningViewModel.destinationAddress;
                            stringObservable.set(stringObservable2.get());
                            stringObservable2.set(str);
                            // A side that is now null gets its placeholder instead of the swapped
                            // text. With cameraTarget null before the swap, lastPosition becomes
                            // null and the origin shows the origin placeholder.
                            if (latLng == null) {
                                stringObservable.set(routePlanningViewModel.getLabel(R.string.charge_map_station_along_route_search_bar_origin_placeholder));
                            }
                            if (latLng2 == null) {
                                stringObservable2.set(routePlanningViewModel.getLabel(R.string.charge_map_station_along_route_search_bar_destination_placeholder));
                            }
                            // The route is requested only when both ends are set after the swap,
                            // running from lastPosition to cameraTarget.
                            LatLng latLng3 = nearbyStationLoader.lastPosition;
                            if (latLng3 != null) {
                                LatLng latLng4 = nearbyStationLoader.cameraTarget;
                                if (latLng4 != null) {
                                    routePlanningViewModel.sendEvent(new ShowRouteEvent(latLng3, latLng4));
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    RoutePlanningViewModel routePlanningViewModel2 = this.routePlanningViewModel;
                    if (routePlanningViewModel2 != null) {
                        // Opens the search with an empty query and the end location intention. Id
                        // 2 does the same with the start location intention.
                        routePlanningViewModel2.sendEvent(new SearchOpenEvent("", SearchIntention.CHANGE_ROUTES_END_LOCATION));
                        return;
                    }
                    return;
                }
                FinderViewModel finderViewModel2 = this.finderViewModel;
                if (finderViewModel2 != null) {
                    // Locating goes through the finder model, not the route planning model.
                    finderViewModel2.sendEvent(LocateUserEvent.INSTANCE);
                    return;
                }
                return;
            }
            RoutePlanningViewModel routePlanningViewModel3 = this.routePlanningViewModel;
            if (routePlanningViewModel3 != null) {
                routePlanningViewModel3.sendEvent(new SearchOpenEvent("", SearchIntention.CHANGE_ROUTES_START_LOCATION));
                return;
            }
            return;
        }
        FinderViewModel finderViewModel3 = this.finderViewModel;
        if (finderViewModel3 != null) {
            // Id 1 calls clearSearch on the finder model and sends no event.
            finderViewModel3.clearSearch();
        }
    }

    @Override
    public final void executeBindings() {
        int muted;
        int iconTint;
        int buttonTextColor;
        int backgroundColor;
        int dividerColor;
        String destinationText;
        String originText;
        Integer brandSecondary;
        boolean locating;
        boolean routeVisible;
        Drawable locationIcon;
        long flags;
        // Takes and clears the bits under the lock. A change that arrives while views are being
        // set adds new bits and leads to another pass instead of being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        RoutePlanningViewModel routePlanningViewModel = this.routePlanningViewModel;
        FinderViewModel finderViewModel = this.finderViewModel;
        // 0x204 is the theme bit 4 or the full-pass bit 512. When neither is set, the colors stay
        // 0 but are not applied, because the apply step below checks the same value.
        long themeChanged = 0x204L & flags;
        if (themeChanged != 0L) {
            StateFlow themeFlow = ThemeStore.themeFlow;
            // Re-registers slot 2 on each such pass, so later theme emissions reach onFieldChange
            // case 2.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 2, themeFlow);
            ThemeColors value = themeFlow != null ? (ThemeColors) themeFlow.getValue() : null;
            SurfaceColors inputColors;
            ButtonColors buttonColors;
            ColorPalette paletteColors;
            // A missing theme or color group yields 0, which is a fully transparent color when
            // applied.
            if (value != null) {
                inputColors = value.getInputColors();
                buttonColors = value.getButtonColors();
                paletteColors = value.getPaletteColors();
            } else {
                paletteColors = null;
                inputColors = null;
                buttonColors = null;
            }
            if (inputColors != null) {
                muted = inputColors.getMuted();
                iconTint = inputColors.getIconTint();
            } else {
                iconTint = 0;
                muted = 0;
            }
            buttonTextColor = buttonColors != null ? buttonColors.getTextColor() : 0;
            if (paletteColors != null) {
                backgroundColor = paletteColors.getBackground();
                dividerColor = paletteColors.getDivider();
            } else {
                dividerColor = 0;
                backgroundColor = 0;
            }
        } else {
            dividerColor = 0;
            iconTint = 0;
            buttonTextColor = 0;
            muted = 0;
            backgroundColor = 0;
        }
        // 0x291 is 512, 128 and the address bits 1 and 16. Example: an origin change sets 16,
        // which hits 0x290 but not 0x281, so only originText is read and only the endRouteButton
        // text is set.
        if ((0x291L & flags) != 0L) {
            if ((flags & 0x281L) != 0L) {
                androidx.databinding.ObservableField destinationAddress = routePlanningViewModel != null ? routePlanningViewModel.destinationAddress : null;
                // Registering the current model's field in slot 0 moves the observer off a
                // replaced model's field. With no model, the slot is cleared and the text becomes
                // null.
                updateRegistration(0, destinationAddress);
                destinationText = destinationAddress != null ? (String) destinationAddress.get() : null;
            } else {
                destinationText = null;
            }
            if ((flags & 0x290L) != 0L) {
                androidx.databinding.ObservableField originAddress = routePlanningViewModel != null ? routePlanningViewModel.originAddress : null;
                updateRegistration(4, originAddress);
                originText = originAddress != null ? (String) originAddress.get() : null;
            } else {
                originText = null;
            }
        } else {
            originText = null;
            destinationText = null;
        }
        // 0x240 is the partner theme bit 64 or the full pass.
        long partnerChanged = 0x240L & flags;
        if (partnerChanged != 0L) {
            ThemeProvider themeProvider = ThemeStore.themeProvider;
            StateFlow currentPrineNo = ThemeStore.getCurrentPrineNo();
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 6, currentPrineNo);
            PrineNo prineNo = (PrineNo) currentPrineNo.getValue();
            PartnerColors partnerColors = prineNo != null ? prineNo.partnerColors : null;
            Surface2 surface = partnerColors != null ? partnerColors.surface : null;
            // brandSecondary stays null when any link of the partner chain is missing, and it is
            // passed on as null to both tint adapters.
            brandSecondary = surface != null ? surface.brandSecondarySolid : null;
        } else {
            brandSecondary = null;
        }
        // 0x32a covers 512, the finder model bit 256 and the finder field bits 2, 8 and 32. Each
        // inner mask adds one field bit to 0x300.
        if ((flags & 0x32aL) != 0L) {
            if ((flags & 0x302L) != 0L) {
                androidx.databinding.ObservableBoolean locatingState = finderViewModel != null ? finderViewModel.locating : null;
                updateRegistration(1, locatingState);
                // A null model or field reads as false, which shows the locate button and hides
                // the loading bar.
                locating = locatingState != null ? locatingState.get() : false;
            } else {
                locating = false;
            }
            if ((flags & 0x308L) != 0L) {
                androidx.databinding.ObservableBoolean routeVisibleState = finderViewModel != null ? finderViewModel.getRouteDetailsVisible() : null;
                updateRegistration(3, routeVisibleState);
                routeVisible = routeVisibleState != null ? routeVisibleState.get() : false;
            } else {
                routeVisible = false;
            }
            if ((flags & 0x320L) != 0L) {
                androidx.databinding.ObservableField locationIconState = finderViewModel != null ? finderViewModel.locationIcon : null;
                updateRegistration(5, locationIconState);
                locationIcon = locationIconState != null ? (Drawable) locationIconState.get() : null;
            } else {
                locationIcon = null;
            }
        } else {
            routeVisible = false;
            locating = false;
            locationIcon = null;
        }
        // The listeners are final, so they are attached only on the full pass. startRouteButton
        // runs id 4, the end location search, and endRouteButton runs id 2, the start location
        // search.
        if ((flags & 0x200L) != 0L) {
            this.backButton.setOnClickListener(this.backListener);
            this.locateButton.setOnClickListener(this.locateListener);
            this.zoomButton.setOnClickListener(this.moveToUserListener);
            this.startRouteButton.setOnClickListener(this.endRouteClearListener);
            this.endRouteButton.setOnClickListener(this.startRouteClearListener);
        }
        if (themeChanged != 0L) {
            ViewUtils.setImageTint(this.backButton, iconTint);
            ViewBindingAdapters.setRipple(this.backButton, muted);
            ViewBindingAdapters.setRipple(this.locateButton, muted);
            ViewUtils.setImageTint(this.zoomButton, iconTint);
            ViewBindingAdapters.setRipple(this.zoomButton, muted);
            this.startRouteButton.setTextColor(buttonTextColor);
            this.startRouteButton.setRippleColor(ColorStateList.valueOf(muted));
            this.endRouteButton.setTextColor(buttonTextColor);
            this.endRouteButton.setRippleColor(ColorStateList.valueOf(muted));
            ViewBindingAdapters.setBackgroundTint(this.destinationDotView, backgroundColor);
            BuilderUtils.setBackgroundColor(dividerColor, this.routeLineView);
            BuilderUtils.setBackgroundColor(dividerColor, this.legendView);
            BuilderUtils.setBackgroundColor(dividerColor, this.mapOverlayView);
            BuilderUtils.setBackgroundColor(dividerColor, this.bottomSheetView);
        }
        if ((flags & 0x320L) != 0L) {
            this.locateButton.setImageDrawable(locationIcon);
        }
        // While locating, the locate button is hidden and the loading bar is shown in its place.
        // hideIf and showIf take the same flag with opposite effects.
        if ((flags & 0x302L) != 0L) {
            ViewUtils.hideIf(this.locateButton, locating);
            ViewUtils.showIf(this.loadingBar, locating);
        }
        if (partnerChanged != 0L) {
            ViewBindingAdapters.setProgressTint(this.loadingBar, brandSecondary);
            ViewBindingAdapters.setBackgroundTint(this.originDotView, brandSecondary);
        }
        // The destination text goes on startRouteButton and the origin text on endRouteButton,
        // matching the searches their listeners open.
        if ((flags & 0x281L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startRouteButton, destinationText);
        }
        if ((flags & 0x290L) != 0L) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.endRouteButton, originText);
        }
        // Both dots are shown only while route details are visible.
        if ((flags & 0x308L) != 0L) {
            ViewUtils.showIf(this.originDotView, routeVisible);
            ViewUtils.showIf(this.destinationDotView, routeVisible);
        }
    }

    /**
     * Any set bit counts, including the full-pass bit left by invalidateAll.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * 512 alone refreshes every group, because each mask in executeBindings contains 0x200.
     * Assigning it also discards any individual bits already set.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 512L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        boolean destinationChanged;
        boolean locatingChanged;
        boolean themeChanged;
        boolean fieldChanged;
        // Slot n maps to bit 1 shifted left by n; for example, slot 5, the location icon, sets 32.
        // Only property id 0, a change of the whole observable, marks the slot and returns true so
        // the base class requests a rebind. Other ids return false and leave the flags unchanged.
        switch (i) {
            case 0:
                androidx.databinding.ObservableField destinationAddress = (androidx.databinding.ObservableField) obj;
                destinationChanged = i2 == 0;
                if (destinationChanged) {
                    synchronized (this) {
                        this.dirtyFlags |= 1;
                    }
                }
                return destinationChanged;
            case 1:
                androidx.databinding.ObservableBoolean locating = (androidx.databinding.ObservableBoolean) obj;
                locatingChanged = i2 == 0;
                if (locatingChanged) {
                    synchronized (this) {
                        this.dirtyFlags |= 2;
                    }
                }
                return locatingChanged;
            case 2:
                StateFlow themeFlow = (StateFlow) obj;
                themeChanged = i2 == 0;
                if (themeChanged) {
                    synchronized (this) {
                        this.dirtyFlags |= 4;
                    }
                }
                return themeChanged;
            case 3:
                androidx.databinding.ObservableBoolean routeVisible = (androidx.databinding.ObservableBoolean) obj;
                fieldChanged = i2 == 0;
                if (fieldChanged) {
                    synchronized (this) {
                        this.dirtyFlags |= 8;
                    }
                }
                return fieldChanged;
            case 4:
                androidx.databinding.ObservableField originAddress = (androidx.databinding.ObservableField) obj;
                fieldChanged = i2 == 0;
                if (fieldChanged) {
                    synchronized (this) {
                        this.dirtyFlags |= 16;
                    }
                }
                return fieldChanged;
            case 5:
                androidx.databinding.ObservableField locationIcon = (androidx.databinding.ObservableField) obj;
                fieldChanged = i2 == 0;
                if (fieldChanged) {
                    synchronized (this) {
                        this.dirtyFlags |= 32;
                    }
                }
                return fieldChanged;
            case 6:
                StateFlow prineNoFlow = (StateFlow) obj;
                fieldChanged = i2 == 0;
                if (fieldChanged) {
                    synchronized (this) {
                        this.dirtyFlags |= 64;
                    }
                }
                return fieldChanged;
            default:
                return false;
        }
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Id 49 goes to the route planning setter and id 64 to the finder setter. A value of the
        // wrong type for either id throws ClassCastException, and any other id is rejected with
        // false.
        if (49 == i) {
            setRoutePlanningViewModel((RoutePlanningViewModel) obj);
            return true;
        }
        if (64 != i) {
            return false;
        }
        setFinderViewModel((FinderViewModel) obj);
        return true;
    }
}
