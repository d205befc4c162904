/*
 * Holds a card item's card, image and text views, which are handed in once through the constructor
 * and kept final, plus public mutable color, title and icon fields that start out null.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

public abstract class CardItemBinding4 extends c7.r_2 {
  public Integer color;

  public String title;

  public Drawable icon;

  @NonNull
  public final CardView card;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView text;

  /**
   * Stores the three views exactly as passed; the superclass receives only 0, the root and the
   * component.
   */
  public CardItemBinding4(final c7.e_2 component, final View root,
      final CardView card, final AppCompatImageView image, final AppCompatTextView text) {
    super(0, root, component);
    this.card = card;
    this.image = image;
    this.text = text;
  }
}
