/*
 * Serves as one of two three-argument composable bodies, chosen by the constructor. Variant 0 runs
 * a supplied composable, lays out a fixed-size element, then draws a drop-down arrow icon whose
 * rotation and label follow the boolean. Variant 1 delegates to SliderImpl.drawSlider with the
 * stored thumb content. The arrow vector is built once and kept in SettingsContent.cachedIcon, so
 * later calls reuse it.
 */
package app.ui;

import app.charge.ui.SettingsContent;
import app.coroutines2.Composer;
import app.coroutines2.ComposerImpl;
import app.layout2.ContentScope;
import app.layout2.LocalsResolver;
import app.layout2.SizeKt;
import com.bravara.ev.R;
import draw.Rotation;
import graphics.Color2;
import graphics.SolidColor;
import java.util.ArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import lambda.ComposableLambda;
import predicate.util.ModifierCompanion;
import vector.BlendModes;
import vector.LineTo;
import vector.MoveTo;
import vector.PathEnd;
import vector.VectorBuilder;
import vector.VectorIcon;

public final class IconWrapper implements Function3 {
    public final int enabled;
    /**
     * Holds a ComposableLambda in variant 0 and a SliderThumbContent in variant 1; invoke casts it
     * to the type its variant expects.
     */
    public final Object tooltipPlacement;
    /**
     * In variant 0, true rotates the arrow by 180 degrees and picks the day-selection label, while
     * false keeps 0 degrees and the year-selection label. In variant 1 the value is forwarded to
     * drawSlider.
     */
    public final boolean tooltipPrimaryModifier;

    public IconWrapper(ComposableLambda tooltipPlacement, boolean tooltipPrimaryModifier) {
        this.enabled = 0;
        this.tooltipPlacement = tooltipPlacement;
        this.tooltipPrimaryModifier = tooltipPrimaryModifier;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.enabled) {
            case 0:
                ContentScope BoxWithConstraints = (ContentScope) obj;
                Composer composer = (Composer) obj2;
                int iIntValue = ((Number) obj3).intValue();
                // Skipped entirely when shouldExecute returns false. Its inputs are bit 0 of the
                // flags and whether the flags' bits 0 and 4 differ from the pattern 16.
                if (((ComposerImpl) composer).shouldExecute(iIntValue & 1, (iIntValue & 17) != 16)) {
                    ((ComposableLambda) this.tooltipPlacement).invoke(composer, 0);
                    LocalsResolver.layoutWith(composer, SizeKt.size(ModifierCompanion.INSTANCE, ButtonDefaults.MaxHeight));
                    VectorIcon vectorIconCachedIcon = SettingsContent.cachedIcon;
                    // Built only while the shared cache is empty. It is a 24 by 24 viewport with
                    // one filled triangle from (7,10) through (12,15) to (17,10), which points
                    // downward at 0 degrees.
                    if (vectorIconCachedIcon == null) {
                        VectorBuilder vectorBuilder = new VectorBuilder("Filled.ArrowDropDown", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 224);
                        int defaultBlendMode = BlendModes.DEFAULT;
                        SolidColor solidColor = new SolidColor(Color2.Black);
                        ArrayList arrayList = new ArrayList(32);
                        arrayList.add(new MoveTo(7.0f, 10.0f));
                        arrayList.add(new LineTo(12.0f, 15.0f));
                        arrayList.add(new LineTo(17.0f, 10.0f));
                        arrayList.add(PathEnd.Close);
                        VectorBuilder.addPath(vectorBuilder, arrayList, solidColor);
                        vectorIconCachedIcon = vectorBuilder.build();
                        SettingsContent.cachedIcon = vectorIconCachedIcon;
                    }
                    float f = this.tooltipPrimaryModifier ? 180.0f : 0.0f;
                    String str;
                    if (this.tooltipPrimaryModifier) {
                        ((ComposerImpl) composer).startGroup(1509384391);
                        str = SettingsContent.stringResource(composer, R.string.m3c_date_picker_switch_to_day_selection);
                        ((ComposerImpl) composer).endGroup(false);
                    } else {
                        ((ComposerImpl) composer).startGroup(1509478662);
                        str = SettingsContent.stringResource(composer, R.string.m3c_date_picker_switch_to_year_selection);
                        ((ComposerImpl) composer).endGroup(false);
                    }
                    PainterComposables.drawIcon(vectorIconCachedIcon, str, Rotation.rotate(ModifierCompanion.INSTANCE, f), 0L, composer, 0, 8);
                } else {
                    ((ComposerImpl) composer).skipCurrentGroup();
                }
                return Unit.INSTANCE;
            default:
                // The obj3 flags keep only the bits in mask 14 and are ORed with a fixed constant;
                // the slots passed as null or 0.0f are left unset here.
                SliderImpl.INSTANCE.drawSlider((SliderState) obj, null, this.tooltipPrimaryModifier, (SliderThumbContent) this.tooltipPlacement, null, null, 0.0f, 0.0f, (Composer) obj2, ((Number) obj3).intValue() & 14 | 100663296);
                return Unit.INSTANCE;
        }
    }

    public IconWrapper(boolean tooltipPrimaryModifier, SliderThumbContent sliderThumbContent) {
        this.enabled = 1;
        this.tooltipPrimaryModifier = tooltipPrimaryModifier;
        this.tooltipPlacement = sliderThumbContent;
    }
}
