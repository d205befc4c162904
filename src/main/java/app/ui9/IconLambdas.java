/*
 * Provides two composable icon bodies, an options icon and a three-dot vertical icon, both tinted
 * with the theme's card background colour. The static block wraps IconContentLambda instances in
 * ComposableLambda objects under fixed keys. The public optionsIcon and moreVertIcon methods
 * forward to private bodies. Each body skips work when the composer allows, gets the vector image,
 * reads the theme through a composition local and passes both to IconView.render.
 */
package app.ui9;

import app.composable.ComposableLambda;

import app.coroutines2.Composer;

import app.coroutines2.ComposerImpl;

import app.graphics.Colors;

import app.graphics.SolidBrush;

import app.icons.IconContentLambda;

import app.icons.PeriodMapper;

import app.session2.ComponentColors;

import app.session2.ThemeColors;

import app.theme.AppThemeKt;

import app.ui.IconView;

import app.util.ViewUtils;

import app.vector.PathBuilder;

import app.vector.PathDefaults;

import app.vector.VectorBuilder;

import app.vector.VectorImage;

import runtime.Unit;

public abstract class IconLambdas {
   public static final ComposableLambda optionsIconContent;
   public static final ComposableLambda moreVertContent;

   static {
      IconContentLambda optionsLambda = new IconContentLambda(2);
      // Each ComposableLambda gets its own fixed integer key and wraps an IconContentLambda built
      // with variant 2 for the options content or 3 for the three-dot content.
      optionsIconContent = new ComposableLambda(-70858601, optionsLambda, false);
      IconContentLambda moreVertLambda = new IconContentLambda(3);
      moreVertContent = new ComposableLambda(298639701, moreVertLambda, false);
   }

   public static Unit optionsIcon(Composer composer, int changed) {
      return optionsIconLambda(composer, changed);
   }

   public static Unit moreVertIcon(Composer composer, int changed) {
      return moreVertIconLambda(composer, changed);
   }

   private static final Unit moreVertIconLambda(Composer composer, int changed) {
      // shouldRender is false only when the low two bits of changed are exactly 2: changed 2 or 6
      // gives false, while 1 or 3 gives true; bit 0 goes to shouldExecute separately.
      boolean shouldRender = (changed & 3) != 2;
      int skipFlag = changed & 1;
      ComposerImpl composerImpl = (ComposerImpl)composer;
      if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
         VectorImage icon = PeriodMapper.moreVert;
         // Builds the three-dot icon once and caches it.
         if (icon == null) {
            VectorBuilder builder = new VectorBuilder("Filled.MoreVert", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int fillType = PathDefaults.defaultFillType;
            SolidBrush fill = new SolidBrush(Colors.black);
            PathBuilder path = new PathBuilder(0);
            // Draws three closed dots of radius 2 centred on x 12: the first at y 6, entered from
            // its bottom point (12, 8); the second at y 12, from its top (12, 10); the third at y
            // 18, from (12, 16).
            path.moveTo(12.0F, 8.0F);
            path.curveToRelative(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
            path.reflectiveCurveToRelative(-2.0F, 0.9F, -2.0F, 2.0F);
            path.reflectiveCurveToRelative(0.9F, 2.0F, 2.0F, 2.0F);
            path.close();
            path.moveTo(12.0F, 10.0F);
            path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.reflectiveCurveToRelative(0.9F, 2.0F, 2.0F, 2.0F);
            path.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
            path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
            path.close();
            path.moveTo(12.0F, 16.0F);
            path.curveToRelative(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.reflectiveCurveToRelative(0.9F, 2.0F, 2.0F, 2.0F);
            path.reflectiveCurveToRelative(2.0F, -0.9F, 2.0F, -2.0F);
            path.reflectiveCurveToRelative(-0.9F, -2.0F, -2.0F, -2.0F);
            path.close();
            // All three dots share one path and one black solid fill.
            VectorBuilder.addPath(builder, path.nodes, fill);
            icon = builder.build();
            PeriodMapper.moreVert = icon;
         }
         ThemeColors theme = (ThemeColors)composerImpl.consume(AppThemeKt.DimensionsLocal);
         ComponentColors cardColors;
         Integer background;
         // A missing theme or missing card colours leaves background null, and ViewUtils.colorOf
         // turns that into the tint.
         if (theme != null && (cardColors = theme.getCardColors()) != null) {
            background = cardColors.getBackground();
         } else {
            background = null;
         }
         IconView.render(icon, null, null, ViewUtils.colorOf(background), composerImpl, 48, 4);
      } else {
         // When the composer does not need this body, it jumps to the end of the group and nothing
         // is redrawn.
         composerImpl.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }

   private static final Unit optionsIconLambda(Composer composer, int changed) {
      boolean shouldRender = (changed & 3) != 2;
      int skipFlag = changed & 1;
      ComposerImpl composerImpl = (ComposerImpl)composer;
      if (composerImpl.shouldExecute(skipFlag, shouldRender)) {
         // The options image comes from PeriodMapper.options() instead of being built here, and
         // the colour lookup below matches the three-dot body.
         VectorImage icon = PeriodMapper.options();
         ThemeColors theme = (ThemeColors)composerImpl.consume(AppThemeKt.DimensionsLocal);
         ComponentColors cardColors;
         Integer background;
         if (theme != null && (cardColors = theme.getCardColors()) != null) {
            background = cardColors.getBackground();
         } else {
            background = null;
         }
         IconView.render(icon, null, null, ViewUtils.colorOf(background), composerImpl, 48, 4);
      } else {
         composerImpl.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
