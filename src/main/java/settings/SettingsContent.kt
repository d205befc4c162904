/*
 * Provides the settings screen as a composable function object with two variants, each guarded by
 * the same check on the changed bits. Variant 0 calls ProvideAppTheme with a variant 1 instance
 * wrapped by e_2.c. Variant 1 emits a layout node whose modifier carries the palette background
 * color and sets up navigation from the activity's lifecycleOwnerNavigator. It then places
 * SettingsComposable and HintHost around one shared ac_2 state.
 */
package settings

import app.ui.ac_2
import androidx.lifecycle.d0_2
import app.theme.AppThemeKt
import com.bravara.lib.mobile_ui.settings.SettingsActivity
import app.coroutines2.m_2
import app.coroutines2.n_2
import app.coroutines2.s_2
import app.coroutines2.t_2
import app.dispatch3.o0_2
import l3.e_2
import app.session2.ColorPalette
import predicate.util.a_2
import predicate.util.c_2
import predicate.util.o_2
import s4.g_2
import app.charging6.ZalriRelScreenKt
import screens.SettingsComposableKt
import app.layout2.f_2
import app.layout2.j2_2
import app.layout2.q_2
import app.layout2.u_2
import z3.z_2

class SettingsContent(
    val activity: SettingsActivity,
    val variant: Int
) : Function2<n_2, Int, Unit> {

    override fun invoke(composer: n_2, changed: Int) {
        when (variant) {
            0 -> {
                val s = composer as s_2
                // The check receives the low bit and whether the two low bits differ from 2, so
                // changed = 2 gives (0, false) and changed = 3 gives (1, true); when the check
                // fails, camera2.R runs instead.
                if (camera2.O(changed and 1, (changed and 3) != 2)) {
                    AppThemeKt.ProvideAppTheme(null, e_2.c(-573827486, SettingsContent(activity, 1), s), s, 48)
                } else {
                    camera2.R()
                }
            }
            else -> {
                val s = composer as s_2
                if (camera2.O(changed and 1, (changed and 3) != 2)) {
                    val sizeModifier = f_2.H(j2_2.c)
                    // A missing palette makes backgroundColor null, and that null is still passed
                    // on to yb.b_2.e0.
                    val colorPalette = s.j(AppThemeKt.LocalColorPalette) as ColorPalette?
                    val backgroundColor = colorPalette?.colors?.backgroundColor
                    val backgroundModifier = t1.n_2.g(sizeModifier, yb.b_2.e0(backgroundColor), z_2.b)
                    val measurePolicy = q_2.d(c_2.a, false)
                    val compositeKeyHash = camera2.T.hashCode()
                    val localMap = s.l()
                    val nodeModifier = a_2.c(s, backgroundModifier)
                    val nodeFactory = g_2.b
                    // Emits the layout node directly, inserting or reusing it.
                    s.c0()
                    if (camera2.S) {
                        s.k(nodeFactory)
                    } else {
                        s.m0()
                    }
                    t_2.z(s, measurePolicy, g_2.f)
                    t_2.z(s, localMap, g_2.e)
                    t_2.p(s, compositeKeyHash, g_2.g)
                    t_2.v(s, g_2.h)
                    t_2.z(s, nodeModifier, g_2.d)
                    camera2.Y(738793421)
                    val navController = b0.c_2.J(arrayOf<o0_2>(), s)
                    app.navigation.compose.NavigationEffects(activity.lifecycleOwnerNavigator, navController, activity)
                    val navigator = activity.lifecycleOwnerNavigator
                    b0.z_2.o(navController, navigator, s, 0)
                    s.p(false)
                    // A new ac_2 is built and handed to s.j0 only when camera2.L returns m_2.a;
                    // any other returned object is used as is, so the host state carries over to
                    // later passes.
                    var remembered = camera2.L()
                    if (remembered == m_2.a) {
                        remembered = ac_2()
                        s.j0(remembered)
                    }
                    // The same hostState goes to both SettingsComposable and HintHost.
                    val hostState = remembered as ac_2
                    SettingsComposableKt.SettingsComposable(hostState, activity.hinterEventQueue, s.j(v7.d_2.a_3) as d0_2, s, 6)
                    val center = c_2.b
                    ZalriRelScreenKt.HintHost(j2_2.d(u_2.a.a(o_2.a, center), 1.0F), hostState, s, 48)
                    s.p(true)
                } else {
                    camera2.R()
                }
            }
        }
    }
}
