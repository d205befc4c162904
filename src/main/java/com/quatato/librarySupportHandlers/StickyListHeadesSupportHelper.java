package com.quatato.librarySupportHandlers;

import android.view.View;

import com.quatato.OneInternalProvider;

import java.lang.reflect.Field;

public class StickyListHeadesSupportHelper {

	/**
	 * Determines if the StickyListHeadersListView library is being used by the
	 * app, and if so then retrieves the underlying item view from the wrapper
	 * view
	 *
	 * @param wrapperView The wrapper view
	 * @return The underlying item view
     */
	public static View getItemViewFromWrapperView(Object wrapperView) {

		View view = null;

		try {
			// The class is looked up by name so the library stays optional; without it, null is
			// returned.
			Field field = Class.forName("se.emilsjolander.stickylistheaders.WrapperView").getDeclaredField("mItem");
			if (field != null) {
				field.setAccessible(true);
				// A wrapperView of another type makes Field.get throw IllegalArgumentException,
				// which is not caught here.
				view = (View) field.get(wrapperView);
			}
		} catch (NoSuchFieldException e) {
			OneInternalProvider.getLogger().error(e, () -> "OneOnMenuItemClickListener - Reflection: No Such Field. ");
		} catch (IllegalAccessException e) {
            OneInternalProvider.getLogger().error(null, () -> "OneOnMenuItemClickListener - Reflection: Illegal Access. ");
        } catch (ClassNotFoundException e) {
			OneInternalProvider.getLogger().error(null, () -> "OneOnMenuItemClickListener - Reflection: Class Not Found. ");
		}

		return view;
	}

	/**
	 * Determines if the view is wrapped by the
	 * StickyListHeaderListView library
	 *
	 * @param view The view
	 * @return True if the view is wrapped by the StickyListHeaderListView
	 *         library
	 */
	public static boolean isViewWrapped(View view) {
		// This matches by name because the library class may be absent; the view class needs a
		// non-null canonical name.
		return view.getClass().getCanonicalName().contains("se.emilsjolander.stickylistheaders.WrapperView");
	}
}
