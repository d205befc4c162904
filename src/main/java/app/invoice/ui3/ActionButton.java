/*
 * Draws a centred column that holds either a progress bar or a tinted icon, with a padded text
 * label below it, and makes the column clickable when an action is given. The composer calls
 * invoke with a changed-flags integer, and when it reports nothing to do the whole group is
 * skipped. The click wrapper is remembered across runs. The column node is created on first
 * insertion and reused afterwards, and its measure policy, context, key hash and modifier are set
 * on each run before the children are emitted.
 */
package app.invoice.ui3;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.ui.PainterComposables;
import app.ui.ProgressKt;
import app.ui.TextComposables;

import app.coroutines2.Composer;
import app.coroutines2.ComposerEmpty2;
import app.coroutines2.ComposerImpl;
import app.coroutines2.ComposerKt;
import app.coroutines2.CompositionContext;

import app.coroutines5.ClickableKt;

import app.layout2.Arrangement;
import app.layout2.ColumnKt;
import app.layout2.LayoutPolicy;
import app.layout2.PaddingKt;
import app.layout2.SizeKt;

import app.navstate.TextStyle;

import app.theme.AppThemeKt;

import app.ui.screens2.ScreenComposablesKt;

import app.viewutil.ViewUtils;

import address.search.ClickActionWrapper;

import com.bravara.ev.R;

import app.painter.FilterState;

import partner.PrineNo;

import predicate.util.Alignment;
import predicate.util.ComposedModifier;
import predicate.util.HorizontalAlignment;
import predicate.util.Modifier2;
import predicate.util.ModifierCompanion;

import app.function.Function0;
import app.function.Function2;

import app.node.Animations;
import app.node.ComposeNodeFactory;
import app.node.ComposeNodeSetters;

import ui.theme.PartnerColors;

import app.core.Unit;

/**
 * Captures every argument of the button, so the composer can later call it as a two-argument
 * function of composer and changed flags.
 */
public final class ActionButton implements Function2 {
    public final Function0 onClick;
    public final Modifier2 modifier;
    public final boolean enabled;
    /**
     * Drawable resource id, painted only in the icon branch and tinted with iconTint.
     */
    public final int iconRes;
    public final long iconTint;
    /**
     * Dimension resource id for the label's top padding, read through dimensionResource on every
     * run that is not skipped.
     */
    public final int topPaddingRes;
    public final String text;
    public final long textColor;
    public final TextStyle textStyle;

    public ActionButton(Function0 function0, Modifier2 modifier, boolean z, int i, long j, int i2, String str, long j2, TextStyle textStyle) {
        this.onClick = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.iconRes = i;
        this.iconTint = j;
        this.topPaddingRes = i2;
        this.text = str;
        this.textColor = j2;
        this.textStyle = textStyle;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        // The low two bits of the flags decide whether there may be work: a value of 2 there marks
        // the call as unchanged, so shouldExecute may let it skip.
        boolean dirty = (intValue & 3) != 2;
        int forceFlag = intValue & 1;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        if (composerImpl.shouldExecute(forceFlag, dirty)) {
            Function0 function0 = this.onClick;
            Modifier2 modifier = this.modifier;
            Integer progressColor = null;
            // Without an action the column keeps the plain modifier. The two branches open groups
            // with different keys, so their remembered slots are kept apart.
            if (function0 == null) {
                composerImpl.startReplaceableGroup(-623037566);
            } else {
                composerImpl.startReplaceableGroup(-623036808);
                boolean changed = composerImpl.changed(function0);
                Object rememberedValue = composerImpl.rememberedValue();
                // The wrapper is rebuilt only when onClick differs from the last run or nothing
                // has been stored yet, so a stable action keeps the same click handler instance.
                if (changed || rememberedValue == ComposerEmpty2.Empty) {
                    rememberedValue = new ClickActionWrapper(16, function0);
                    composerImpl.updateRememberedValue(rememberedValue);
                }
                modifier = ClickableKt.clickable(modifier, false, null, (Function0) rememberedValue, 15);
            }
            // Closes whichever of the two replaceable groups was opened above.
            composerImpl.endGroup(false);
            HorizontalAlignment alignment = Alignment.CENTER_HORIZONTALLY;
            LayoutPolicy layoutPolicy = ColumnKt.columnMeasurePolicy(Arrangement.CENTER, alignment, composerImpl, 54);
            int hashCode = Long.hashCode(composerImpl.compositeKeyHash);
            CompositionContext currentCompositionContext = composerImpl.getCurrentCompositionContext();
            Modifier2 materialize = ComposedModifier.materialize(composerImpl, modifier);
            Animations.Companion.getClass();
            ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.Constructor;
            composerImpl.startReusableNode();
            // On first composition a new layout node is created, and on later runs the existing
            // one is reused. The setters below then update that node in place.
            if (composerImpl.inserting) {
                composerImpl.createNode(composeNodeFactory);
            } else {
                composerImpl.useNode();
            }
            ComposerKt.set(composerImpl, layoutPolicy, ComposeNodeSetters.setMeasurePolicy);
            ComposerKt.set(composerImpl, currentCompositionContext, ComposeNodeSetters.setCompositionContext);
            ComposerKt.setKeyHash(composerImpl, hashCode, ComposeNodeSetters.setCompositeKeyHash);
            ComposerKt.runUpdate(composerImpl, ComposeNodeSetters.applyUpdate);
            ComposerKt.set(composerImpl, materialize, ComposeNodeSetters.setModifier);
            ModifierCompanion companion = ModifierCompanion.INSTANCE;
            // When enabled is true, a progress indicator replaces the icon. Both branches size
            // their content with the same button-size dimension, so the height is the same either
            // way.
            if (this.enabled) {
                composerImpl.startReplaceableGroup(-1430152151);
                Modifier2 sizeWithHeight = SizeKt.sizeWithHeight(companion, PrimitiveResources_androidKt.dimensionResource(R.dimen.details_bottom_sheet_button_default_size, composerImpl, 0));
                PrineNo prineNo = (PrineNo) composerImpl.consume(AppThemeKt.prineNoLocal);
                // The colour stays null when no theme value is provided or it has no partner
                // colours, and that null is handed to toColorLong as is.
                if (prineNo != null) {
                    PartnerColors partnerColors = prineNo.partnerColors;
                    if (partnerColors != null) {
                        progressColor = partnerColors.surface.value;
                    }
                }
                ProgressKt.LinearProgress(sizeWithHeight, ViewUtils.toColorLong(progressColor), PrimitiveResources_androidKt.dimensionResource(R.dimen.default_button_progress_width, composerImpl, 0), 0L, 0, 0.0F, composerImpl, 0, 56);
                composerImpl.endGroup(false);
            } else {
                composerImpl.startReplaceableGroup(-1429729249);
                Modifier2 sizeWithHeight = SizeKt.sizeWithHeight(companion, PrimitiveResources_androidKt.dimensionResource(R.dimen.details_bottom_sheet_button_default_size, composerImpl, 0));
                FilterState painter = ScreenComposablesKt.painterResource(this.iconRes, composerImpl, 0);
                int flags = FilterState.$stable | 0x30;
                // The icon gets an empty content description.
                PainterComposables.Icon(painter, "", sizeWithHeight, this.iconTint, composerImpl, flags, 0);
                composerImpl.endGroup(false);
            }
            // Only the top padding is set, and start, end and bottom stay at zero.
            Modifier2 textPadding = PaddingKt.padding(companion, 0.0F, PrimitiveResources_androidKt.dimensionResource(this.topPaddingRes, composerImpl, 0), 0.0F, 0.0F, 13);
            TextComposables.Text(this.text, textPadding, this.textColor, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, this.textStyle, composerImpl, 0, 0, 131064);
            // Closes the column node group that was opened before its children.
            composerImpl.endGroup(true);
        } else {
            // Nothing is emitted again, and the composer keeps what the previous run produced for
            // this group.
            composerImpl.skipToGroupEnd();
        }
        return Unit.instance;
    }
}
