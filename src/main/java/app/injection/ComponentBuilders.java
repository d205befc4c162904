/*
 * Each builder keeps the components it hangs under, so the built components form a chain:
 * AppComponent2 gives the retained ServiceComponent, which together with AppComponent2 gives both
 * the activity AppComponent and the view model AppComponent3, and the activity AppComponent in
 * turn gives the fragment FeatureComponent. The service builder hangs directly under
 * AppComponent2. Setters reject null at once and return the builder so calls can be chained;
 * build() then checks every required value. Only the activity and the saved state handle reach the
 * built components; the holder, fragment, lifecycle and service are checked but not passed on.
 */
package app.injection;

import android.app.Activity;
import android.app.Service;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.internal.Preconditions;

/**
 * The builders through which Hilt's component managers create the subcomponents of AppComponent2:
 * the retained component (ServiceComponent) per activity, the activity component (AppComponent),
 * the fragment component (FeatureComponent), the view model component (AppComponent3) and the
 * service component (ModuleComponent). Each builder takes the instance its component is bound to,
 * and build() fails with IllegalStateException when that instance was not set.
 */
public final class ComponentBuilders {
   /**
    * The private constructor keeps the class from being instantiated from outside; it only groups
    * the builders.
    */
   private ComponentBuilders() {
   }

   public static final class RetainedCBuilder implements ActivityRetainedComponentBuilder {
      private final AppComponent2 parent;
      private SavedStateHandleHolder savedStateHandleHolder;

      public RetainedCBuilder(AppComponent2 parent) {
         this.parent = parent;
      }

      @Override
      public RetainedCBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
         // A null holder fails here with NullPointerException, so build() only has to catch the
         // case where this setter was never called.
         this.savedStateHandleHolder = Preconditions.checkNotNull(holder);
         return this;
      }

      @Override
      public ActivityRetainedComponent build() {
         // The holder must be set even though ServiceComponent is built from parent alone, so the
         // setter must run before build().
         Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
         return new ServiceComponent(parent);
      }
   }

   public static final class ActivityCBuilder implements ActivityComponentBuilder {
      private final AppComponent2 parent;
      private final ServiceComponent retainedComponent;
      private Activity activity;

      /**
       * retainedComponent is the ServiceComponent built by RetainedCBuilder, so each activity
       * component built here shares the retained component it was created with.
       */
      public ActivityCBuilder(AppComponent2 parent, ServiceComponent retainedComponent) {
         this.parent = parent;
         this.retainedComponent = retainedComponent;
      }

      @Override
      public ActivityCBuilder activity(Activity activity) {
         this.activity = Preconditions.checkNotNull(activity);
         return this;
      }

      @Override
      public ActivityComponent build() {
         Preconditions.checkBuilderRequirement(activity, Activity.class);
         // The activity is the one bound instance handed on; AppComponent receives it together
         // with both of its parents.
         return new AppComponent(parent, retainedComponent, activity);
      }
   }

   public static final class FragmentCBuilder implements FragmentComponentBuilder {
      private final AppComponent2 parent;
      private final AppComponent activityComponent;
      private Fragment fragment;

      public FragmentCBuilder(AppComponent2 parent, AppComponent activityComponent) {
         this.parent = parent;
         this.activityComponent = activityComponent;
      }

      @Override
      public FragmentCBuilder fragment(Fragment fragment) {
         this.fragment = Preconditions.checkNotNull(fragment);
         return this;
      }

      @Override
      public FragmentComponent build() {
         Preconditions.checkBuilderRequirement(fragment, Fragment.class);
         // The fragment is checked but not passed: FeatureComponent receives only the application
         // and activity components.
         return new FeatureComponent(parent, activityComponent);
      }
   }

   public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
      private final AppComponent2 parent;
      private final ServiceComponent retainedComponent;
      private SavedStateHandle savedStateHandle;
      private ViewModelLifecycle viewModelLifecycle;

      public ViewModelCBuilder(AppComponent2 parent, ServiceComponent retainedComponent) {
         this.parent = parent;
         this.retainedComponent = retainedComponent;
      }

      @Override
      public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
         this.savedStateHandle = Preconditions.checkNotNull(handle);
         return this;
      }

      @Override
      public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
         this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
         return this;
      }

      @Override
      public ViewModelComponent build() {
         // Both values are required, so calling only savedStateHandle(...) makes build() throw
         // IllegalStateException for the missing ViewModelLifecycle.
         Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
         Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
         // Only the saved state handle goes into AppComponent3, next to the application and
         // retained components; the lifecycle is only checked.
         return new AppComponent3(parent, retainedComponent, savedStateHandle);
      }
   }

   public static final class ServiceCBuilder implements ServiceComponentBuilder {
      private final AppComponent2 parent;
      private Service service;

      public ServiceCBuilder(AppComponent2 parent) {
         this.parent = parent;
      }

      @Override
      public ServiceCBuilder service(Service service) {
         this.service = Preconditions.checkNotNull(service);
         return this;
      }

      /**
       * The return type is fully qualified because in this package the simple name
       * ServiceComponent means the retained component class that RetainedCBuilder builds.
       */
      @Override
      public dagger.hilt.android.components.ServiceComponent build() {
         Preconditions.checkBuilderRequirement(service, Service.class);
         // Unlike the activity and view model paths, no retained component sits between
         // AppComponent2 and the service component.
         return new ModuleComponent(parent);
      }
   }
}
