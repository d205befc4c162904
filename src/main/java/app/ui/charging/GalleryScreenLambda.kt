/*
 * Shows the charging station gallery in two stages chosen by kind. Kind 0 wraps a new kind-1
 * instance in ProvideAppTheme, carrying the same activity, index, title and count. Kind 1 sets up
 * a full-size container and shows the station route inside it. The route uses a controller from
 * b0.c_2.J that is tied to the activity's lifecycleOwnerNavigator. Each stage first checks changed
 * with O and calls R when O returns false.
 */
package app.ui.charging

import app.ui.theme.ProvideAppTheme
import com.bravara.lib.mobile_ui.features.map.stationimagegallery.ChargingStationGalleryActivity

class GalleryScreenLambda(
    val activity: ChargingStationGalleryActivity,
    val index: Int,
    val title: String,
    val count: Int,
    val kind: Int): (d3.n_2, Int) -> Unit
{
    override fun invoke(composer: d3.n_2, changed: Int) {
        when (kind)
        {
            0 -> {
                val composerImpl = composer as d3.s_2
                // (changed and 3) != 2 is false only when bit 1 is set and bit 0 is clear: 2 gives
                // false, while 0 or 3 give true.
                if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
                    // The content is a new instance with kind 1, so kind 0 is only the outer stage
                    // and the else branch does the drawing.
                    ProvideAppTheme(null, l3.e_2.c(-1674813051,
                        GalleryScreenLambda(activity, index, title, count, 1), composerImpl
                    ), composerImpl, 48)
                } else {
                    composerImpl.R()
                }
            }

            else -> {
                val composerImpl = composer as d3.s_2
                if (composerImpl.O(changed and 1, (changed and 3) != 2)) {
                    // Full-size container with a background that hosts the navigation graph
                    val modifier = t1.n_2.g(z1.f_2.H(s3.o_2.a), z3.s_2.i, z3.z_2.b)
                    val measurePolicy = z1.q_2.d(s3.c_2.a, false)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val materializedModifier = s3.a_2.c(composerImpl, modifier)
                    val nodeFactory = s4.g_2.b
                    composerImpl.c0()
                    // k receives nodeFactory only when S is true, and m0 is called otherwise; the
                    // setter calls below run in both cases.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    d3.t_2.z(composerImpl, measurePolicy, s4.g_2.f)
                    d3.t_2.z(composerImpl, localMap, s4.g_2.e)
                    d3.t_2.p(composerImpl, compositeKeyHash, s4.g_2.g)
                    d3.t_2.v(composerImpl, s4.g_2.h)
                    d3.t_2.z(composerImpl, materializedModifier, s4.g_2.d)
                    composerImpl.Y(-437264631)

                    // NavigationEffects and showChargingStationRoute get this same controller and
                    // the same lifecycleOwnerNavigator, so both work on one navigation state.
                    val navController = b0.c_2.J(arrayOf<d8.o0_2>(), composerImpl)
                    app.navigation.compose.NavigationEffects(activity.lifecycleOwnerNavigator, navController, activity)

                    ChargingStationScreen.showChargingStationRoute(navController, activity.lifecycleOwnerNavigator, index, title, count, composerImpl, 0)
                    composerImpl.p(false)
                    composerImpl.p(true)
                } else {
                    composerImpl.R()
                }
            }
        }
    }
}
