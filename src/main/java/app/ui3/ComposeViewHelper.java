/*
 * Installs Compose content as an activity's content view. If a ComposeView is already the first
 * child of the content frame, it is reused and given the new content. Otherwise a new one is
 * created. Before that new view is attached, the activity is registered as the decor view's
 * lifecycle, ViewModel store and saved-state registry owner wherever none is set, so the
 * composition can find them in the view tree.
 */
package app.ui3;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.compose.runtime.Composer;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;

import androidx.activity.ComponentActivity;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ComposeViewHelper {
    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used for both width and height.
     */
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

    public static void setComposeContent(ComponentActivity activity, Function2<? super Composer, ? super Integer, Unit> content) {
        // Only the first child of android.R.id.content is checked, so any other layout there leads
        // to a new ComposeView replacing the content.
        View childAt = ((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0);
        ComposeView existing;
        if (childAt instanceof ComposeView) {
            existing = (ComposeView) childAt;
        } else {
            existing = null;
        }
        if (existing != null) {
            existing.setParentCompositionContext(null);
            existing.setContent(content);
            return;
        }
        ComposeView created = new ComposeView(activity);
        created.setParentCompositionContext(null);
        created.setContent(content);
        View decorView = activity.getWindow().getDecorView();
        // Attach the activity as view tree owner where none is set yet.
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            ViewTreeLifecycleOwner.set(decorView, activity);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            ViewTreeViewModelStoreOwner.set(decorView, activity);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            ViewTreeSavedStateRegistryOwner.set(decorView, activity);
        }
        // The content view is set last, after the owners are registered, so the view attaches with
        // them already present.
        activity.setContentView(created, WRAP_CONTENT_PARAMS);
    }
}
