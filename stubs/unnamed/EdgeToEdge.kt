package unnamed

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.app.Activity

// Stands in for androidx.activity's EdgeToEdge (enableEdgeToEdge) as MainActivity spells it out:
// SystemBarStyle (BarStyle), its dark-mode test (ScrimProvider), the per-API implementations
// (BarController…) and their defaults (EdgeSettings).

/** SystemBarStyle's detectDarkMode (kind 4: the configuration is in night mode). */
class ScrimProvider(private val kind: Byte) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}

/** SystemBarStyle: the bar's scrim in light and in dark mode. */
class BarStyle(@JvmField val lightScrim: Int, @JvmField val darkScrim: Int, @JvmField val detectDarkMode: ScrimProvider) {
    fun scrim(isDark: Boolean): Int = if (isDark) darkScrim else lightScrim
}

/** EdgeToEdge's defaults (DefaultLightScrim, DefaultDarkScrim) and the implementation picked once per process. */
object EdgeSettings {
    @JvmField var lightColor = Color.argb(0xe6, 0xff, 0xff, 0xff)
    @JvmField var darkColor = Color.argb(0x80, 0x1b, 0x1b, 0x1b)
    @JvmField var controller: BarController? = null
}

/** EdgeToEdgeBase: bar colours from the styles. */
open class BarController {
    open fun setUp(status: BarStyle, navigation: BarStyle, window: Window, view: View, statusDark: Boolean, navigationDark: Boolean) {
        window.statusBarColor = status.scrim(statusDark)
        window.navigationBarColor = navigation.scrim(navigationDark)
    }

    /** adjustLayoutInDisplayCutoutMode. */
    open fun configureWindow(window: Window) {}
}

/** EdgeToEdgeApi28: content may go into the short-edge cutouts. */
open class BarController28 : BarController() {
    override fun configureWindow(window: Window) {
        window.attributes = window.attributes.apply { layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES }
    }
}

/** EdgeToEdgeApi29: no enforced bar contrast. */
open class BarController29 : BarController28() {
    override fun setUp(status: BarStyle, navigation: BarStyle, window: Window, view: View, statusDark: Boolean, navigationDark: Boolean) {
        super.setUp(status, navigation, window, view, statusDark, navigationDark)
        window.isStatusBarContrastEnforced = false
    }
}

/** EdgeToEdgeApi30: the content is laid out behind the bars, into every cutout. */
open class BarController30 : BarController29() {
    override fun setUp(status: BarStyle, navigation: BarStyle, window: Window, view: View, statusDark: Boolean, navigationDark: Boolean) {
        window.setDecorFitsSystemWindows(false)
        super.setUp(status, navigation, window, view, statusDark, navigationDark)
    }

    override fun configureWindow(window: Window) {
        window.attributes = window.attributes.apply { layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS }
    }
}

/** EdgeToEdgeApi35: the system draws the bars edge to edge itself. */
class BarController35 : BarController30()

/** Applies the styles to the activity's window (EdgeToEdge.enable's body). */
class EdgeToEdgeInstaller(
    private val controller: BarController, private val status: BarStyle, private val navigation: BarStyle,
    private val activity: Activity, private val view: View,
) : Runnable {
    override fun run() = controller.setUp(status, navigation, activity.window, view,
        status.detectDarkMode(view.resources), navigation.detectDarkMode(view.resources))
}

/** A hidden view on the decor that applies the styles again when the configuration (night mode) changes. */
class EdgeToEdgeProbe(private val installer: EdgeToEdgeInstaller, context: Context) : View(context) {
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        installer.run()
    }
}
