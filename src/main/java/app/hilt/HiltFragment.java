package app.hilt;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.coroutines4.NoticeEvents;

/*
  Base fragment that holds the Hilt component manager, wraps the fragment
  context and performs field injection when attached.
 */
public abstract class HiltFragment extends InvoiceBaseFragment
        implements z40.b_2
{
  public volatile x40.f_2 componentManager;

  public final Object componentLock = new Object();

  public boolean injected = false;

  // Context values to handle the fragment context.

  public x40.j componentContext;
  public boolean hasComponentContext = false;

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return p9.m_2.q(
            this, super.getDefaultViewModelProviderFactory());
  }

  /**
   Lazily creates the component manager and returns its generated component.
   */
  @Override
  public final Object a() {
    // Double-checked locking: the volatile field makes the new manager visible to other threads,
    // so only one is ever created.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new x40.f_2(this);
        }
      }
    }
    return componentManager.a();
  }

  // Internal Context management methods.

  @Override
  public final Context getContext() {
    // Returns null only before attach, when neither the superclass nor the wrapped context has a
    // context.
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
            new x40.j(layoutInflater, this));
  }

  public final void initContext() {
    // Built once; later attaches reuse the first wrapper.
    if (componentContext == null) {
      Context context = super.getContext();
      this.componentContext = new x40.j(context, this);
      hasComponentContext = oy.b_2.u(
              super.getContext());
    }
  }

  public final void injectIfNeeded() {
    if (!injected) {
      // Set before injecting, so the other onAttach overload, which also calls this, does not
      // inject twice.
      injected = true;
      InvoiceOverviewFragmentInjector generatedComponent =
       ((InvoiceOverviewFragmentInjector) a());
      // Only a subclass that is an InvoiceOverviewFragment passes this cast.
      InvoiceOverviewFragment fragment =
       ((InvoiceOverviewFragment) this);

      // Inject here what has been requested of the Hilt component to provide.
      app.injection.AppComponent_HiltComponents_SingletonC hiltComponent =
       ((app.injection.FeatureComponent) generatedComponent).parent;

      fragment.viewModelFactory = hiltComponent.createOperatorSummary();

      fragment.navigator =
       ((NoticeEvents) hiltComponent.noticeEventsProvider.get());
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    x40.j context = this.componentContext;
    // Fails when attached again to a different activity after the wrapper exists; the message says
    // these fragments must not be retained.
    p2.d_2.k(context == null || x40.f_2.c(context) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContext();
    injectIfNeeded();
  }
}
