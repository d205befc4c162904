@file:JvmName("StringDeclarationsKt")

package com.zalbetia.mxo.internal

/**
 * String concatenation turns a null value or affix into the text "null".
 */
fun String?.postFix(postfix: String?): String = this + postfix
fun String?.preFix(prefix: String?): String = prefix + this
fun String?.preFixAndPostFix(prefix: String?, postfix: String?): String = prefix + this + postfix
