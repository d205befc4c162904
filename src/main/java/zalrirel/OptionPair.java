/*
 * Two shared instances; with no equals override, first never equals second.
 */
package zalrirel;

public final class OptionPair implements BaseFragmentContainerBinding {

    public static final OptionPair first = new OptionPair();
    public static final OptionPair second = new OptionPair();
}
