/*
 * Menu click listener that sends the RemoteAction's PendingIntent, adding an options bundle built
 * from ActivityOptions.makeBasic() on API 34 and above. A canceled intent is only logged, and the
 * click still counts as handled.
 */
package app.render;

import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.app.RemoteAction;
import android.os.Build;
import android.util.Log;
import android.view.MenuItem;

import androidx.core.view.l2_2;

public final class RemoteActionClickListener implements MenuItem.OnMenuItemClickListener {
	public final RemoteAction action;

	public RemoteActionClickListener(RemoteAction action) {
		this.action = action;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		try {
			PendingIntent actionIntent = action.getActionIntent();
			try {
				if (Build.VERSION.SDK_INT >= 34) {
					actionIntent.send(l2_2.g(ActivityOptions.makeBasic()).toBundle());
				} else {
					actionIntent.send();
				}
			} catch (PendingIntent.CanceledException e) {
				Log.e("TextClassification", "error sending pendingIntent: " + actionIntent + " error: " + e);
			}
			return true;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * The unchecked cast to T lets any Throwable be thrown without a throws clause. The method
	 * never returns normally; its return type only lets callers write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
