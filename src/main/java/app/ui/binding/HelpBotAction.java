/*
 * Runs one of three help-bot view model actions picked by kind. HelpBotBinding creates kind 0 for
 * close, 1 for the first app-bar button and 2 for retry, and sets viewModel before it hands each
 * action to a view.
 */
package app.ui.binding;

import com.bravara.lib.mobile_ui.features.helpbot.HelpBotViewModel;
import app.events.ConsumeActivityBackPressEvent;
import app.input.value.CodeValue;
import app.input.value.TextValue;
import usecase.ResetEvent;

public final class HelpBotAction implements kotlin.jvm.functions.Function0 {
   public HelpBotViewModel viewModel;
   public final int kind;

   public HelpBotAction(int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      switch(kind) {
      case 0:
         viewModel.dispatchEvent(new ConsumeActivityBackPressEvent());
         return null;
      case 1:
         // Wraps the current string in the model's phoneNumber observable in a TextValue.
         viewModel.dispatchEvent(new TextValue((String)viewModel.phoneNumber.get()));
         return null;
      default:
         // Posts a ResetEvent, marks the content as not loaded, then dispatches a CodeValue built
         // from fetchUrl(evseId). LiveData.setValue must run on the main thread.
         viewModel.events.setValue(new ResetEvent());
         viewModel.setLoaded(false);
         viewModel.dispatchEvent(new CodeValue(viewModel.fetchUrl(viewModel.evseId)));
         return null;
      }
   }
}
