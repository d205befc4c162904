/*
 * Inflates the admin-screen menu into a supplied Menu and connects the submit item's action view
 * to a single inner click handler, which fans each click out to the registered listeners only
 * while submit is enabled. Callers register listeners through addSubmitOnClickListener, which
 * hands back a Unit that undoes that registration, and toggle the submit state with enableSubmit.
 * The Menu is held weakly, so enableSubmit still records the flag after the menu is gone but no
 * longer touches any views.
 */
package com.quatato.android.infrastructure.ui.menus;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.quatato.OneInternalProvider;
import com.quatato.R;
import com.quatato.android.domain.functional.Unit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AdminScreenMenu {
    /**
     * Installed once as the click handler on the submit view, so every click goes through the
     * enableSubmit check before any registered listener runs.
     */
    private class InvokeSubmitClickListeners implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            if (enableSubmit) {
                // Iterates over a copy so a listener may add or remove listeners during dispatch
                // without a ConcurrentModificationException on the live list.
                for (View.OnClickListener listener: new ArrayList<View.OnClickListener>(submitClickListeners)) {
                    listener.onClick(v);
                }
            }
        }
    }

    public AdminScreenMenu(Menu menu, MenuInflater inflater) {
        menuRef = new WeakReference<Menu>(menu);
        try {
            inflater.inflate(R.menu.th_menu_admin_screen, menu);
            final MenuItem submitItem = menu.findItem(R.Id.th_menu_admin_screen_item_submit);
            final View submitView = submitItem.getActionView().findViewById(R.Id.th_layout_menuitem_submit_text_icon_check);
            submitView.setOnClickListener(new InvokeSubmitClickListeners());
        } catch (Exception e) {
            OneInternalProvider.getLogger().error(e, null);
        }
    }

    private final WeakReference<Menu> menuRef;

    public Unit addSubmitOnClickListener(View.OnClickListener l) {
        submitClickListeners.add(l);
        final AdminScreenMenu menu = this;
        return new Unit() {
            private final View.OnClickListener listener = l;
            private final AdminScreenMenu parent = menu;

            @Override
            public void apply() {
                // Removes the last matching entry, so if one listener was registered twice, each
                // apply undoes only the most recent registration.
                final int lastIdx = parent.submitClickListeners.lastIndexOf(listener);
                parent.submitClickListeners.remove(lastIdx);
            }
        };
    }

    final List<View.OnClickListener> submitClickListeners = new ArrayList<>();

    /**
     * Starts false, so submit clicks are ignored until enableSubmit(true) is called.
     */
    boolean enableSubmit = false;

    public void enableSubmit(boolean enabled) {
        enableSubmit = enabled;
        final Menu menu = menuRef.get();
        // The flag above is set first, so click dispatch follows it even when the menu has been
        // collected.
        if (menu == null) return;
        final MenuItem submitItem = menu.findItem(R.Id.th_menu_admin_screen_item_submit);
        final View submitView = submitItem.getActionView().findViewById(R.Id.th_layout_menuitem_submit_text_icon_check);
        submitItem.setEnabled(enabled);
        submitView.setEnabled(enabled);
    }
}
