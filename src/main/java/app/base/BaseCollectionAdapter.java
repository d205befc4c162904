/*
 * Abstract fragment base, parameterized by a ContextHolder subtype, adding no members.
 */
package app.base;

public abstract class BaseCollectionAdapter<E extends ContextHolder> extends BaseFragment {

    public BaseCollectionAdapter()
    {
    }
}
