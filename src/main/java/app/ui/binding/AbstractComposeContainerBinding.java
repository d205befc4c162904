package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

/**
 * Base that holds a ComposeView and its LinearLayout container. Subclasses supply all binding
 * behaviour.
 */
public abstract class AbstractComposeContainerBinding extends c7.r_2 {
   public final ComposeView composeView;
   public final LinearLayout container;

   public AbstractComposeContainerBinding(c7.e_2 bindingComponent, View root, ComposeView composeView, LinearLayout container) {
      super(1, root, bindingComponent);
      this.composeView = composeView;
      this.container = container;
   }
}
