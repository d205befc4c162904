/*
 * Captures fifteen values and, when invoked, passes them to t7_2.b in constructor order with the
 * composer and the fixed value 71 put through d3.t_2.D.
 */
package app.ui;

import app.ui.ka_2;
import app.ui.t7_2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function1;

public final class TopBarContent implements r50.d_2 {

    public final z3.o0_2 shape;
    public final long contentColor;
    public final float height;
    public final float elevation;
    public final Function1 onAction;
    public final r1.b_2 host;
    public final CoroutineScope scope;
    public final r50.a_2 onNavigate;
    public final s3.r_2 modifier;
    public final ka_2 suspender;
    public final boolean visible;
    public final l3.d_2 title;
    public final r50.d_2 navIcon;
    public final r50.d_2 actions;
    public final long containerColor;

    /**
     * f is stored as elevation and f2 as height; j2 is the container color and j3 the content
     * color.
     */
    public TopBarContent(r1.b_2 host, CoroutineScope coroutineScope, r50.a_2 function0, Function1 function1, s3.r_2 modifier2, ka_2 suspender, float f, boolean z, z3.o0_2 shape, long j2, long j3, float f2, r50.d_2 function2, r50.d_2 function22, l3.d_2 composableLambda, int i2) {
        this.host = host;
        this.scope = coroutineScope;
        this.onNavigate = function0;
        this.onAction = function1;
        this.modifier = modifier2;
        this.suspender = suspender;
        this.elevation = f;
        this.visible = z;
        this.shape = shape;
        this.containerColor = j2;
        this.contentColor = j3;
        this.height = f2;
        this.navIcon = function2;
        this.actions = function22;
        this.title = composableLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        d3.n_2 composer = (d3.n_2) obj;
        ((Integer) obj2).getClass();
        // The second argument is checked to be a non-null Integer but not used; the packed value
        // is always the fixed 71.
        int iD = d3.t_2.D(71);
        t7_2.b(this.host, this.scope, this.onNavigate, this.onAction, this.modifier, this.suspender, this.elevation, this.visible, this.shape, this.containerColor, this.contentColor, this.height, this.navIcon, this.actions, this.title, composer, iD);
        return c50.f0_2.a;
    }
}
