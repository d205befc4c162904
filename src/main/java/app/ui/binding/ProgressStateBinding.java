/*
 * Abstract binding that keeps the views of an error state and a loading state, stored once from
 * the constructor, alongside nullable fields for callbacks, colors, a loading flag and a message
 * whose abstract setters subclasses must implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.CircularProgressIndicator;

public abstract class ProgressStateBinding extends androidx.databinding.ViewDataBinding {
  public static final int NO_FLAGS = 0;

  /**
   * Kotlin callbacks returning Unit; both may be null.
   */
  public kotlin.jvm.functions.Function0<kotlin.Unit> onRetryClick;

  public kotlin.jvm.functions.Function0<kotlin.Unit> onCloseClick;

  public Integer iconTint;

  public Integer titleColor;

  public Integer backgroundColor;

  public Integer strokeColor;

  /**
   * A boxed Boolean, so it can be null as well as true or false.
   */
  public Boolean loading;

  public String message;

  @NonNull
  public final ConstraintLayout errorViewContainer;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ConstraintLayout loadingViewContainer;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  /**
   * The parameter names differ from the fields: container becomes errorViewContainer and root2
   * becomes loadingViewContainer.
   */
  public ProgressStateBinding(final androidx.databinding.DataBindingComponent component, final View root,
      final ConstraintLayout container, final AppCompatImageButton closeButton,
      final AppCompatImageView iconView, final ConstraintLayout root2,
      final CircularProgressIndicator progress, final TextView titleView,
      final TextView subtitleView) {
    // The 0 tells the superclass that this binding observes no fields.
    super(component, root, 0);
    this.errorViewContainer = container;
    this.closeButton = closeButton;
    this.iconView = iconView;
    this.loadingViewContainer = root2;
    this.progress = progress;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  /**
   * Implementations decide how each value reaches the views; every setter accepts null.
   */
  public abstract void setOnRetryClick(@Nullable final kotlin.jvm.functions.Function0<kotlin.Unit> onRetryClick);

  public abstract void setIconTint(@Nullable final Integer iconTint);

  public abstract void setOnCloseClick(@Nullable final kotlin.jvm.functions.Function0<kotlin.Unit> onCloseClick);

  public abstract void setTitleColor(@Nullable final Integer titleColor);

  public abstract void setLoading(@Nullable final Boolean loading);

  public abstract void setBackgroundColor(@Nullable final Integer backgroundColor);

  public abstract void setMessage(@Nullable final String message);

  public abstract void setStrokeColor(@Nullable final Integer strokeColor);
}
