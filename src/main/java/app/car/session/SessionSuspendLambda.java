/*
 * Holds two callbacks on one StationDetailsScreen, and classId picks between them. Id 0 expects a
 * Boolean receiver and any other id expects a ChargingStation; both end by calling e() on the
 * screen and returning f0_2.a. invoke makes a fresh instance through create, binding its first
 * argument as the receiver, then runs invokeSuspend on that instance right away. The screen is the
 * only state that copies share.
 */
package app.car.session;

import androidx.car.app.z_2;

import app.chargingstations.model.ChargingStation;
import app.util.AppHelpers2;

import c50.f0_2;

import i50.a_2;

import j50.i_2;

public final class SessionSuspendLambda extends i_2 implements r50.d_2 {
    public Object receiver;
    public final int classId;
    public final StationDetailsScreen session;

    public SessionSuspendLambda(h50.d_2 continuation2, StationDetailsScreen station_details_screen, int i) {
        super(2, continuation2);
        this.classId = i;
        this.session = station_details_screen;
    }

    @Override
    public final h50.d_2 create(Object obj, h50.d_2 continuation2) {
        int i = this.classId;
        StationDetailsScreen station_details_screen = this.session;
        switch (i) {
            case 0:
                // Case 0 keeps id 0, but the default branch always builds id 1, so any nonzero id
                // becomes 1 on copy.
                SessionSuspendLambda sessionSuspendLambda = new SessionSuspendLambda(continuation2, station_details_screen, 0);
                sessionSuspendLambda.receiver = obj;
                return sessionSuspendLambda;
            default:
                SessionSuspendLambda sessionSuspendLambda2 = new SessionSuspendLambda(continuation2, station_details_screen, 1);
                sessionSuspendLambda2.receiver = obj;
                return sessionSuspendLambda2;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.classId;
        f0_2 immutlist = f0_2.a;
        a_2 coroutinesingletons = a_2.COROUTINE_SUSPENDED;
        z_2 screen = this.session;
        switch (i) {
            case 0:
                AppHelpers2.throwIfFailure(obj);
                ((Boolean) this.receiver).getClass();
                // For id 0 the receiver was dereferenced just above, so a null receiver throws
                // before e() is reached, and so does one that is not a Boolean.
                screen.e();
                return immutlist;
            default:
                AppHelpers2.throwIfFailure(obj);
                // A non-null receiver that is not a ChargingStation throws ClassCastException
                // here; a null receiver passes and e() still runs.
                ChargingStation chargingstation = (ChargingStation) this.receiver;
                screen.e();
                return immutlist;
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        h50.d_2 continuation2 = (h50.d_2) obj2;
        switch (i) {
            case 0:
                ((SessionSuspendLambda) create(obj, continuation2)).invokeSuspend(f0_2.a);
                return f0_2.a;
            default:
                ((SessionSuspendLambda) create(obj, continuation2)).invokeSuspend(f0_2.a);
                return f0_2.a;
        }
    }
}
