/*
 * Renders a vehicle details menu in two nested stages. Variant 0 draws a rounded surface of
 * AldeViaMenu.menuWidth in the theme's button container colour. Its content is a new
 * VehicleDetailsContent of variant 1 that shares the same callbacks and dismiss holder. Variant 1
 * lays out a column holding a change item, a divider of thickness 1 and a delete item, and
 * remembers each item's click action across recompositions. Every colour is read from the theme
 * composition local and falls back to ViewUtils.colorOf(null) when the theme or its colour group
 * is absent.
 */
package app.ui9;

import app.session2.DividerColors;

import app.actions.MenuActionLambda;

import app.composable.ComposableLambdaFactory;

import app.coroutines2.Composer;

import app.coroutines2.ComposerConstants;

import app.coroutines2.ComposerEmpty;

import app.coroutines2.ComposerImpl;

import app.coroutines2.ComposerKt;

import app.coroutines2.FunctionNodeFactory;

import app.coroutines2.LocalValueMap;

import app.coroutines2.MutableValueHolder;

import app.layout2.Arrangements;

import app.layout2.ColumnKt;

import app.layout2.ColumnMeasurePolicy;

import app.layout2.SizeKt;

import app.node.NodeFactory;

import app.node.NodeSetters;

import app.node.UiNode;

import app.resources.Strings;

import app.session2.ButtonColors;

import app.session2.ColorPalette;

import app.session2.ComponentColors;

import app.session2.ThemeColors;

import app.shapes.RoundedShape;

import app.shapes.Shapes;

import app.theme.AppThemeKt;

import app.ui.BorderDivider;

import app.ui.BottomSheetHost;

import app.util.ViewUtils;

import com.bravara.ev.R;

import functions.Function0;

import functions.Function2;

import predicate.util.Alignment;

import predicate.util.ComposedModifier;

import predicate.util.Modifier2;

import predicate.util.ModifierCompanion;

import runtime.Unit;

public final class VehicleDetailsContent implements Function2 {
   // 0 renders the menu surface, any other value renders its change/delete items.
   public final int variant;
   public final Function0 onEdit;
   public final Function0 onDelete;
   /**
    * Passed into each MenuActionLambda together with that item's callback; nothing else in this
    * class reads it.
    */
   public final MutableValueHolder dismiss;

   public VehicleDetailsContent(Function0 onEdit, Function0 onDelete, MutableValueHolder dismiss, int variant) {
      this.variant = variant;
      this.onEdit = onEdit;
      this.onDelete = onDelete;
      this.dismiss = dismiss;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch (this.variant) {
         case 0:
            {
               Composer composer = (Composer)composerArg;
               int changed = (Integer)changedArg;
               // shouldRender is false only when the low two bits of changed equal 2, as with 2 or
               // 6; with 0, 1 or 3 the body runs if shouldExecute agrees.
               boolean shouldRender = (changed & 3) != 2;
               int skipFlag = changed & 1;
               ComposerImpl composerImpl = (ComposerImpl)composer;
               if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
                  // The same value 8 sets the corner radius and is passed again to
                  // BottomSheetHost.render.
                  float size = 8;
                  RoundedShape shape = Shapes.rounded(size);
                  ThemeColors theme = (ThemeColors)composerImpl.consume(AppThemeKt.DimensionsLocal);
                  ButtonColors buttonColors;
                  Integer container;
                  // A null theme or null button colours leaves container null, and
                  // ViewUtils.colorOf then supplies the surface colour.
                  if (theme != null && (buttonColors = theme.getButtonColors()) != null) {
                     container = buttonColors.getContainer();
                  } else {
                     container = null;
                  }
                  long containerColor = ViewUtils.colorOf(container);
                  // The content lambda is created under a fixed key and holds a new variant-1
                  // instance that reuses this instance's onEdit, onDelete and dismiss holder.
                  BottomSheetHost.render(SizeKt.width(ModifierCompanion.INSTANCE, AldeViaMenu.menuWidth), shape, containerColor, 0L, 0.0F, size, null,
                        ComposableLambdaFactory.composableLambda(2028251829, new VehicleDetailsContent(this.onEdit, this.onDelete, dismiss, 1), composerImpl), composerImpl, 12779526, 88);
               } else {
                  composerImpl.skipToGroupEnd();
               }
               return Unit.INSTANCE;
            }
         default:
            {
               Composer composer = (Composer)composerArg;
               int changed = (Integer)changedArg;
               boolean shouldRender = (changed & 3) != 2;
               int skipFlag = changed & 1;
               ComposerImpl composerImpl = (ComposerImpl)composer;
               if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
                  // Column children stack from the top and align to the start edge.
                  ColumnMeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(Arrangements.top, Alignment.start, composerImpl, 0);
                  // Long.hashCode folds the compound key hash into an int by XOR of its high and
                  // low 32 bits before it is stored on the node.
                  int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                  LocalValueMap localMap = composerImpl.currentLocalMap();
                  ModifierCompanion modifier = ModifierCompanion.INSTANCE;
                  Modifier2 materialized = ComposedModifier.materialize(composerImpl, modifier);
                  UiNode.Companion.getClass();
                  NodeFactory nodeFactory = NodeSetters.nodeFactory;
                  // Opens the column node: on first composition (inserting) a new node is created
                  // from the factory, and otherwise the existing one is reused. The setter calls
                  // after it write the measure policy, local map, key hash, attach setter and
                  // modifier, and end(true) closes the node after both items.
                  composerImpl.startReusableNode();
                  if (composerImpl.inserting) {
                     composerImpl.createNode(nodeFactory);
                  } else {
                     composerImpl.useNode();
                  }
                  ComposerKt.setNodeValue(composerImpl, measurePolicy, NodeSetters.setMeasurePolicy);
                  ComposerKt.setNodeValue(composerImpl, localMap, NodeSetters.setLocalMap);
                  ComposerKt.setKeyHash(composerImpl, keyHash, NodeSetters.setKeyHash);
                  ComposerKt.applyNodeSetter(composerImpl, NodeSetters.attachSetter);
                  ComposerKt.setNodeValue(composerImpl, materialized, NodeSetters.setModifier);
                  // Change item: the label comes from a string resource, the text uses the
                  // palette's primary text colour, and the icon uses the card background colour.
                  String changeLabel = Strings.stringResource(composerImpl, R.string.car_selector_details_menu_action_change);
                  FunctionNodeFactory themeLocal = AppThemeKt.DimensionsLocal;
                  // The theme is looked up again for each colour, and each lookup falls back to
                  // null on its own.
                  ThemeColors theme = (ThemeColors)composerImpl.consume(themeLocal);
                  ColorPalette palette;
                  Integer primaryText;
                  if (theme != null && (palette = theme.getPalette()) != null) {
                     primaryText = palette.getPrimaryText();
                  } else {
                     primaryText = null;
                  }
                  long changeTextColor = ViewUtils.colorOf(primaryText);
                  ThemeColors cardTheme = (ThemeColors)composerImpl.consume(themeLocal);
                  ComponentColors cardColors;
                  Integer background;
                  if (cardTheme != null && (cardColors = cardTheme.getCardColors()) != null) {
                     background = cardColors.getBackground();
                  } else {
                     background = null;
                  }
                  long changeIconColor = ViewUtils.colorOf(background);
                  // The test tag is applied to the plain companion modifier, so each item carries
                  // only its own tag.
                  Modifier2 changeModifier = ViewUtils.testTag(modifier, "car_selector.details.dialog.change_vehicle", composerImpl);
                  Function0 onEdit = this.onEdit;
                  // The click action is remembered: a new MenuActionLambda of variant 1 is built
                  // only when onEdit changed since the last composition or when nothing is stored
                  // yet. Otherwise the stored instance is reused, so the item keeps receiving the
                  // same action object.
                  boolean editChanged = composerImpl.changed(onEdit);
                  Object changeAction = composerImpl.rememberedValue();
                  MutableValueHolder dismiss = this.dismiss;
                  // EMPTY marks a remembered slot that holds nothing yet.
                  ComposerEmpty empty = ComposerConstants.EMPTY;
                  if (editChanged || changeAction == empty) {
                     changeAction = new MenuActionLambda(onEdit, dismiss, 1);
                     composerImpl.updateRememberedValue(changeAction);
                  }
                  AldeViaMenu.menuItem(changeModifier, changeLabel, changeTextColor, R.drawable.ic24_eauto_01, changeIconColor, (Function0)changeAction, composerImpl, 0);
                  // A divider of thickness 1 separates the two items, and its colour lookup uses
                  // the same null fallback as the other colours.
                  float thickness = 1;
                  ThemeColors dividerTheme = (ThemeColors)composerImpl.consume(themeLocal);
                  DividerColors dividerColors;
                  Integer dividerColor;
                  if (dividerTheme != null && (dividerColors = dividerTheme.getDividerColors()) != null) {
                     dividerColor = dividerColors.c();
                  } else {
                     dividerColor = null;
                  }
                  BorderDivider.render(null, thickness, ViewUtils.colorOf(dividerColor), composerImpl, 48, 1);
                  // Delete item: the label and the icon both use the palette's error colour, read
                  // in two separate lookups.
                  String deleteLabel = Strings.stringResource(composerImpl, R.string.car_selector_details_menu_action_delete);
                  ThemeColors deleteTextTheme = (ThemeColors)composerImpl.consume(themeLocal);
                  ColorPalette deleteTextPalette;
                  Integer deleteText;
                  if (deleteTextTheme != null && (deleteTextPalette = deleteTextTheme.getPalette()) != null) {
                     deleteText = deleteTextPalette.getError();
                  } else {
                     deleteText = null;
                  }
                  long deleteTextColor = ViewUtils.colorOf(deleteText);
                  ThemeColors deleteIconTheme = (ThemeColors)composerImpl.consume(themeLocal);
                  ColorPalette deleteIconPalette;
                  Integer deleteIcon;
                  if (deleteIconTheme != null && (deleteIconPalette = deleteIconTheme.getPalette()) != null) {
                     deleteIcon = deleteIconPalette.getError();
                  } else {
                     deleteIcon = null;
                  }
                  long deleteIconColor = ViewUtils.colorOf(deleteIcon);
                  Modifier2 deleteModifier = ViewUtils.testTag(modifier, "car_selector.details.dialog.delete_vehicle", composerImpl);
                  Function0 onDelete = this.onDelete;
                  // Uses the same remember pattern as the change action, keyed on onDelete and
                  // building MenuActionLambda variant 2.
                  boolean deleteChanged = composerImpl.changed(onDelete);
                  Object deleteAction = composerImpl.rememberedValue();
                  if (deleteChanged || deleteAction == empty) {
                     deleteAction = new MenuActionLambda(onDelete, dismiss, 2);
                     composerImpl.updateRememberedValue(deleteAction);
                  }
                  AldeViaMenu.menuItem(deleteModifier, deleteLabel, deleteTextColor, R.drawable.ic24_trash2, deleteIconColor, (Function0)deleteAction, composerImpl, 0);
                  // Closes the column node opened above, after both items and the divider have
                  // been emitted inside it.
                  composerImpl.end(true);
               } else {
                  // When skipping, the composer jumps past the whole column, so no items or
                  // actions are rebuilt.
                  composerImpl.skipToGroupEnd();
               }
               return Unit.INSTANCE;
            }
      }
   }
}
