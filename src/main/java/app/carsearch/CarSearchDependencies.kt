package app.carsearch

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Entry point of the Android Auto search screens.
 * The application component (app.injection.AppComponent2) implements it; callers cast the entry
 * point to that component for the bindings they read.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface CarSearchDependencies
