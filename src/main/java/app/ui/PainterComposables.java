/*
 * Two restartable composables draw either a painter or a vector icon inside a box. drawIcon works
 * out its own change bits and defaults, turns the icon into a painter through
 * VectorPainters.painterFor, and hands off to drawPainter with remapped flags. drawPainter fills
 * in per-parameter change bits and resolves the default modifier and the colour from
 * DefaultStyleHolder. It caches a tint filter and a semantics description in composition slots,
 * adds a default size when the painter reports no usable intrinsic size, and paints into
 * Boxes.box. Each function attaches a DelegatingLambda to its restart scope so the call can be
 * replayed with its original flags.
 */
package app.ui;

import app.coroutines2.ComposeHost;
import app.coroutines2.ComposeHostImpl;
import app.coroutines2.ComposerEmpty;
import app.coroutines2.ComposerEmpty2;
import app.coroutines2.Disposable;
import app.draw.PainterModifiers;
import app.geometry2.Size2;
import app.graphics.Color2;
import app.graphics.ColorFilterWrapper;
import app.graphics.TintFilter;
import app.layout2.Boxes;
import app.layout2.Sizing;
import app.painter.FilterState;
import app.scale.ScaleModes;
import app.semantics.SemanticsModifiers;
import app.tokens.IconTokens;
import app.vector.VectorIcon;
import app.vector.VectorPainters;
import kotlin.jvm.functions.Function1;
import predicate.util.Modifier2;
import predicate.util.ModifierCompanion;

public abstract class PainterComposables {

    /**
     * An empty modifier sized to IconTokens.size, used whenever the painter gives no usable
     * intrinsic size.
     */
    public static final Modifier2 defaultModifier = Sizing.withSize(ModifierCompanion.EMPTY, IconTokens.size);

    public static final void drawPainter(
            FilterState painter,
            String contentDescription,
            Modifier2 modifier,
            long colour,
            ComposeHost composer,
            int changedFlags,
            int defaultsFlags
    ) {
        ComposeHostImpl group = (ComposeHostImpl) composer;
        group.openRestartGroup(-2142239481);
        // Each parameter has its own bit field in changed: painter 2/4, description 16/32,
        // modifier 128/256 and colour 1024/2048, with the higher value meaning changed. A field
        // the caller already filled is kept. An empty field is filled by asking the composer; for
        // example, a new description with changedFlags 0 sets 32.
        int changed = changedFlags;
        if ((changedFlags & 6) == 0) {
            changed |= group.instanceChanged(painter) ? 4 : 2;
        }
        if ((changedFlags & 48) == 0) {
            changed |= group.valueChanged(contentDescription) ? 32 : 16;
        }
        // A defaulted modifier sets both modifier bits (384) without asking the composer.
        if ((defaultsFlags & 4) != 0) {
            changed |= 384;
        } else if ((changedFlags & 384) == 0) {
            changed |= group.valueChanged(modifier) ? 256 : 128;
        }
        if ((changedFlags & 3072) == 0) {
            // A defaulted colour gets 1024 without comparison, because the value passed in is
            // replaced below.
            changed |= (defaultsFlags & 8) == 0 && group.longChanged(colour) ? 2048 : 1024;
        }
        // The mask 1171 picks bit 0 plus the low bit of each of the four fields. The result equals
        // 1170 only when all four fields hold their lower value and bit 0 is clear, and only then
        // is the second argument false.
        if (group.shouldCompose(changed & 1, (changed & 1171) != 1170)) {
            group.openDefaults();
            Modifier2 sizeModifier = ModifierCompanion.EMPTY;
            if ((changedFlags & 1) == 0 || group.defaultsStale()) {
                if ((defaultsFlags & 4) != 0) {
                    modifier = ModifierCompanion.EMPTY;
                }
                if ((defaultsFlags & 8) != 0) {
                    colour = ((Color2) group.readLocal(DefaultStyleHolder.defaultStyle)).value;
                    // -7169 is ~7168, which clears the colour field. A colour read from the local
                    // therefore counts as unknown and is compared again below.
                    changed &= -7169;
                }
            } else {
                group.skipRest();
                if ((defaultsFlags & 8) != 0) {
                    changed &= -7169;
                }
            }
            group.closeDefaults();
            // The colour is compared only when its field is empty. A cleared field gives 0 ^ 3072
            // = 3072 > 2048, so longChanged runs. A field of 1024 gives 2048 and 3072 gives 0, so
            // no comparison happens. A field of exactly 2048 sets forceColor instead.
            boolean changedColor = ((changed & 7168) ^ 3072) > 2048 && group.longChanged(colour);
            boolean forceColor = (changed & 3072) == 2048;
            Object slot = group.slotValue();
            ComposerEmpty empty = ComposerEmpty2.EMPTY;
            if (changedColor || forceColor || slot == empty) {
                // an unspecified colour means no tint
                Object newSlot = !Color2.same(colour, Color2.UNSPECIFIED) ? new TintFilter(colour, 5) : null;
                group.storeSlot(newSlot);
                slot = newSlot;
            }
            ColorFilterWrapper tint = (ColorFilterWrapper) slot;
            Modifier2 describeModifier;
            // Each branch opens its own keyed group, so the slot holding the description lambda
            // exists only inside the non-null group.
            if (contentDescription != null) {
                group.openGroup(-536990979);
                // The description lambda is rebuilt when the description field says changed (32)
                // or the slot is still empty.
                boolean changedDesc = (changed & 112) == 32;
                Object lambda = group.slotValue();
                if (changedDesc || lambda == empty) {
                    lambda = new ChargingStatus(contentDescription, 6);
                    group.storeSlot(lambda);
                }
                describeModifier = SemanticsModifiers.describe(ModifierCompanion.EMPTY, false, (Function1) lambda);
                group.closeGroup(false);
            } else {
                group.openGroup(-536832197);
                group.closeGroup(false);
                describeModifier = ModifierCompanion.EMPTY;
            }
            // painters without a usable intrinsic size get the default size
            long size = painter.getIntrinsicSize_NH_jbRc();
            // A size equal to this packed constant counts as no intrinsic size and gets the
            // default size.
            boolean hasSize = !Size2.isSameSize(size, 0x7FC000007FC00000L);
            if (hasSize) {
                long size2 = painter.getIntrinsicSize_NH_jbRc();
                // Width is the high 32 bits and height the low 32 bits, read as float bit
                // patterns. The default size applies only when both are infinite; one infinite
                // side keeps the caller's sizing.
                float w = Float.intBitsToFloat((int) (size2 >> 32));
                boolean infiniteW = Float.isInfinite(w);
                float h = Float.intBitsToFloat((int) (size2 & 0xFFFFFFFFL));
                boolean infiniteH = Float.isInfinite(h);
                if (infiniteW && infiniteH) {
                    sizeModifier = defaultModifier;
                }
            } else {
                sizeModifier = defaultModifier;
            }
            Modifier2 chain = describeModifier;

            // The order is the caller's modifier, then the size, then painting with the tint, then
            // the description.
            Modifier2 merged = modifier.chain(sizeModifier);
            Modifier2 painterMod = PainterModifiers.paintWith(merged, painter, null, ScaleModes.standard, 0f, tint, 22);
            Boxes.box(painterMod.chain(chain), group, 0);
        } else {
            group.skipRest();
        }

        Disposable scope = group.closeRestartGroup();
        if (scope != null) {
            // The replay uses the original changedFlags and defaultsFlags, together with the
            // modifier and colour as resolved in this pass.
            scope.onRecompose = new DelegatingLambda(painter, contentDescription, modifier, colour, changedFlags, defaultsFlags, 0);
        }
    }

    public static final void drawIcon(
            VectorIcon icon,
            String contentDescription,
            Modifier2 modifier,
            long colour,
            ComposeHost composer,
            int changedFlags,
            int defaultsFlags
    ) {
        ComposeHostImpl group = (ComposeHostImpl) composer;
        group.openRestartGroup(-126890956);
        // Unlike drawPainter, the icon, modifier and colour are compared here without checking
        // whether the caller already filled their fields.
        int changed = changedFlags | (group.valueChanged(icon) ? 4 : 2);
        if ((changedFlags & 48) == 0) {
            changed |= group.valueChanged(contentDescription) ? 32 : 16;
        }
        if ((defaultsFlags & 4) != 0) {
            changed |= 384;
        } else {
            changed |= group.valueChanged(modifier) ? 256 : 128;
        }
        if ((defaultsFlags & 8) == 0 && group.longChanged(colour)) {
            changed |= 2048;
        } else {
            changed |= 1024;
        }
        Modifier2 adjusted = modifier;

        if (group.shouldCompose(changed & 1, (changed & 1171) != 1170)) {
            group.openDefaults();
            if ((changedFlags & 1) == 0 || group.defaultsStale()) {
                if ((defaultsFlags & 4) != 0) {
                    adjusted = ModifierCompanion.EMPTY;
                }
                if ((defaultsFlags & 8) != 0) {
                    colour = ((Color2) group.readLocal(DefaultStyleHolder.defaultStyle)).value;
                    changed &= -7169;
                }
            } else {
                group.skipRest();
                if ((defaultsFlags & 8) != 0) {
                    changed &= -7169;
                }
            }
            group.closeDefaults();
            FilterState effectivePainter = VectorPainters.painterFor(icon, group);
            // Passing 8 leaves drawPainter's painter field (mask 6) empty, so drawPainter compares
            // the built painter itself. Bit 0 is clear and defaultsFlags is 0, so drawPainter
            // keeps the modifier and colour resolved here.
            drawPainter(effectivePainter, contentDescription, adjusted, colour, group, (changed & 112) | 8 | (changed & 896) | (changed & 7168), 0);
        } else {
            group.skipRest();
        }

        Disposable scope = group.closeRestartGroup();
        if (scope != null) {
            scope.onRecompose = new DelegatingLambda(icon, contentDescription, adjusted, colour, changedFlags, defaultsFlags, 1);
        }
    }

}
