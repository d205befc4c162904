/*
 * A Runnable that carries an int $r8$classId, and on run performs one fixed static action chosen
 * by it. The actions include library and app initializer calls, camera context calls, and a
 * refresh of layout-bounds state on every registered DataBinder.
 */
package app.feedback.send;

import android.os.Build;

import com.bravara.lib.mobile_ui.qrcodescanner.QRScannerActivity;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;

import app.util.MultiValueHolder;

import app.ui13.DataBinder;
import app.ui13.LayoutBoundsFlag;

import app.ui.shared.SharedStartup;
import app.startup.DeferredInit;

import app.camera3.CameraContext;

public final class StartupTask implements Runnable {
    public final int $r8$classId;

    /**
     * Any int is accepted: ids 0 to 8 pick their own case, and every other value falls to the
     * default branch.
     */
    public StartupTask(int i) {
        this.$r8$classId = i;
    }

    private final void performStartup() {
    }

    private final void performShutdown() {
    }

    @Override
    public final void run() {
        switch (this.$r8$classId) {
            case 0:
                break;
            case 1:
                AlarmManagerSchedulerBroadcastReceiver.a();
                return;
            case 2:
                CrashlyticsWorker.c();
                return;
            case 3:
                return;
            case 4:
                int i = QRScannerActivity.NO_RESULT_CODE;
                break;
            case 5:
                SharedStartup.initialize();
                return;
            case 6:
                DeferredInit.start();
                return;
            case 7:
                // Re-apply the layout-bounds setting to every registered view
                MultiValueHolder multiValueHolder = DataBinder.instances;
                // Holds the holder's monitor for the whole loop and reads size once, visiting
                // content entries 0 through size minus 1.
                synchronized (multiValueHolder) {
                    int i2 = Build.VERSION.SDK_INT;
                    // Below API 30 the flag is copied from LayoutBoundsFlag.isEnabled(), and a
                    // root is invalidated only when that changed it, for example false before and
                    // true after. From API 30 on, every root is invalidated and the flag is left
                    // alone.
                    if (i2 < 30) {
                        int i3 = multiValueHolder.size;
                        for (int i4 = 0; i4 < i3; i4++) {
                            DataBinder dataBinder = (DataBinder) multiValueHolder.content[i4];
                            boolean showLayoutBounds = dataBinder.getShowLayoutBounds();
                            Class reflectedClass = DataBinder.reflectedClass;
                            dataBinder.setShowLayoutBounds(LayoutBoundsFlag.isEnabled());
                            if (showLayoutBounds != dataBinder.getShowLayoutBounds()) {
                                DataBinder.invalidateTree(dataBinder.getRoot());
                            }
                        }
                    } else {
                        int i5 = multiValueHolder.size;
                        for (int i6 = 0; i6 < i5; i6++) {
                            DataBinder.invalidateTree(((DataBinder) multiValueHolder.content[i6]).getRoot());
                        }
                    }
                }
                return;
            case 8:
                CameraContext.prepare();
                return;
            default:
                // Ids 9 and above, and all negative ids, land here and call
                // CameraContext.release().
                CameraContext.release();
                return;
        }
    }
}
