/*
 * Modifier node that also serves as a context node and a semantics node. The static
 * getVisibleBounds asks a provider for raw bounds and shifts them by a layout node's position
 * relative to this node's own layout node. It returns null unless this node is attached, has seen
 * a focus event, and the target node is attached. runScoped runs a coroutine scope block built
 * from this node, the target and the provider, and returns either the suspension marker or Unit.
 */
package coroutine;

import app.context.ContextNode;
import app.focus.FocusState;
import app.geometry2.Rect2;
import app.node.LayoutNode;
import app.node.SemanticsNode;
import app.node.SemanticsUtils;
import app.pointer.RectProvider;
import app.support.SupportState;
import app.ui.CoroutineScopeBlock;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.CoroutineScopeKt;

import predicate.util.ModifierNodeBase;

import unnamed.TaggedAction;

public final class ResultCoordinator extends ModifierNodeBase implements ContextNode, SemanticsNode {
    public SupportState support;
    public boolean attached;

    public static final Rect2 getVisibleBounds(ResultCoordinator resultCoordinator, LayoutNode node, RectProvider rectProvider) {
        // Both the inherited attachment flag and the focus flag must be set; otherwise the
        // provider is never invoked and the result is null.
        if (resultCoordinator.isAttached && resultCoordinator.attached) {
            LayoutNode rootCandidate = SemanticsUtils.findLayoutNode(resultCoordinator);
            // Clearing node here makes the next check fail, so a detached target yields null
            // without calling the provider.
            if (!node.getLayoutState().isAttached) {
                node = null;
            }
            if (node != null) {
                Rect2 rawBounds = (Rect2) rectProvider.invoke();
                // A provider that returns null also yields null.
                if (rawBounds != null) {
                    // The raw rectangle is moved by the packed offset of node measured from
                    // rootCandidate, with the false flag passed through to localPositionOf.
                    return rawBounds.translateOffset(rootCandidate.localPositionOf(node, false).getPackedOffset());
                }
            }
        }
        return null;
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final void onFocusEvent(FocusState focusState) {
        // Any focus event sets this flag, and nothing in this class clears it.
        this.attached = true;
    }

    @Override
    public final Object runScoped(LayoutNode node, RectProvider rectProvider, ContinuationImpl continuation) {
        TaggedAction taggedAction = new TaggedAction(this, 14, node, rectProvider);
        Object coroutineScope = CoroutineScopeKt.coroutineScope(new CoroutineScopeBlock(this, node, rectProvider, taggedAction, null, 4), continuation);
        // The suspension marker must be returned unchanged so the caller suspends too; if the
        // scope finishes without suspending, its value is dropped and Unit is returned.
        if (coroutineScope == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return coroutineScope;
        }
        return Unit.INSTANCE;
    }
}
