package com.zalbetia.mxo.internal.runtime.interaction.objects

/** A capture point of an interaction's answer: its id and element path. */
class Captures(val id: String?, val path: String?)
