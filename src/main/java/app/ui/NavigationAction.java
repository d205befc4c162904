/*
 * Runs one of several actions chosen by kind, with the payload cast to the type that case expects.
 * Case 0 blends a colour from a slider style. Case 1 groups pending key infos into a KeyGroupMap.
 * Cases 2, 3, 5 and 7 and the default record a screen name through the screen's tracker and return
 * UnitValue.VALUE. Case 4 logs a deserialization error and case 6 calls onAction, and both return
 * null. A kind and payload that do not match make invoke throw ClassCastException.
 */
package app.ui;

import app.actions.ActionTarget;
import app.car.favorites.FavoritesScreen;
import app.car.session.StationDetailsScreen;
import app.carsearch2.PlaceSearchScreen;
import app.collections.EmptyArrays;
import app.collections.MultiValueHolder;
import app.collections.SlotMap;
import app.core.UnitValue;
import app.coroutines2.CompositeKey;
import app.coroutines2.GroupKeyInfo;
import app.coroutines2.PendingGroups;
import app.filters.FilterActionCallbacks;
import app.functions.NoArgLambda;
import app.graphics.Color2;
import app.graphics.ColorUtils;
import app.groups.KeyGroupMap;
import app.json.JsonPayload;
import app.retry2.FilterListScreen;
import app.storage.BuilderUtils;
import app.support2.Easings;
import com.urbanairship.UALog;
import nearbystations.NearbyStationsScreen;

import java.util.ArrayList;

public final class NavigationAction implements NoArgLambda {
    public final Object payload;
    public final int kind;

    /**
     * Kind 8 or higher, or any negative value, falls to the default branch, which expects a
     * NearbyStationsScreen payload.
     */
    public NavigationAction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: {
                SliderParams spec = (SliderParams) payload;
                ColorRange texts = spec.style;
                // The blend fraction is the standard easing curve evaluated at 0, applied between
                // the style's start and end colours.
                long textColor = ColorUtils.blend(texts.start, texts.end, Easings.standard.transform(0f));
                return new Color2(textColor);
            }
            case 1: {
                PendingGroups listOps = (PendingGroups) payload;
                ArrayList list = listOps.keyInfos;
                int size = list.size();
                // The map is presized to the number of entries, which is the most distinct keys it
                // can receive.
                SlotMap map = new SlotMap(size);
                int n = list.size();
                // groups the entries by key; entries sharing a key are collected in one holder
                for (int i = 0; i < n; i++) {
                    Object value;
                    GroupKeyInfo entry = (GroupKeyInfo) list.get(i);
                    value = entry;
                    // Entries with an object key are stored under a CompositeKey of the int key
                    // and that object. Otherwise the boxed int key is used, so the same int paired
                    // with different object keys lands in different groups.
                    Object storeKey = entry.objectKey;
                    int id = entry.key;
                    if (storeKey != null) {
                        storeKey = new CompositeKey(id, entry.objectKey);
                    } else {
                        storeKey = Integer.valueOf(id);
                    }
                    // A negative result means the key is absent, and ~idx is the slot to write
                    // into. For example, idx = -3 writes to slot 2.
                    int idx = map.findSlot(storeKey);
                    int newIndex = idx < 0 ? 1 : 0;
                    Object existing = newIndex != 0 ? null : map.values[idx];
                    // The first repeat of a key wraps the stored entry and the new one into a
                    // MultiValueHolder of capacity 2, and later repeats are appended to it. For
                    // example, three entries with key 7 end as one holder [e1, e2, e3], while a
                    // key seen once stays a bare GroupKeyInfo.
                    if (existing != null) {
                        if (!(existing instanceof MultiValueHolder)) {
                            Object[] array = EmptyArrays.OBJECTS;
                            MultiValueHolder singleton = new MultiValueHolder(2);
                            singleton.add(existing);
                            singleton.add(value);
                            value = singleton;
                        } else {
                            MultiValueHolder singleton = (MultiValueHolder) existing;
                            singleton.add(value);
                            value = singleton;
                        }
                    }
                    if (newIndex != 0) {
                        int insertion = ~idx;
                        map.keys[insertion] = storeKey;
                        map.values[insertion] = value;
                    } else {
                        map.values[idx] = value;
                    }
                }
                return new KeyGroupMap(map);
            }
            case 2: {
                PlaceSearchScreen screen = (PlaceSearchScreen) payload;
                screen.tracker().trackScreen("SearchScreen");
                return UnitValue.VALUE;
            }
            case 3: {
                StationDetailsScreen screen = (StationDetailsScreen) payload;
                screen.tracker().trackScreen("PointOfInterestsScreen");
                return UnitValue.VALUE;
            }
            case 4: {
                JsonPayload json = (JsonPayload) payload;
                // This branch returns null rather than UnitValue.VALUE.
                UALog.e(BuilderUtils.concatWithObject("Unable to deserialize notification channel: ", json));
                return null;
            }
            case 5: {
                FavoritesScreen screen = (FavoritesScreen) payload;
                screen.tracker().trackScreen("PointOfInterestsScreen");
                return UnitValue.VALUE;
            }
            case 6: {
                FilterActionCallbacks callbacks = (FilterActionCallbacks) payload;
                callbacks.onAction();
                return null;
            }
            case 7: {
                FilterListScreen screen = (FilterListScreen) payload;
                screen.tracker().trackScreen("PointOfInterestsScreen");
                return UnitValue.VALUE;
            }
            default: {
                NearbyStationsScreen screen = (NearbyStationsScreen) payload;
                screen.tracker().trackScreen("PointOfInterestsScreen");
                return UnitValue.VALUE;
            }
        }
    }

    /**
     * This constructor sets kind to 6 whatever value is passed, so invoke always calls onAction.
     * The payload cast requires the callbacks object to also be an ActionTarget.
     */
    public NavigationAction(FilterActionCallbacks callbacks, int kind) {
        this.kind = 6;
        this.payload = (ActionTarget) callbacks;
    }
}
