package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.io.FileOutputStream

/**
 * The program's start under Robolectric, its host here: starts the manifest's launcher activity (or, with
 * -Dstart.link=URI, the activity that handles that link, as a link would), follows the activities that open,
 * and for each writes a screenshot under target/start/ and prints the activity and the texts it shows.
 * Run it with the README's start command; it is no test and the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
// A 1080 x 1920 phone screen, the size of the screenshots.
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class StartProgram {

    private val out = File(System.getProperty("start.out", "target/start")).apply { mkdirs() }

    @Test
    fun start() {
        // The stand-in backend on a free port of this machine; it sets the app's base-URL setting.
        val backend = backendstub.BackendServer.start(0)
        // The MXO stand-in for the bundled SDK com.zalbetia.mxo, which MxoExample configures.
        val mxo = mxostub.MxoServer.start(0)
        try {
            run()
        } finally {
            mxo.stop()
            backend.stop()
        }
    }

    private fun run() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // A phone with Google Play services (Google Maps' renderer is a blank one, see PlayServicesDevice).
        PlayServicesDevice.install(app)
        // The phone's network reaches the internet (Robolectric's default one lacks the capability the SDK asks for).
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)!!
        connectivity.activeNetwork?.let { network ->
            val capabilities = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            shadowOf(capabilities).addTransportType(android.net.NetworkCapabilities.TRANSPORT_CELLULAR)
            shadowOf(capabilities).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        }
        // The device creates the manifest's content providers before the app's screens (Robolectric doesn't).
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider::class.java)
        @Suppress("UNCHECKED_CAST")
        Robolectric.setupContentProvider(
            Class.forName("com.zalbetia.mxo.internal.initialization.MXOInitProvider") as Class<android.content.ContentProvider>,
            "com.bravara.ev.mxoinitprovider"
        )
        // The bundled SDK's caller part (nothing in the app configures it): see MxoExample.
        MxoExample.configure()
        // -Dstart.prefs=key=value,...: settings stored as the app stores them (its default preferences) before the start.
        System.getProperty("start.prefs")?.split(',')?.filter { '=' in it }?.takeIf { it.isNotEmpty() }?.let { pairs ->
            val editor = androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
            pairs.forEach { val (key, value) = it.split('=', limit = 2); editor.putString(key.trim(), value.trim()) }
            editor.commit()
        }
        val link = System.getProperty("start.link")?.takeIf { it.isNotBlank() }
        var intent: Intent? = if (link != null)
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.packageName)
        else
            app.packageManager.getLaunchIntentForPackage(app.packageName)
                ?: error("The manifest names no launcher activity")
        val maxScreens = Integer.getInteger("start.screens", 6)
        var shown = 0
        while (intent != null && shown < maxScreens) {
            val component = intent.component ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo
                ?.let { android.content.ComponentName(it.packageName, it.name) }
            if (component == null || component.packageName != app.packageName) {
                // A system screen (the permission dialog, a browser, ...): the app's own screens end here.
                println("-> leaves the app: $intent")
                break
            }
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(component.className) as Class<out Activity>
            val controller: ActivityController<out Activity> = Robolectric.buildActivity(cls, intent).setup()
            ShadowLooper.idleMainLooper()
            shown++
            report(shown, controller.get())
            intent = nextStarted(controller.get())
        }
    }

    /** Lets time pass (the splash waits on a timer) until the activity starts another one, or gives up. */
    private fun nextStarted(activity: Activity): Intent? {
        val app = shadowOf(activity.application)
        repeat(20) {
            (shadowOf(activity).nextStartedActivity ?: app.nextStartedActivity)?.let { return it }
            ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS)
        }
        return null
    }

    private fun report(index: Int, activity: Activity) {
        val root = activity.window.decorView
        val width = 1080
        val height = 1920
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, width, height)
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.WHITE)
        root.draw(Canvas(bitmap))
        val file = File(out, "%02d-%s.png".format(index, activity.javaClass.simpleName))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("== ${activity.javaClass.name} (screenshot ${file.path})")
        texts.distinct().forEach { println("   $it") }
    }
}

/** Adds the texts [view] shows (views' texts and the Compose semantics' texts) to [texts], as a reader sees them. */
fun collectTexts(view: View, texts: MutableList<String>) {
    if (view.visibility != View.VISIBLE) return
    if (view is TextView && !view.text.isNullOrBlank()) texts += view.text.toString()
    if (view is ViewRootForTest) collectTexts(view.semanticsOwner.unmergedRootSemanticsNode, texts)
    if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), texts)
}

private fun collectTexts(node: SemanticsNode, texts: MutableList<String>) {
    node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.text.isNotBlank()) texts += it.text }
    node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.text.isNotBlank()) texts += it.text }
    node.children.forEach { collectTexts(it, texts) }
}
