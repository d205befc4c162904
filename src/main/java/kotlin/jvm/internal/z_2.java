/*
 * Abstract property reference. computeReflected returns the object itself after reading k0_2.a.
 * getDelegate casts getReflected() to y50.m_2 and asks it for its delegate. invoke() forwards to
 * get().
 */
package kotlin.jvm.internal;

public abstract class z_2 extends e0_2 implements y50.m_2 {
    public z_2(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public y50.b_2 computeReflected() {
        k0_2.a.getClass();
        return this;
    }

    @Override
    public Object getDelegate() {
        return ((y50.m_2) getReflected()).getDelegate();
    }

    @Override
    public y50.l_2 getGetter() {
        y50.m_2 property = (y50.m_2) getReflected();
        property.getGetter();
        return null;
    }

    @Override
    public Object invoke() {
        return get();
    }
}
