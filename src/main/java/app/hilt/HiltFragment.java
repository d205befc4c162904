/*
 * Gives a fragment its own lazily built dependency component, a wrapped context and one-time field
 * injection. generatedComponent creates the component manager on first use under a lock.
 * getContext, onAttach and onGetLayoutInflater all hand out a context wrapped by that manager, so
 * inflated views resolve against the fragment component. Both onAttach overloads wrap the context
 * first and then inject the view model factory and navigator into the fragment, which must be an
 * InvoiceOverviewFragment.
 */
package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.coroutines4.NoticeEvents;
import android.content.ContextWrapper;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/*
  Base fragment that holds the Hilt component manager, wraps the fragment
  context and performs field injection when attached.
 */
public abstract class HiltFragment extends InvoiceBaseFragment
        implements GeneratedComponentManager<Object>
{
  /**
   * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
   * created by another thread.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentLock = new Object();

  /**
   * Set before injecting, so the second onAttach overload, or a repeat attach, does not inject
   * again.
   */
  public boolean injected = false;

  // Context values to handle the fragment context.

  public ContextWrapper componentContext;
  /**
   * Lets getContext keep returning the wrapper after the host context becomes null, when the flag
   * check allowed it.
   */
  public boolean hasComponentContext = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(
            this, super.getDefaultViewModelProviderFactory());
  }

  /**
   Lazily creates the component manager and returns its generated component.
   */
  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the inner check stops two threads that both saw null from creating
    // two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  // Internal Context management methods.

  @Override
  public final Context getContext() {
    // Before attach, with no recorded wrapper, this returns null as a plain fragment would.
    if (super.getContext() == null && !hasComponentContext) {
      return null;
    }
    initContext();
    return componentContext;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContext();
    injectIfNeeded();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    // Associate this fragment's context with the newly created inflater.
    LayoutInflater layoutInflater = super.onGetLayoutInflater(
            savedInstanceState);
    return layoutInflater.cloneInContext(
            FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  public final void initContext() {
    if (componentContext == null) {
      Context context = super.getContext();
      this.componentContext = FragmentComponentManager.createContextWrapper(context, this);
      // Records the flag once, while the host context is still available.
      hasComponentContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(
              super.getContext());
    }
  }

  public final void injectIfNeeded() {
    if (!injected) {
      injected = true;
      Object generatedComponent = generatedComponent();
      // Throws ClassCastException if a subclass is not an InvoiceOverviewFragment.
      InvoiceOverviewFragment fragment =
       ((InvoiceOverviewFragment) this);

      // Inject here what has been requested of the Hilt component to provide.
      app.injection.AppComponent2 hiltComponent =
       ((app.injection.FeatureComponent) generatedComponent).parent;

      fragment.viewModelFactory = hiltComponent.createOperatorSummary();

      fragment.navigator =
       ((NoticeEvents) hiltComponent.noticeEventsProvider.get());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper context = this.componentContext;
    // Fails if a retained fragment is attached to a different activity than its existing wrapper
    // belongs to.
    Preconditions.checkState(context == null || FragmentComponentManager.findActivity(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }
}
