package menu;

import android.content.Context;

import app.preferences.SharedPreferencesStore;

/**
 * Only forwards context and theme to SharedPreferencesStore and adds no behaviour.
 */
public final class PopupMenuView extends SharedPreferencesStore {
  public PopupMenuView(Context context, int theme) {
    super(context, theme);
  }
}
