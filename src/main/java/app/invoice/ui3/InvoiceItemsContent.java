/*
 * Renders an invoice item selector in one of three forms, chosen by variant. Variant 0 and the
 * default form build a button whose first argument is checkedState's boolean value and whose
 * content is a FavoritesListener. Variant 1 builds a rounded column of chips, one per item, each
 * with a label modifier, a checkmark slot and a divider after all but the last. Choosing a chip
 * runs SelectItemAction, which sets checkedState to false, reports the index through onSelect and
 * passes it to selectionState, which each row's CheckmarkIcon reads. Background colours come from
 * the theme's onPrimary palette entry.
 */
package app.invoice.ui3;

import androidx.compose.ui.res.PrimitiveResources_androidKt;
import app.session2.DividerColors;

import app.core.Unit;
import app.coroutines2.Composer;
import app.coroutines2.ComposerEmpty2;
import app.coroutines2.ComposerImpl;
import app.coroutines2.ComposerKt;
import app.coroutines2.ComposeState;
import app.coroutines2.CompositionContext;
import app.coroutines2.MutableValueHolder;
import app.coroutines2.ProvidableLocal;
import app.coroutines5.ClickableKt;
import app.draw.ClipKt;
import app.function.Function0;
import app.function.Function2;
import app.graphics.BackgroundShape;
import app.graphics.ShapeDefaults;
import app.invoice.ui2.LabelContent;
import app.lambda.ComposableLambda;
import app.lambda.ComposableLambdaKt;
import app.layout2.Arrangement;
import app.layout2.ColumnKt;
import app.layout2.LayoutPolicy;
import app.layout2.SizeKt;
import app.navstate.TextStyle;
import app.node.Animations;
import app.node.ComposeNodeFactory;
import app.node.ComposeNodeSetters;
import app.session2.ColorPalette;
import app.session2.ThemeColors;
import app.shape.CornerShape;
import app.shape.CornerShapes;
import app.theme.AppThemeKt;
import app.ui.BorderDivider;
import app.ui.ButtonKt;
import app.ui9.BooleanStateLambda;
import app.viewutil.ViewUtils;

import com.bravara.ev.R;

import java.util.List;

import kotlin.jvm.functions.Function1;

import predicate.util.Alignment;
import predicate.util.ComposedModifier;
import predicate.util.Modifier2;
import predicate.util.ModifierCompanion;

import unnamed.StateUpdateLambda;

public final class InvoiceItemsContent implements Function2 {
    /**
     * 0 builds the button with an offset, 1 builds the chip list, and any other value builds the
     * button with a zero offset. The first constructor fixes 1, and the second takes the value
     * from the caller.
     */
    public final int variant;
    /**
     * Boolean state shared by the button and by every SelectItemAction; choosing a chip sets it to
     * false.
     */
    public final MutableValueHolder checkedState;
    /**
     * Integer selection shared with each row's CheckmarkIcon and SelectItemAction.
     */
    public final ComposeState selectionState;
    /**
     * Item texts, each cast to String in the chip list.
     */
    public final List items;
    /**
     * Parallel to items: entry i supplies the label of item i, and a null entry is treated as an
     * empty string.
     */
    public final List labels;
    /**
     * Called with the boxed index of the chosen item.
     */
    public final Function1 onSelect;
    /**
     * In the chip list this colour goes to LabelContent for the item text, while contentColor
     * tints the checkmark.
     */
    public final long backgroundColor;
    public final TextStyle textStyle;

    public final long contentColor;

    /**
     * Always builds the chip list form.
     */
    public InvoiceItemsContent(List list, List list2, Function1 function1, long j, TextStyle textStyle, MutableValueHolder mutableValueHolder, ComposeState composeState, long j2) {
        this.variant = 1;
        this.items = list;
        this.labels = list2;
        this.onSelect = function1;
        this.backgroundColor = j;
        this.textStyle = textStyle;
        this.checkedState = mutableValueHolder;
        this.selectionState = composeState;
        this.contentColor = j2;
    }

    /**
     * Takes the variant from the caller, so it can build any of the three forms.
     */
    public InvoiceItemsContent(int i, long j, long j2, MutableValueHolder mutableValueHolder, ComposeState composeState, TextStyle textStyle, List list, List list2, Function1 function1) {
        this.variant = i;
        this.checkedState = mutableValueHolder;
        this.items = list;
        this.labels = list2;
        this.onSelect = function1;
        this.backgroundColor = j;
        this.textStyle = textStyle;
        this.selectionState = composeState;
        this.contentColor = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                // When the low two flag bits equal 2, nothing changed, and shouldExecute then
                // decides whether the body may be skipped.
                boolean dirty = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(forceFlag, dirty)) {
                    ThemeColors themeColors = (ThemeColors) composerImpl.consume(AppThemeKt.themeColorsLocal);
                    ColorPalette paletteColors;
                    Integer onPrimary;
                    // Falls back to null when no theme colours or palette are provided, and that
                    // null goes to toColorLong.
                    if (themeColors != null && (paletteColors = themeColors.getPaletteColors()) != null) {
                        onPrimary = paletteColors.getOnPrimary();
                    } else {
                        onPrimary = null;
                    }
                    long colorLong = ViewUtils.toColorLong(onPrimary);
                    BackgroundShape shape = ShapeDefaults.rectangle;
                    Modifier2 background = ClickableKt.background(ModifierCompanion.INSTANCE, colorLong, shape);
                    MutableValueHolder mutableValueHolder = this.checkedState;
                    boolean booleanValue = (Boolean) mutableValueHolder.getValue();
                    // packs -margin_large into the upper 32 bits and -170 into the lower 32 bits
                    long upperOffset = Float.floatToRawIntBits(-PrimitiveResources_androidKt.dimensionResource(R.dimen.margin_large, composerImpl, 0));
                    // The low half is masked with 0xffffffffL because a negative float's bits
                    // sign-extend when widened to long and would otherwise fill the upper half.
                    // The upper half needs no mask, because the shift pushes its sign bits out.
                    long offset = Float.floatToRawIntBits(-(float) 170) & 0xffffffffL | upperOffset << 32;
                    Object rememberedValue = composerImpl.rememberedValue();
                    // Remembered with no key, so the lambda is built once on the first run and
                    // keeps the checkedState instance from that run.
                    if (rememberedValue == ComposerEmpty2.Empty) {
                        rememberedValue = new StateUpdateLambda(mutableValueHolder, 17);
                        composerImpl.updateRememberedValue(rememberedValue);
                    }
                    // Passes checkedState's value and the packed offset. The content is a
                    // FavoritesListener of variant 0 that carries both colours, both states, the
                    // text style, both lists and onSelect.
                    ButtonKt.Button(booleanValue, (Function0) rememberedValue, background, offset, null, null, null, 0L, 0.0F, 0.0F,
                            ComposableLambdaKt.rememberComposableLambda(1592350372, new FavoritesListener(0, this.backgroundColor, this.contentColor, mutableValueHolder, this.selectionState, this.textStyle, this.items, this.labels, this.onSelect), composerImpl), composerImpl, 48,
                            2032);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.instance;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                int intValue = (Integer) obj2;
                boolean dirty = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute(forceFlag, dirty)) {
                    // The column clips its children to corners of dropdown_button_radius and
                    // stacks them from the top, aligned to the start edge.
                    CornerShape cornerShape = CornerShapes.rounded(PrimitiveResources_androidKt.dimensionResource(R.dimen.dropdown_button_radius, composerImpl2, 0));
                    ModifierCompanion companion = ModifierCompanion.INSTANCE;
                    Modifier2 clipped = ClipKt.clip(companion, cornerShape);
                    LayoutPolicy layoutPolicy = ColumnKt.columnMeasurePolicy(Arrangement.TOP, Alignment.START, composerImpl2, 0);
                    int hashCode = Long.hashCode(composerImpl2.compositeKeyHash);
                    CompositionContext currentCompositionContext = composerImpl2.getCurrentCompositionContext();
                    Modifier2 materialize = ComposedModifier.materialize(composerImpl2, clipped);
                    Animations.Companion.getClass();
                    ComposeNodeFactory composeNodeFactory = ComposeNodeSetters.Constructor;
                    composerImpl2.startReusableNode();
                    // The column node is created on the first insertion and reused on later runs,
                    // and the setters that follow update it.
                    if (composerImpl2.inserting) {
                        composerImpl2.createNode(composeNodeFactory);
                    } else {
                        composerImpl2.useNode();
                    }
                    ComposerKt.set(composerImpl2, layoutPolicy, ComposeNodeSetters.setMeasurePolicy);
                    ComposerKt.set(composerImpl2, currentCompositionContext, ComposeNodeSetters.setCompositionContext);
                    ComposerKt.setKeyHash(composerImpl2, hashCode, ComposeNodeSetters.setCompositeKeyHash);
                    ComposerKt.runUpdate(composerImpl2, ComposeNodeSetters.applyUpdate);
                    ComposerKt.set(composerImpl2, materialize, ComposeNodeSetters.setModifier);
                    // A single replaceable group wraps the whole loop and is closed just before
                    // the column node.
                    composerImpl2.startReplaceableGroup(494277153);
                    List items = this.items;
                    int i = 0;
                    for (Object item : items) {
                        int i2 = i + 1;
                        Integer dividerColor = null;
                        // A negative index, which can only come from overflow of the counter,
                        // leaves through the throw.
                        if (i < 0) {
                            com.bumptech.glide.d_2.P();
                            throw null;
                        }
                        String str = (String) item;
                        Modifier2 fillWidth = SizeKt.fillWidth(companion);
                        ProvidableLocal themeColorsLocal = AppThemeKt.themeColorsLocal;
                        ThemeColors themeColors3 = (ThemeColors) composerImpl2.consume(themeColorsLocal);
                        ColorPalette paletteColors;
                        Integer onPrimary;
                        if (themeColors3 != null && (paletteColors = themeColors3.getPaletteColors()) != null) {
                            onPrimary = paletteColors.getOnPrimary();
                        } else {
                            onPrimary = null;
                        }
                        Modifier2 background = ClickableKt.background(fillWidth, ViewUtils.toColorLong(onPrimary), ShapeDefaults.rectangle);
                        // Labels are read at the same index as items, so a labels list shorter
                        // than items makes get throw for a standard List.
                        String str2 = (String) this.labels.get(i);
                        if (str2 == null) {
                            str2 = "";
                        }
                        Modifier2 labelModifier = ViewUtils.labelModifier(background, str2, composerImpl2);
                        ComposableLambda rememberComposableLambda = ComposableLambdaKt.rememberComposableLambda(2086537589, new LabelContent(str, this.backgroundColor, this.textStyle, 2), composerImpl2);
                        Function1 function1 = this.onSelect;
                        // The select action is rebuilt when onSelect or the row index changes. The
                        // two states are not compared, so a new state object alone does not
                        // refresh a stored action.
                        boolean changed = composerImpl2.changed(function1) | composerImpl2.changed(i);
                        Object rememberedValue2 = composerImpl2.rememberedValue();
                        ComposeState composeState = this.selectionState;
                        if (changed || rememberedValue2 == ComposerEmpty2.Empty) {
                            SelectItemAction selectItemAction = new SelectItemAction(function1, i, this.checkedState, composeState, 1);
                            composerImpl2.updateRememberedValue(selectItemAction);
                            rememberedValue2 = selectItemAction;
                        }
                        // i3 holds this row's index, which CheckmarkIcon compares with
                        // selectionState and SelectItemAction reports.
                        int i3 = i;
                        // The checkmark slot is a CheckmarkIcon of variant 1, tinted with
                        // contentColor.
                        ButtonKt.Chip(rememberComposableLambda, (Function0) rememberedValue2, labelModifier, ComposableLambdaKt.rememberComposableLambda(-590724879, new CheckmarkIcon(i3, this.contentColor, composeState, 1), composerImpl2), false, null, null, composerImpl2, 24582, 488);
                        // Example: with three items, dividers follow rows 0 and 1, and the last
                        // row, index 2, opens only the empty group.
                        if (items.size() - 1 != i3) {
                            composerImpl2.startReplaceableGroup(-893483219);
                            float dimenToDp2 = PrimitiveResources_androidKt.dimensionResource(R.dimen.invoice_overview_invoice_item_border, composerImpl2, 0);
                            ThemeColors themeColors4 = (ThemeColors) composerImpl2.consume(themeColorsLocal);
                            if (themeColors4 != null) {
                                DividerColors tabColors = themeColors4.getTabColors();
                                if (tabColors != null) {
                                    // The divider colour stays null when the theme or its tab
                                    // colours are missing.
                                    dividerColor = tabColors.d();
                                }
                            }
                            BorderDivider.Divider(null, dimenToDp2, ViewUtils.toColorLong(dividerColor), composerImpl2, 0, 1);
                            composerImpl2.endGroup(false);
                        } else {
                            composerImpl2.startReplaceableGroup(-893160323);
                            composerImpl2.endGroup(false);
                        }
                        // i2 was computed at the top of the body, so the next row gets i + 1.
                        i = i2;
                    }
                    // Closes the loop group first, then the column node.
                    composerImpl2.endGroup(false);
                    composerImpl2.endGroup(true);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.instance;
            }
            // Any variant other than 0 or 1 gives the same button as case 0, but with offset 0L, a
            // BooleanStateLambda as the click action and a FavoritesListener of variant 1.
            default: {
                Composer composer3 = (Composer) obj;
                int intValue = (Integer) obj2;
                boolean dirty = (intValue & 3) != 2;
                int forceFlag = intValue & 1;
                ComposerImpl composerImpl3 = (ComposerImpl) composer3;
                if (composerImpl3.shouldExecute(forceFlag, dirty)) {
                    ThemeColors themeColors5 = (ThemeColors) composerImpl3.consume(AppThemeKt.themeColorsLocal);
                    ColorPalette paletteColors;
                    Integer onPrimary;
                    if (themeColors5 != null && (paletteColors = themeColors5.getPaletteColors()) != null) {
                        onPrimary = paletteColors.getOnPrimary();
                    } else {
                        onPrimary = null;
                    }
                    long colorLong = ViewUtils.toColorLong(onPrimary);
                    BackgroundShape shape = ShapeDefaults.rectangle;
                    Modifier2 background3 = ClickableKt.background(ModifierCompanion.INSTANCE, colorLong, shape);
                    MutableValueHolder mutableValueHolder3 = this.checkedState;
                    boolean booleanValue2 = (Boolean) mutableValueHolder3.getValue();
                    Object rememberedValue3 = composerImpl3.rememberedValue();
                    if (rememberedValue3 == ComposerEmpty2.Empty) {
                        // Remembered with no key, so it is built once and keeps the checkedState
                        // instance from the first run.
                        rememberedValue3 = new BooleanStateLambda(mutableValueHolder3, 9);
                        composerImpl3.updateRememberedValue(rememberedValue3);
                    }
                    ButtonKt.Button(booleanValue2, (Function0) rememberedValue3, background3, 0L, null, null, null, 0L, 0.0F, 0.0F,
                            ComposableLambdaKt.rememberComposableLambda(446085093, new FavoritesListener(1, this.backgroundColor, this.contentColor, mutableValueHolder3, this.selectionState, this.textStyle, this.items, this.labels, this.onSelect), composerImpl3), composerImpl3, 48,
                            2040);
                } else {
                    composerImpl3.skipToGroupEnd();
                }
                return Unit.instance;
            }
        }
    }
}
