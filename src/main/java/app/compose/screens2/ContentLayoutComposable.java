/*
 * Builds a screen shell in two stages selected by kind. Kind 0 lays out a scaffold padded by
 * navigation and status bar insets. Its top bar slot is another instance of this class with kind 1
 * that carries the same fields, and another slot holds a ComposeLambda built from the file. Any
 * other kind draws that top bar: title text, a close button bound to content and subtitle, and
 * file actions from FileActionsComposable, all colored from backgroundColor and contentColor.
 */
package app.compose.screens2;

import android.content.Context;

import app.layout2.CacheHolder;
import app.layout2.FillModifier;
import app.layout2.LocalsResolver;
import app.layout2.SizeModifiers;
import app.layout2.SystemInsets;
import app.ui.BarColorSet;
import app.ui.ColorSchemes;
import app.ui.ComposeLambda;
import app.ui.ScaffoldComposables;
import app.ui.TopBarComposables;

import java.io.File;
import java.util.WeakHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import lambdas.ComposableLambdaFactory;

import runtime.ComposeScope;
import runtime.ComposeScopeImpl;

public final class ContentLayoutComposable implements Function2 {
   public final int kind;
   public final long backgroundColor;
   public final long contentColor;
   public final String title;
   /**
    * Reaches the close button of the top bar through ScreenSectionComposable.
    */
   public final Function0 content;
   /**
    * Passed as the label of ScreenSectionComposable, so it becomes the second argument given with
    * the close icon.
    */
   public final String subtitle;
   public final Context context;
   public final File file;
   public final String tag;

   public ContentLayoutComposable(long backgroundColor, long contentColor, String title, Function0 content, String subtitle, Context context, File file, String tag, int kind) {
      this.kind = kind;
      this.backgroundColor = backgroundColor;
      this.contentColor = contentColor;
      this.title = title;
      this.content = content;
      this.subtitle = subtitle;
      this.context = context;
      this.file = file;
      this.tag = tag;
   }

   @Override
   public final Object invoke(Object first, Object second) {
      ComposeScope composer;
      switch (this.kind) {
         case 0:
            composer = (ComposeScope)first;
            int changed = (Integer)second;
            boolean force = (changed & 3) != 2;
            ComposeScopeImpl impl = (ComposeScopeImpl)composer;
            if (!impl.shouldCompose(changed & 1, force)) {
               impl.skipGroup();
               break;
            } else {
               FillModifier fill = SizeModifiers.fill;
               WeakHashMap insetsCache = CacheHolder.cache;
               long background = this.backgroundColor;
               long foreground = this.contentColor;
               File pdfFile = this.file;
               // Pads fill first with the navigation insets, then with the status insets.
               // background and foreground are also passed to scaffold as its two colors.
               ScaffoldComposables.scaffold(LocalsResolver.padding(LocalsResolver.padding(fill, SystemInsets.current(impl).navigationInsets), SystemInsets.current(impl).statusInsets),
                     ComposableLambdaFactory.create(-1564889154, new ContentLayoutComposable(background, foreground, this.title, this.content, this.subtitle, this.context, pdfFile, this.tag, 1), impl),
                     null, null, null, 0, background, foreground, null, ComposableLambdaFactory.create(-471751223, new ComposeLambda(pdfFile, 1), impl), impl, 805306416, 316);
               break;
            }
         default:
            composer = (ComposeScope)first;
            int flags = (Integer)second;
            boolean forced = (flags & 3) != 2;
            ComposeScopeImpl scope = (ComposeScopeImpl)composer;
            if (scope.shouldCompose(flags & 1, forced)) {
               long background = this.backgroundColor;
               long foreground = this.contentColor;
               // The background fills the first color slot and the content color fills the next
               // three.
               BarColorSet colors = ColorSchemes.createWithDefaults(background, foreground, foreground, foreground, scope, 34);
               // The title comes from ActionContentComposable kind 0. The navigation slot is
               // ScreenSectionComposable built as (content, subtitle), which fixes its kind to 0.
               // The actions come from FileActionsComposable.
               TopBarComposables.topBar(ComposableLambdaFactory.create(-70903837, new ActionContentComposable(this.title, 0), scope), null, ComposableLambdaFactory.create(613056869, new ScreenSectionComposable(this.content, this.subtitle), scope), ComposableLambdaFactory.create(-542650418, new FileActionsComposable(this.context, 0, this.file, this.tag), scope), 0.0F, null, colors, scope, 3462, 178);
            } else {
               scope.skipGroup();
            }
            break;
      }

      return Unit.INSTANCE;
   }
}
