package menu;

import android.content.Context;

import androidx.appcompat.view.menu.d_2;

/**
 * Only forwards context and theme to d_2 and adds no behaviour.
 */
public final class PopupMenuView extends d_2 {
  public PopupMenuView(Context context, int theme) {
    super(context, theme);
  }
}
