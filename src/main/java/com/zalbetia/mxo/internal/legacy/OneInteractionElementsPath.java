/*
 * Keeps, per interaction id, a weak reference to the interaction's root view and a path-keyed map
 * of ElementItem nodes read from that view tree, and answers lookups by interaction and path.
 * parse builds the map by walking the views. Views with a resource id name become elements, and
 * collection views (AbsListView or RecyclerView) get one item per child by adapter position.
 * viewInformation tags each element with a short type code and its tap and capture abilities.
 * Tracker injection and removal resolve the paths in a response's trackers against the stored map.
 * addInteraction, removeInteraction and addViewOnScreen replace the map of a whole interaction at
 * once.
 */
package com.zalbetia.mxo.internal.legacy;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.zalbetia.mxo.internal.legacy.highlight.listeners.OneBaseListener;
import com.zalbetia.mxo.internal.legacy.highlight.listeners.OneOnItemClickListener;
import com.zalbetia.mxo.internal.legacy.utils.CollectionViewUtils;
import com.zalbetia.mxo.internal.legacy.utils.ElementItem;
import com.zalbetia.mxo.internal.legacy.utils.ElementPathHelper;
import com.zalbetia.mxo.internal.legacy.utils.ViewInformation;
import com.zalbetia.mxo.internal.runtime.InteractionIdHelper;
import com.zalbetia.mxo.internal.runtime.interaction.InteractionsRuntimeWebCache;
import com.zalbetia.mxo.internal.runtime.interaction.objects.BaseResponse;
import com.zalbetia.mxo.internal.runtime.interaction.objects.Trackers;
import com.zalbetia.mxo.internal.services.ServiceFactoryLegacyDeclarationsKt;
import com.zalbetia.mxo.internal.services.ServiceLocator;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The element paths of the interactions on screen: each interaction's root view, under which the
 * paths of its elements (capture and tracking points) are looked up. An element's path is its
 * parent's path and its view's id name (/MainActivity/charge_button); a collection item's segment
 * is its short name and position (/MainActivity/list/LI3).
 */
public class OneInteractionElementsPath {

    /**
     * The static parser calls parseNewCollectionViewItem on this instance, which reads no instance
     * state.
     */
    private static final OneInteractionElementsPath INSTANCE = new OneInteractionElementsPath();

    /**
     * Weak references let a closed screen's views be collected; getInteractionRootView then
     * returns null.
     */
    private final Map<String, WeakReference<View>> interactionRootViews = new ConcurrentHashMap<>();
    /**
     * Per interaction, every element by its path, plus the root element stored under the
     * interaction id itself (see parse).
     */
    private final Map<String, ArrayMap<String, ElementItem>> elementMappings = new ConcurrentHashMap<>();

    public static OneInteractionElementsPath getInstance() {
        return INSTANCE;
    }

    public void addInteraction(String interactionId, View interactionRootView) {
        if (interactionId != null && interactionRootView != null) {
            // Both maps are replaced together; a second add for the same id discards the earlier
            // tree.
            interactionRootViews.put(interactionId, new WeakReference<>(interactionRootView));
            elementMappings.put(interactionId, parse(interactionId, interactionRootView));
        }
    }

    public void removeInteraction(String interactionId, View interactionRootView) {
        // A null id is ignored; otherwise both the root and its element map are dropped.
        if (interactionId != null) {
            interactionRootViews.remove(interactionId);
            elementMappings.remove(interactionId);
        }
    }

    /** The root view of an interaction on screen, or null. */
    public View getInteractionRootView(String interactionId) {
        WeakReference<View> view = interactionId == null ? null : interactionRootViews.get(interactionId);
        return view == null ? null : view.get();
    }

    /** The elements of an interaction on screen by path, or null. */
    public ArrayMap<String, ElementItem> getPathElementItemMapping(String interactionId) {
        return interactionId == null ? null : elementMappings.get(interactionId);
    }

    /** A view added under an interaction on screen: its interaction's elements are read again. */
    public void addViewOnScreen(View parent, View child) {
        for (Map.Entry<String, WeakReference<View>> root : interactionRootViews.entrySet()) {
            // Walks up from the added child through its View parents, stopping when a parent is
            // not a View. If the child sits under a stored root, that interaction is parsed again
            // from its root, not just the new subtree. Every root is checked, so nested
            // interactions are all refreshed.
            for (View view = child; view != null; view = view.getParent() instanceof View ? (View) view.getParent() : null) {
                if (view == root.getValue().get()) {
                    elementMappings.put(root.getKey(), parse(root.getKey(), view));
                    break;
                }
            }
        }
    }

    /** Hooks the response's tracking points into the elements they name (item taps of lists). */
    public void injectTrackers(String interactionId, BaseResponse response) {
        for (ElementItem element : trackerElements(interactionId, response)) {
            // Only AdapterView elements get the item-click hook; other matched elements are
            // skipped.
            if (element.getElementView() instanceof AdapterView) {
                OneOnItemClickListener.setOneOnItemClickListener(element);
            }
        }
    }

    public void removeSingleTrackingPointEventListeners(String interactionId, BaseResponse response) {
        for (ElementItem element : trackerElements(interactionId, response)) {
            // Removal ejects hooks from every matched element, whatever its view type.
            OneBaseListener.ejectTrackingPoint(element.getElementView());
        }
    }

    /** A collection item that came on screen gets the tracking points of its interaction's response. */
    public void handleElementItemTrackingPointsOnAdd(ElementItem element) {
        // The cached track response for the item's interaction name supplies the trackers; with no
        // cache, element or response, nothing happens.
        InteractionsRuntimeWebCache cache = ServiceFactoryLegacyDeclarationsKt.getInteractionsRuntimeWebCache(ServiceLocator.getInstance());
        BaseResponse response = element == null || cache == null ? null : cache.getCachedTrackInteractionResponse(element.getInteractionName());
        if (response != null) {
            injectTrackers(element.getInteractionName(), response);
        }
    }

    public ElementItem parseNewCollectionViewItem(ElementItem collectionViewElement, String interactionPath, View view, int index,
                                                  ArrayMap<String, ElementItem> elementsMapping, ElementItem parentElement,
                                                  String shortName, String viewName) {
        // Items nest under parentElement when one is given, otherwise directly under the
        // collection view; for example parent /Cart/rv, shortName LI and index 0 give
        // /Cart/rv/LI0.
        ElementItem parent = parentElement != null ? parentElement : collectionViewElement;
        ElementItem item = new ElementItem(view, parent.getPath() + "/" + shortName + index, interactionPath, parent);
        item.setViewInformation(new ViewInformation(shortName, true, true, true, true));
        parent.addChildElement(item);
        elementsMapping.put(item.getPath(), item);
        // The item's own subtree is read beneath it, so a child with id name title gets
        // /Cart/rv/LI0/title.
        addElements(item, view, interactionPath, elementsMapping);
        return item;
    }

    public ElementItem findCollectionViewChildElement(ElementItem collectionViewElement, int index, ArrayMap<String, ElementItem> elementsMapping) {
        for (ElementItem child : collectionViewElement.getChildren()) {
            // Returns the first child whose path equals the collection path plus its short name
            // and the index, or null.
            String shortName = child.getViewInformation() == null ? "" : child.getViewInformation().getShortName();
            if (child.getPath().equals(collectionViewElement.getPath() + "/" + shortName + index)) {
                return child;
            }
        }
        return null;
    }

    public void removeCollectionViewItem(ElementItem collectionViewElement, ElementItem child, String interactionPath,
                                         ArrayMap<String, ElementItem> elementsMapping) {
        // The child is detached from the collection, and its whole subtree leaves the mapping,
        // with tracking hooks ejected from each view.
        collectionViewElement.removeChild(child);
        removeElements(child, elementsMapping);
    }

    /** True when the view holds an element that a tracking or capture point can name. */
    public static boolean interactionContainsTrackableElements(String interactionPath, View view) {
        if (view == null) {
            return false;
        }
        // The root never counts: the result is true only when some element below it, an id-named
        // view or a collection item, is clickable, an AdapterView, a CompoundButton, an EditText
        // or a ProgressBar.
        for (ElementItem element : parse(interactionPath, view).values()) {
            View elementView = element.getElementView();
            if (elementView != view && (elementView.isClickable() || elementView instanceof AdapterView
                    || elementView instanceof CompoundButton || elementView instanceof EditText || elementView instanceof ProgressBar)) {
                return true;
            }
        }
        return false;
    }

    public static boolean interactionContainsCollectionViewElements(View view) {
        return containsView(view, v -> CollectionViewUtils.isAbsListView(v) || CollectionViewUtils.isRecycler(v));
    }

    public static boolean viewContainsWebViewElements(View view) {
        return containsView(view, v -> v instanceof WebView);
    }

    /** The activity's own interaction: the path of its screen (/StartActivity). */
    public static boolean isActivityInteraction(Activity activity, String interactionPath) {
        // Compares the path generated for the activity itself, with a null view, against the given
        // path.
        return activity != null && InteractionIdHelper.generateInteractionPathForView(activity, null).equals(interactionPath);
    }

    /** A screen's interaction has one segment (/StartActivity); a fragment's has more. */
    public static boolean isActivityInteraction(String interactionPath) {
        // For example, /StartActivity has its last slash at 0 and passes; /StartActivity/frag has
        // it at 14 and fails; a lone / fails the length check.
        return interactionPath != null && interactionPath.length() > 1 && interactionPath.lastIndexOf('/') == 0;
    }

    /** The element with this path in the tree that the given element belongs to, or null. */
    public static ElementItem findMatchingElement(String path, ElementItem elementItem) {
        // Climbs the parent links to the tree root, then searches from there by path. A null path
        // returns the root itself, and a null element returns null.
        ElementItem root = elementItem;
        while (root != null && root.getParentElement() != null) {
            root = root.getParentElement();
        }
        return root == null || path == null ? root : ElementPathHelper.findElementByPath(root, path);
    }

    private static boolean containsView(View view, java.util.function.Predicate<View> test) {
        if (view == null) {
            return false;
        }
        // Depth-first and pre-order: the view itself is tested before its children, and the first
        // hit ends the search.
        if (test.test(view)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (containsView(((ViewGroup) view).getChildAt(i), test)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Trackers whose path is not in the stored map, or whose element has no view, are skipped; a
     * missing map, response or tracker list yields an empty list.
     */
    private java.util.List<ElementItem> trackerElements(String interactionId, BaseResponse response) {
        java.util.List<ElementItem> elements = new java.util.ArrayList<>();
        ArrayMap<String, ElementItem> mapping = getPathElementItemMapping(interactionId);
        if (mapping != null && response != null && response.getTrackers() != null) {
            for (Trackers tracker : response.getTrackers()) {
                ElementItem element = mapping.get(tracker.getPath());
                if (element != null && element.getElementView() != null) {
                    elements.add(element);
                }
            }
        }
        return elements;
    }

    /** The interaction's element tree as last read, or null. */
    public ElementItem getInteractionElementItem(String interactionName) {
        ArrayMap<String, ElementItem> mapping = getPathElementItemMapping(interactionName);
        // parse stores the root element under the interaction name, so this returns the top of the
        // tree.
        return mapping == null ? null : mapping.get(interactionName);
    }

    /** The element at the path in the interactions on screen as last read, or null. */
    public ElementItem getElementByPath(String path) {
        // Searches the map of every interaction; if two interactions hold the same path, which one
        // is returned depends on the map's iteration order.
        for (ArrayMap<String, ElementItem> mapping : elementMappings.values()) {
            ElementItem element = mapping.get(path);
            if (element != null) {
                return element;
            }
        }
        return null;
    }

    /** The element at the path in the interaction, read now from its views on screen. */
    public ElementItem getElementByPath(String interactionName, String path) {
        View root = getInteractionRootView(interactionName);
        // Parses afresh while the root view is alive, so views added since the last read are
        // found; the fresh result is not stored. Without a live root it falls back to the stored
        // map.
        ArrayMap<String, ElementItem> mapping = root != null ? parse(interactionName, root) : getPathElementItemMapping(interactionName);
        return mapping == null ? null : mapping.get(path);
    }

    /**
     * Reads the interaction's views: the interaction goes into interactionsMap under its name, its
     * elements into elementItemMap under their paths.
     */
    public void parseInteractionElements(String interactionName, View root, ArrayMap<String, ElementItem> elementItemMap,
                                         ArrayMap<String, ElementItem> groupMap, ArrayMap<String, ElementItem> interactionsMap) {
        ArrayMap<String, ElementItem> elements = parse(interactionName, root);
        // The root element leaves the element map and goes into interactionsMap, so elementItemMap
        // receives only the elements below the root.
        interactionsMap.put(interactionName, elements.remove(interactionName));
        elementItemMap.putAll((Map<String, ElementItem>) elements);
    }

    /** Reads a view below the parent element (an action bar outside the interaction's views). */
    public ElementItem parseElements(String interactionName, ElementItem parent, View view, ArrayMap<String, ElementItem> elementItemMap,
                                     ArrayMap<String, ElementItem> groupMap, boolean isListItem) {
        ViewInformation information = viewInformation(view);
        String name = idName(view);
        // The view's id name forms the segment when it has one, otherwise its short type code; an
        // action menu view without an id under /Main becomes /Main/AMV.
        ElementItem element = new ElementItem(view, parent.getPath() + "/" + (name != null ? name : information.getShortName()),
                interactionName, parent);
        element.setViewInformation(information);
        parent.addChildElement(element);
        elementItemMap.put(element.getPath(), element);
        addElements(element, view, interactionName, elementItemMap);
        return element;
    }

    /** What an element of this view can hold: its short name, tap tracking and capture. */
    private static ViewInformation viewInformation(View view) {
        // Checks run in order and the first match wins, so subclasses come before their bases:
        // EditText and CompoundButton before Button, and Button before TextView. Some types match
        // by simple class name, and FloatingActionButton matches by suffix.
        String name = view.getClass().getSimpleName();
        String shortName;
        String captureType = "";
        // Tap starts from whether the view has click listeners and is forced on for the types that
        // are tapped by nature.
        boolean tap = view.hasOnClickListeners();
        if (view instanceof WebView) {
            shortName = "WV";
        } else if (name.equals("DrawerLayout")) {
            shortName = "DL";
        } else if (name.equals("NavigationView")) {
            shortName = "NV";
        } else if (name.endsWith("FloatingActionButton")) {
            shortName = "FAB";
            tap = true;
        } else if (name.equals("ActionMenuView")) {
            shortName = "AMV";
        } else if (name.equals("ActionMenuItemView")) {
            shortName = "AMIV";
            tap = true;
        } else if (name.equals("TabLayout")) {
            shortName = "TAL";
        } else if (name.equals("TabView")) {
            shortName = "TI";
            tap = true;
        } else if (view instanceof RecyclerView) {
            shortName = "RV";
        } else if (view instanceof Spinner) {
            shortName = "SP";
            captureType = "DROP_DOWN";
            tap = true;
        } else if (view instanceof AbsListView) {
            shortName = view instanceof android.widget.GridView ? "GV" : "LV";
            tap = true;
        } else if (view instanceof RatingBar) {
            shortName = "RB";
            tap = true;
        } else if (view instanceof RadioGroup) {
            shortName = "RG";
            tap = true;
        } else if (view instanceof EditText) {
            shortName = "ET";
            captureType = "TEXT_FIELD";
        } else if (view instanceof CompoundButton) {
            shortName = "CB";
            captureType = "CHECKBOX_RADIO";
            tap = true;
        } else if (view instanceof Button) {
            shortName = "B";
            tap = true;
        } else if (view instanceof TextView) {
            shortName = "TV";
            captureType = "DISPLAY_ELEM";
        } else if (view instanceof ImageView) {
            shortName = "IV";
        } else {
            shortName = view instanceof ViewGroup ? "VG" : "V";
        }
        // captured is true for exactly the types above that set a capture type: Spinner, EditText,
        // CompoundButton and TextView.
        boolean captured = !captureType.isEmpty();
        return new ViewInformation(shortName, tap || captured, false, tap, captured, captureType);
    }

    private static ArrayMap<String, ElementItem> parse(String interactionId, View root) {
        ArrayMap<String, ElementItem> elements = new ArrayMap<>();
        // The root element's path is the interaction id itself, so every element path starts with
        // it.
        ElementItem rootElement = new ElementItem(root, interactionId, interactionId);
        rootElement.setViewInformation(viewInformation(root));
        elements.put(interactionId, rootElement);
        addElements(rootElement, root, interactionId, elements);
        return elements;
    }

    /** Views without an id name are no element; their children hang under the nearest element. */
    private static void addElements(ElementItem parent, View view, String interactionId, ArrayMap<String, ElementItem> elements) {
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        // Children of a collection view become numbered items only; none of them is parsed as an
        // id-named element.
        boolean collection = CollectionViewUtils.isAbsListView(view) || CollectionViewUtils.isRecycler(view);
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (collection) {
                int position = CollectionViewUtils.getChildAdapterPosition(view, child);
                // A row with no position, such as one animating out, gets no item.
                if (position != RecyclerView.NO_POSITION) {
                    INSTANCE.parseNewCollectionViewItem(parent, interactionId, child, position, elements, null, "LI", idName(child));
                }
                continue;
            }
            // For example, a layout with no id holding a Button with id buy under /Main gives
            // /Main/buy, with no segment for the layout.
            ElementItem element = parent;
            String name = idName(child);
            if (name != null) {
                element = new ElementItem(child, parent.getPath() + "/" + name, interactionId, parent);
                element.setViewInformation(viewInformation(child));
                parent.addChildElement(element);
                elements.put(element.getPath(), element);
            }
            addElements(element, child, interactionId, elements);
        }
    }

    private static void removeElements(ElementItem element, ArrayMap<String, ElementItem> elements) {
        // Children go first, so the whole subtree leaves the map and loses its tracking hooks
        // before the element itself.
        for (ElementItem child : element.getChildren()) {
            removeElements(child, elements);
        }
        elements.remove(element.getPath());
        OneBaseListener.ejectTrackingPoint(element.getElementView());
    }

    private static String idName(View view) {
        // Views without an id, or whose id has no resource entry, such as a generated id, give
        // null and so form no element.
        if (view.getId() == View.NO_ID) {
            return null;
        }
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (Exception e) {
            return null;
        }
    }
}
