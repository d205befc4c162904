/*
 * Turns a click into view model events chosen by kind. The caller must set viewModel before invoke
 * runs, or the dispatch throws NullPointerException.
 */
package app.ui.binding;

import com.bravara.lib.mobile_ui.features.userprofile.deletion.DeleteProfileViewModel;
import app.events.ConsumeFragmentBackPressEvent;
import app.ui.fragment.HiltSimpleFragment;

public final class DeleteProfileAction implements kotlin.jvm.functions.Function0 {
   public DeleteProfileViewModel viewModel;
   public final int kind;

   public DeleteProfileAction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Kind 0 dispatches a HiltSimpleFragment before the back-press event, so the model receives
      // them in that order. Any other kind sends only the back-press event. Both paths return null
      // as the Function0 result.
      switch(kind) {
      case 0:
         viewModel.dispatchEvent(new HiltSimpleFragment());
         viewModel.dispatchEvent(new ConsumeFragmentBackPressEvent());
         return null;
      default:
         viewModel.dispatchEvent(new ConsumeFragmentBackPressEvent());
         return null;
      }
   }
}
