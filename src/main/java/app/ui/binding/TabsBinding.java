/*
 * Abstract binding that holds a button, a tab layout, a label, a divider and a pager, all fixed at
 * construction, plus a nullable state whose abstract setter subclasses must implement.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import listitems.ItemView;

public abstract class TabsBinding extends androidx.databinding.ViewDataBinding {
  public static final int DEFAULT_FLAG = 0;

  public ItemView state;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager2 pager;

  public TabsBinding(final androidx.databinding.DataBindingComponent component, final View root,
      final AppCompatButton button, final TabLayout tabLayout, final TextView label,
      final View divider, final ViewPager2 pager) {
    // 3 is the observable slot count passed to the superclass.
    super(component, root, 3);
    this.button = button;
    this.tabLayout = tabLayout;
    this.label = label;
    this.divider = divider;
    this.pager = pager;
  }

  /**
   * Subclasses decide how state reaches the views; null is allowed.
   */
  public abstract void setState(@Nullable final ItemView state);
}
