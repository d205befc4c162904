package app.injection;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ServiceComponent implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
   public final AppComponent2 parent;
   public final Provider<Object> scopeProvider;
   public final ServiceComponent selfComponent = this;

   public ServiceComponent(AppComponent2 parent) {
      this.parent = parent;
      // The no-argument ScopeProvider has id 1, so get() returns a new RetainedLifecycleImpl, not a coroutine
      // scope.
      this.scopeProvider = DoubleCheck.provider(new ScopeProvider());
   }

   @Override
   public ActivityComponentBuilder activityComponentBuilder() {
      return new ComponentBuilders.ActivityCBuilder(parent, this);
   }

   /**
    * One lifecycle per retained component: the provider is scoped, so every call returns the same
    * RetainedLifecycleImpl.
    */
   @Override
   public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return (ActivityRetainedLifecycle) scopeProvider.get();
   }
}
