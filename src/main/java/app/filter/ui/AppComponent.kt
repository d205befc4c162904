package app.filter.ui

import app.filter.control.FilterManagerHolder
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Entry point of the filter screens (the phone's filter sheet and the Android Auto filter lists).
 * The application component (app.injection.AppComponent2) implements it; callers cast the entry
 * point to that component for the bindings they read.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppComponent {
    fun getFilterSearchState(): FilterManagerHolder
}
