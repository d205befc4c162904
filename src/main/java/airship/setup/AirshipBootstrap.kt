/*
 * Starts the Airship SDK from an Autopilot class named in the app's manifest metadata, and also
 * provides small platform helpers for the interfaces it implements. Both takeOff and
 * takeOffFromContext pass into takeOffWithAutopilot. That method returns at once unless
 * Airship.f() reports TAKEOFF_NOT_CALLED. Otherwise it runs prepareApplication, loads the
 * Autopilot once through loadAutopilot and caches it on Autopilot.c with Autopilot.b set. It then
 * hands the application and the value of autopilot.a to Airship.l, and clears Autopilot.c. The
 * interface methods give fixed answers, and the companion adds typeface builders, an app settings
 * launcher with a fallback, and level-based logging.
 */
package airship.setup

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.datastore.core.CorruptionException
import app.holder.MultiTypeHolder
import app.ui.screens.getConnectionQuality
import bootstrap.BootstrapOptions
import imaging.cache.Key
import com.google.gson.internal.d_2
import com.urbanairship.Airship
import com.urbanairship.Autopilot
import com.urbanairship.UALog
import digest.Digester
import digest.DigesterFactory
import helper.ActivityHelper
import startup.prepareApplication
import takeoff.TakeOffListener
import takeoff.TakeoffState
import typeface.DataBinder
import typeface.DataStoreCorruptionHandler
import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class AirshipBootstrap(val mode: Int) : app.flow2.FlowListener, DigesterFactory, app.ui11.ResourceProvider, DataStoreCorruptionHandler, ActivityHelper, TakeOffListener {
    /**
     * Returns null for every key, so no storage directory is ever offered.
     */
    override fun getStorageDirectory(key: Key): File? = null

    override fun createSha256Digest(): Digester {
        try {
            return Digester(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun handleCorruption(exception: CorruptionException): Nothing {
        // Rethrows the same exception, so the caller sees the corruption as a failure instead of
        // getting a replacement value.
        throw exception
    }

    override fun onFileChanged(key: Key, value: MultiTypeHolder) {
        // no-op
    }

    constructor(options: BootstrapOptions) : this(21)

    @Synchronized
    fun takeOff(application: Application) {
        takeOffWithAutopilot(application)
    }

    /**
     * The application context must be an Application instance, or the cast throws
     * ClassCastException. This path gets its locking from the synchronized takeOffWithAutopilot.
     */
    fun takeOffFromContext(context: Context) {
        takeOffWithAutopilot(context.applicationContext as Application)
    }

    @Synchronized
    fun takeOffWithAutopilot(application: Application) {
        // Any state other than TAKEOFF_NOT_CALLED makes repeated calls return here without doing
        // anything.
        if (Airship.f() != TakeoffState.TAKEOFF_NOT_CALLED) {
            return
        }
        // Runs before the metadata lookup, so it still runs when takeoff later stops because the
        // app info is missing.
        prepareApplication(application)
        var autopilot = Autopilot.c
        // The manifest is read only while Autopilot.b is false. After a successful read, the
        // loaded instance, or null, is cached and later calls skip the lookup.
        if (!Autopilot.b) {
            val applicationInfo: ApplicationInfo
            try {
                applicationInfo = application.packageManager.getApplicationInfo(
                    application.packageName,
                    PackageManager.GET_META_DATA
                )
                // loadAutopilot reads metaData without a null check, so this guard must come
                // first.
                if (applicationInfo.metaData == null) {
                    Log.e("Airship Autopilot", "Unable to load app info.")
                    return
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("Airship Autopilot", "Failed to get app info.", e)
                return
            }
            autopilot = loadAutopilot(applicationInfo)
            Autopilot.c = autopilot
            Autopilot.b = true
        }
        // A null result means the manifest named no usable class, and takeoff stops without
        // calling Airship.l.
        if (autopilot == null) {
            return
        }
        val aip = autopilot.a(application)
        // This only logs a warning; takeoff still goes on to Airship.l.
        if (Airship.i()) {
            Log.e(
                "Airship Autopilot",
                "Airship is flying before autopilot is able to take off. Make sureAutopilot.onCreateAirshipConfig is not calling takeOff directly."
            )
        }

        // d_2 receives Autopilot.c before the next line clears it, so this call must come first.
        Airship.l(
            application,
            aip,
            d_2(12, Autopilot.c, application)
        )

        Autopilot.c = null
    }

    /**
     * The message lambda is evaluated only in the branch that logs. A throwable paired with a
     * level outside VERBOSE to ASSERT is dropped without logging anything.
     */
    fun logMessage(tag: String, level: Int, throwable: Throwable?, message: () -> String) {
        if (throwable == null) {
            // 7 is Log.ASSERT, which Log.println would not route to wtf.
            if (level == 7) {
                Log.wtf(tag, message())
            } else {
                Log.println(level, tag, message())
            }
        } else if (level == Log.VERBOSE) {
            Log.v(tag, message(), throwable)
        } else if (level == Log.DEBUG) {
            Log.d(tag, message(), throwable)
        } else if (level == Log.INFO) {
            Log.i(tag, message(), throwable)
        } else if (level == Log.WARN) {
            Log.w(tag, message(), throwable)
        } else if (level == Log.ERROR) {
            Log.e(tag, message(), throwable)
        } else if (level == Log.ASSERT) {
            Log.wtf(tag, message(), throwable)
        }
    }

    companion object {
        // Typeface.DEFAULT if none given.
        @JvmStatic
        fun createTypeface(fontFamily: String?, fontWeight: DataBinder, fontStyle: Int): Typeface {
            // Safety check: defaults as is when no properties given
            if (fontStyle == Typeface.NORMAL && fontWeight == DataBinder.NORMAL_WEIGHT && fontFamily.isNullOrEmpty()) {
                return Typeface.DEFAULT
            } else if (fontFamily == null) {
                // Retrieve default variant, then apply mods if needed.
                return Typeface.create(
                    Typeface.DEFAULT,
                    fontWeight.value,
                    fontStyle == 1
                )
            } else {
                // Family given: create its base, then apply weight and style.
                val base = Typeface.create(fontFamily, Typeface.NORMAL)
                return Typeface.create(base, fontWeight.value, fontStyle == 1)
            }
        }

        @JvmStatic
        fun createTypefaceCompat(familyName: String?, weight: DataBinder, fontStyle: Int): Typeface {
            // Unlike createTypeface, an empty family name is handled the same as null in both
            // checks here.
            if (fontStyle == Typeface.NORMAL && weight == DataBinder.NORMAL_WEIGHT && familyName.isNullOrEmpty()) {
                return Typeface.DEFAULT
            }
            val typefaceStyle  = getConnectionQuality(fontStyle, weight)
            return if (familyName.isNullOrEmpty()) Typeface.defaultFromStyle(typefaceStyle) else Typeface.create(familyName, typefaceStyle)
        }
        @JvmStatic
        fun loadAutopilot(info: ApplicationInfo): Autopilot? {
            // The metadata value must be a fully qualified class name with a no-argument
            // constructor that is an Autopilot.
            val autopilotName = info.metaData.getString("com.urbanairship.autopilot")
            if (autopilotName != null) {
                try {
                    val autopilotClass =
                        Class.forName(autopilotName)
                    // Only the three caught exceptions turn into null. Other failures, such as a
                    // missing constructor or a class that is not an Autopilot, propagate to the
                    // caller.
                    return autopilotClass.getDeclaredConstructor().newInstance() as Autopilot
                } catch (ex: ClassNotFoundException) {
                    Log.e(
                        "Airship Autopilot",
                        "Class not found: $autopilotName"
                    )
                } catch (ex: InstantiationException) {
                    Log.e(
                        "Airship Autopilot",
                        "Unable to create class: $autopilotName"
                    )
                } catch (ex: IllegalAccessException) {
                    Log.e(
                        "Airship Autopilot",
                        "Unable to access class: $autopilotName"
                    )
                }
            }
            return null
        }


        @JvmStatic
        fun openAppSettings(context: Context): Boolean {
            try {
                // FLAG_ACTIVITY_NEW_TASK is needed because the context may not be an Activity.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(Uri.parse("package:" + context.packageName))

                context.startActivity(intent)

                return true
            } catch (e: ActivityNotFoundException) {
                UALog.i(e) { "" }
            }

            // This is reached only when no activity handles the per-app details screen; it falls
            // back to the general application settings list.
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_SETTINGS)
                    .addCategory(Intent.CATEGORY_DEFAULT)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setData(Uri.parse("package:" + context.packageName))

                context.startActivity(intent)

                return true
            } catch (e: ActivityNotFoundException) {
                UALog.i(e) { "" }
            }

            // Returns false only when neither settings screen could be started.
            return false
        }
    }
}
