/*
 * Draws the ZendaVo screen in two layers chosen by classId. The outer layer (any value but 0)
 * passes a new classId-0 instance for the same fragment into ProvideAppTheme. The inner layer (0)
 * opens one layout node and renders ZendaVoScreen with the fragment's view model and a back-click
 * reference. It then gives one remembered ac_2 holder to both ObserveHinterEvents and
 * ChargingLocationPin. Each layer draws only when the composer's O call returns true, and
 * otherwise calls R.
 */
package zendavo.ui;

import app.ui.ac_2;

import app.charging6.ZalriRelScreenKt;
import app.charging6.ChargingScreensKt;
import app.theme.AppThemeKt;
import app.ui.compose.ZendaVoScreenKt;
import app.ui.dispatch.ActionFunctionReference;

import com.bravara.lib.mobile_ui.features.userprofile.zendavo.ZendaVoAndAutoChargeViewModel;

import app.coroutines2.p1_2;

import q4.r0_2;

import app.layout2.j2_2;

public final class ZendaVoScreenContent implements r50.d_2 {
    public final int classId;
    public final ZendaVoAndAutoChargeFragment $screen;

    public ZendaVoScreenContent(ZendaVoAndAutoChargeFragment zendaVoAndAutoChargeFragment, int i6) {
        this.classId = i6;
        this.$screen = zendaVoAndAutoChargeFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                d3.n_2 composer = (d3.n_2) obj;
                int changed = (Integer) obj2;
                // The test is false only when the low two bits are exactly 2: changed 6 gives
                // false and changed 7 gives true. O receives both this result and the low bit.
                boolean shouldRender = (changed & 3) != 2;
                int changedBit = changed & 1;
                d3.s_2 composerImpl = (d3.s_2) composer;
                if (composerImpl.O(changedBit, shouldRender)) {
                    r0_2 measurePolicyResolve = z1.q_2.d(s3.c_2.a, false);
                    int currentCompositeKeyHash = Long.hashCode(composerImpl.T);
                    p1_2 compositionContext = composerImpl.l();
                    s3.o_2 modifierCompanion = s3.o_2.a;
                    s3.r_2 modifier = s3.a_2.c(composerImpl, modifierCompanion);
                    s4.h_2.i0.getClass();
                    s4.f_2 nodeFactory = s4.g_2.b;
                    composerImpl.c0();
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory);
                    } else {
                        composerImpl.m0();
                    }
                    d3.t_2.z(composerImpl, measurePolicyResolve, s4.g_2.f);
                    d3.t_2.z(composerImpl, compositionContext, s4.g_2.e);
                    d3.t_2.p(composerImpl, currentCompositeKeyHash, s4.g_2.g);
                    d3.t_2.v(composerImpl, s4.g_2.h);
                    d3.t_2.z(composerImpl, modifier, s4.g_2.d);
                    ZendaVoAndAutoChargeFragment zendaVoAndAutoChargeFragment = this.$screen;
                    ZendaVoAndAutoChargeViewModel viewModel = zendaVoAndAutoChargeFragment.getViewModel();
                    // A new back-click reference is built and stored with j0 when h reports the
                    // fragment as changed or L returns d3.m_2.a; otherwise the stored reference is
                    // reused, so ZendaVoScreen gets the same object across passes.
                    boolean screenChanged = composerImpl.h(zendaVoAndAutoChargeFragment);
                    Object onBackClick = composerImpl.L();
                    d3.g_2 obj3 = d3.m_2.a;
                    if (screenChanged || onBackClick == obj3) {
                        // The method name and signature strings must match
                        // ZendaVoAndAutoChargeFragment.onBackClick, so renaming that method means
                        // changing them here.
                        ActionFunctionReference reference = new ActionFunctionReference(0, zendaVoAndAutoChargeFragment, ZendaVoAndAutoChargeFragment.class, "onBackClick", "onBackClick()V", 0, 27);
                        composerImpl.j0(reference);
                        onBackClick = reference;
                    }
                    ZendaVoScreenKt.ZendaVoScreen(viewModel, (r50.a_2) (y50.f_2) onBackClick, composerImpl, 0);
                    // Unlike the back-click reference, the ac_2 holder is rebuilt only when L
                    // returns d3.m_2.a, not when the fragment changes. Both calls below receive
                    // this same holder.
                    Object objRememberedValue = composerImpl.L();
                    if (objRememberedValue == obj3) {
                        objRememberedValue = new ac_2();
                        composerImpl.j0(objRememberedValue);
                    }
                    ac_2 stateHolder = (ac_2) objRememberedValue;
                    ZalriRelScreenKt.ObserveHinterEvents(stateHolder, zendaVoAndAutoChargeFragment.getHinterEventQueue(), (androidx.lifecycle.d0_2) composerImpl.j(v7.d_2.a_3), composerImpl, 6);
                    s3.r_2 baseModifier = z1.f_2.G(modifierCompanion);
                    s3.j alignment = s3.c_2.b;
                    ChargingScreensKt.ChargingLocationPin(j2_2.d(z1.u_2.a.a(baseModifier, alignment), 1.0F), stateHolder, composerImpl, 48);
                    composerImpl.p(true);
                } else {
                    composerImpl.R();
                }
                return c50.f0_2.a;
            default:
                d3.n_2 composer2 = (d3.n_2) obj;
                int changed2 = (Integer) obj2;
                boolean shouldRender2 = (changed2 & 3) != 2;
                int changedBit2 = changed2 & 1;
                d3.s_2 composerImpl2 = (d3.s_2) composer2;
                if (composerImpl2.O(changedBit2, shouldRender2)) {
                    // The content built by l3.e_2.c from the fixed number and a classId-0 instance
                    // is what runs the case above.
                    AppThemeKt.ProvideAppTheme(null, l3.e_2.c(1202051255, new ZendaVoScreenContent(this.$screen, 0), composerImpl2), composerImpl2, 48);
                } else {
                    composerImpl2.R();
                }
                return c50.f0_2.a;
        }
    }
}
