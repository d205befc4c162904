/*
 * Six composable callbacks share this class: each constructor fixes $index and fills the four
 * argument fields and $flags. invoke casts the fields back and calls one of six functions with the
 * composer from its first argument. The second argument must be an Integer and is otherwise
 * unused. Whether $arg1 or $flags carries the changed flags differs by branch, so each
 * constructor's mapping must match its branch in invoke.
 */
package app.ui;

public final class TaggedDispatchLambda implements r50.d_2 {

    public final Object $arg0;
    /**
     * Changed flags for indexes 0 and 4; a plain int argument for the others.
     */
    public final int $arg1;
    public final Object $arg2;
    public final Object $arg3;
    /**
     * Changed flags for indexes 1 and 5, default flags for 0 and 4, and a plain int argument for 2
     * and 3.
     */
    public final int $flags;
    // Selects which of the merged calls invoke performs.
    public final int $index;

    /**
     * Index 5 is handled by invoke's default branch; no constructor sets an index above 5.
     */
    public TaggedDispatchLambda(int arg1, String arg0, s3.r_2 arg2, ut.a_2 arg3, int flags) {
        this.$index = 5;
        this.$arg1 = arg1;
        this.$arg0 = arg0;
        this.$arg2 = arg2;
        this.$arg3 = arg3;
        this.$flags = flags;
    }

    public TaggedDispatchLambda(a3.ac_2 arg0, s3.r_2 arg2, r50.e_2 arg3, int arg1, int flags) {
        this.$index = 0;
        this.$arg0 = arg0;
        this.$arg2 = arg2;
        this.$arg3 = arg3;
        this.$arg1 = arg1;
        this.$flags = flags;
    }

    /**
     * extraFlags is dropped; branch 2 passes a constant flag word instead.
     */
    public TaggedDispatchLambda(d8.b0_2 arg0, ka.f_2 arg2, int arg1, String arg3, int flags, int extraFlags) {
        this.$index = 2;
        this.$arg0 = arg0;
        this.$arg2 = arg2;
        this.$arg1 = arg1;
        this.$arg3 = arg3;
        this.$flags = flags;
    }

    public TaggedDispatchLambda(Object arg0, int arg1, d2.m0_2 arg2, l3.d_2 arg3, int flags) {
        this.$index = 1;
        this.$arg0 = arg0;
        this.$arg1 = arg1;
        this.$arg2 = arg2;
        this.$arg3 = arg3;
        this.$flags = flags;
    }

    /**
     * extraFlags is dropped here too; branch 3 passes the same constant as branch 2.
     */
    public TaggedDispatchLambda(s3.r_2 arg2, int arg1, int flags, kr.e_2 arg0, r50.a_2 arg3, int extraFlags) {
        this.$index = 3;
        this.$arg2 = arg2;
        this.$arg1 = arg1;
        this.$flags = flags;
        this.$arg0 = arg0;
        this.$arg3 = arg3;
    }

    public TaggedDispatchLambda(s3.r_2 arg2, r50.a_2 arg0, r50.a_2 arg3, int arg1, int flags) {
        this.$index = 4;
        this.$arg2 = arg2;
        this.$arg0 = arg0;
        this.$arg3 = arg3;
        this.$arg1 = arg1;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.$index) {
            case 0: {
                a3.ac_2 arg0 = (a3.ac_2) this.$arg0;
                s3.r_2 arg2 = (s3.r_2) this.$arg2;
                r50.e_2 arg3 = (r50.e_2) this.$arg3;
                d3.n_2 composer = (d3.n_2) p1;
                ((Integer) p2).getClass();
                // $arg1 with its lowest bit set becomes the changed word, and $flags goes through
                // unchanged; an $arg1 of 4 is passed as 5.
                a3.m9_2.q(arg0, arg2, arg3, composer, d3.t_2.D(this.$arg1 | 1), this.$flags);
                break;
            }
            case 1: {
                d2.m0_2 arg2 = (d2.m0_2) this.$arg2;
                l3.d_2 arg3 = (l3.d_2) this.$arg3;
                d3.n_2 composer = (d3.n_2) p1;
                ((Integer) p2).getClass();
                int iUpdateChangedFlags = d3.t_2.D(this.$flags | 1);
                d2.n_2.b(this.$arg0, this.$arg1, arg2, arg3, composer, iUpdateChangedFlags);
                break;
            }
            case 2: {
                d8.b0_2 arg0 = (d8.b0_2) this.$arg0;
                ka.f_2 arg2 = (ka.f_2) this.$arg2;
                String arg3 = (String) this.$arg3;
                d3.n_2 composer = (d3.n_2) p1;
                ((Integer) p2).getClass();
                // The constant 1 through D replaces any stored changed flags; $arg1 and $flags are
                // ordinary arguments here.
                int iUpdateChangedFlags2 = d3.t_2.D(1);
                dt.e_2.a(arg0, arg2, this.$arg1, arg3, this.$flags, composer, iUpdateChangedFlags2);
                break;
            }
            case 3: {
                s3.r_2 arg2 = (s3.r_2) this.$arg2;
                kr.e_2 arg0 = (kr.e_2) this.$arg0;
                r50.a_2 arg3 = (r50.a_2) this.$arg3;
                d3.n_2 composer = (d3.n_2) p1;
                ((Integer) p2).getClass();
                int iUpdateChangedFlags3 = d3.t_2.D(1);
                // Uses the same constant 1 as branch 2; $arg2 comes first in this call, ahead of
                // the two ints.
                ou.a_2.c(arg2, this.$arg1, this.$flags, arg0, arg3, composer, iUpdateChangedFlags3);
                break;
            }
            case 4: {
                s3.r_2 arg2 = (s3.r_2) this.$arg2;
                r50.a_2 arg0 = (r50.a_2) this.$arg0;
                r50.a_2 arg3 = (r50.a_2) this.$arg3;
                d3.n_2 composer = (d3.n_2) p1;
                ((Integer) p2).getClass();
                fz.c_2.k(arg2, arg0, arg3, composer, d3.t_2.D(this.$arg1 | 1), this.$flags);
                break;
            }
            default: {
                String arg0 = (String) this.$arg0;
                s3.r_2 arg2 = (s3.r_2) this.$arg2;
                ut.a_2 arg3 = (ut.a_2) this.$arg3;
                d3.n_2 composer = (d3.n_2) p1;
                ((Integer) p2).getClass();
                int iUpdateChangedFlags4 = d3.t_2.D(this.$flags | 1);
                // Reached only from the index 5 constructor; $arg1 leads the call, and $flags with
                // its lowest bit set is the changed word.
                ps.e_2.o(this.$arg1, arg0, arg2, arg3, composer, iUpdateChangedFlags4);
                break;
            }
        }
        return c50.f0_2.a;
    }
}
