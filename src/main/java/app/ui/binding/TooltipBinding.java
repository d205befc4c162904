/*
 * Abstract binding for a tooltip layout: eight arrow views, a container, a title, an action
 * button, a content box, a footer and a message, all stored from the constructor and never
 * reassigned. A viewModel field is exposed through getViewModel, while setting it is left to
 * subclasses.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.bravara.lib.mobile_ui.commons.tooltip.ToolTipArrowView;

import app.finder.FinderFragment;

public abstract class TooltipBinding extends androidx.databinding.ViewDataBinding {
  public static final int NO_FLAGS = 0;

  /**
   * Eight separate arrow views, each kept in its own field in the order given.
   */
  @NonNull
  public final ToolTipArrowView arrow1;

  @NonNull
  public final ToolTipArrowView arrow2;

  @NonNull
  public final ToolTipArrowView arrow3;

  @NonNull
  public final ToolTipArrowView arrow4;

  @NonNull
  public final ToolTipArrowView arrow5;

  @NonNull
  public final ToolTipArrowView arrow6;

  @NonNull
  public final ToolTipArrowView arrow7;

  @NonNull
  public final ToolTipArrowView arrow8;

  @NonNull
  public final RelativeLayout tooltipContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final LinearLayout contentBox;

  @NonNull
  public final RelativeLayout footer;

  /**
   * message is a TextView, not a string.
   */
  @NonNull
  public final TextView message;

  /** The layout's viewModel variable (the finder that shows the tooltip); no expression reads it. */
  @Nullable
  protected FinderFragment mViewModel;

  public TooltipBinding(final androidx.databinding.DataBindingComponent component, final View root,
      final ToolTipArrowView arrow1, final ToolTipArrowView arrow2, final ToolTipArrowView arrow3,
      final ToolTipArrowView arrow4, final ToolTipArrowView arrow5, final ToolTipArrowView arrow6,
      final ToolTipArrowView arrow7, final ToolTipArrowView arrow8,
      final RelativeLayout tooltipContainer, final TextView titleView,
      final AppCompatButton actionButton, final LinearLayout contentBox, final RelativeLayout footer,
      final TextView message) {
    // 2 is the number of observable slots passed to the superclass.
    super(component, root, 2);
    this.arrow1 = arrow1;
    this.arrow2 = arrow2;
    this.arrow3 = arrow3;
    this.arrow4 = arrow4;
    this.arrow5 = arrow5;
    this.arrow6 = arrow6;
    this.arrow7 = arrow7;
    this.arrow8 = arrow8;
    this.tooltipContainer = tooltipContainer;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.contentBox = contentBox;
    this.footer = footer;
    this.message = message;
  }

  /**
   * Subclasses implement this; null is accepted.
   */
  public abstract void setViewModel(@Nullable FinderFragment viewModel);

  @Nullable
  public FinderFragment getViewModel() {
    return mViewModel;
  }
}
