/*
 * Abstract base that holds the search panel's twelve views and a FinderSearchViewModel field; it
 * stores the views it is given, sets no value on them, and leaves bindViewModel to a subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bravara.lib.mobile_ui.views.HinterView;
import com.bravara.lib.mobile_ui.views.RetryView;

import app.reference.FinderSearchViewModel;

public abstract class SearchPanelBinding extends androidx.databinding.ViewDataBinding {
   public static final int DEFAULT_FLAGS;
   /**
    * Never assigned in this class, so it stays null unless code outside it sets it.
    */
   public FinderSearchViewModel viewModel;
   public final AppCompatTextView titleView;
   public final AppCompatEditText searchInput;
   public final HinterView hinter;
   public final AppCompatImageView clearButton;
   public final AppCompatImageView backButton;
   public final LinearLayout filterPanel;
   public final LinearLayout historyPanel;
   public final ProgressBar progressBar;
   public final RecyclerView recyclerView;
   public final RetryView retryView;
   public final RelativeLayout rootLayout;
   public final View divider;

   static {
      DEFAULT_FLAGS = 0;
   }

   public SearchPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, AppCompatTextView titleView, AppCompatEditText searchInput, HinterView hinter, AppCompatImageView clearButton, AppCompatImageView backButton, LinearLayout filterPanel, LinearLayout historyPanel, ProgressBar progressBar, RecyclerView recyclerView, RetryView retryView, RelativeLayout emptyStateLayout, View divider) {
      // The 10 reserves ten local observable slots; this class registers none itself, so they are
      // left for a subclass's change tracking.
      super(bindingComponent, root, 10);
      this.titleView = titleView;
      this.searchInput = searchInput;
      this.hinter = hinter;
      this.clearButton = clearButton;
      this.backButton = backButton;
      this.filterPanel = filterPanel;
      this.historyPanel = historyPanel;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.retryView = retryView;
      // The view passed as emptyStateLayout is stored in rootLayout, so callers must give that
      // view in this position.
      this.rootLayout = emptyStateLayout;
      this.divider = divider;
   }

   /**
    * Declared with no body; the class gives no default way to attach a view model.
    */
   public abstract void bindViewModel(FinderSearchViewModel viewModel);
}
