package com.zalbetia.mxo.internal.runtime.interaction.objects

/** A tracking point of an interaction's answer: its id and element path. */
class Trackers(val id: String?, val path: String?)
