@file:JvmName("StringDeclarationsKt")

package com.zalbetia.mxo.internal

/**
 * String concatenation turns a null value or affix into the text "null".
 */
fun String?.postFix(p: String?): String = this + p
fun String?.preFix(p: String?): String = p + this
fun String?.preFixAndPostFix(p: String?, p2: String?): String = p + this + p2
