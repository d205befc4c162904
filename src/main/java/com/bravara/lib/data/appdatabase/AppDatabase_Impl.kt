package com.bravara.lib.data.appdatabase

import app.database.StateHolder
import database.StateHolder_Impl
import sheet.d_2
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.reflect.KClass
import app.coroutines3.h_2
import schedule.ScheduleState

class AppDatabase_Impl : AppDatabase() {
    /**
     * Built once on the first getCacheDao call; every later call returns that same
     * StateHolder_Impl.
     */
    private val daoLazy: Lazy<StateHolder> = lazy { StateHolder_Impl(this) }

    /**
     * Always returns a new empty list, whatever specs are passed in.
     */
    override fun e(autoMigrationSpecs: LinkedHashMap<KClass<*>, Any>): List<Any> = ArrayList()

    override fun f(): h_2 = h_2(this, mutableMapOf(), mutableMapOf(), "search_history")
    override fun g(): d_2 = ScheduleState(this)

    override fun k(): Set<KClass<out Any?>> {
        return mutableSetOf()
    }

    override fun l(): LinkedHashMap<KClass<*>, List<KClass<*>>> {
        val _map = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        _map[StateHolder::class] = emptyList()
        return _map
    }

    override fun getCacheDao(): StateHolder = daoLazy.value

}
