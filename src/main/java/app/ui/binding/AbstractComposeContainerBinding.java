/*
 * Holds a ComposeView and a LinearLayout as public fields for a data binding base. The super call
 * reserves one observed-field slot, and subclasses register and handle it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;

public abstract class AbstractComposeContainerBinding extends androidx.databinding.ViewDataBinding {
   public final ComposeView composeView;
   public final LinearLayout container;

   public AbstractComposeContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, ComposeView composeView, LinearLayout container) {
      super(bindingComponent, root, 1);
      this.composeView = composeView;
      this.container = container;
   }
}
