/*
 * Reflection helpers that look up, read or write a declared field or method, either on the
 * receiver's runtime class or on a class named by className. Each returns false or null for a null
 * receiver without reflecting. Lookup failures become false or null and are logged through the
 * located logger or the companion fallback. Lookups use getDeclared*, so inherited members are
 * found only when className names the declaring class.
 */
package com.zalbetia.mxo.internal

import com.zalbetia.mxo.internal.logging.Logger
import com.zalbetia.mxo.internal.services.ServiceLocator
import com.zalbetia.mxo.internal.services.ServiceLocatorKeyCommon
import com.zalbetia.mxo.internal.systemcodes.SystemCodeReflection
import java.lang.reflect.Field

internal fun Any?.checkFieldExists(fieldName: String, className: String? = null): Boolean {
    return try {
        if (this != null) {
            // A null or empty className falls back to the receiver's class. The lookup result is
            // discarded; only whether it succeeds matters.
            if (className.isNullOrEmpty()) {
                this.javaClass.getDeclaredField(fieldName)
            } else {
                Class.forName(className)
                    .getDeclaredField(fieldName)
            }
            true
        } else {
            false
        }
    } catch (e: NoSuchFieldException) {
        false
    } catch (e: Exception) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
            .warn(throwable = e)
        false
    }
}

internal fun Any?.checkMethodExists(
    methodName: String,
    className: String? = null
): Boolean {
    return try {
        if (this != null) {
            if (className.isNullOrEmpty()) {
                // With no parameter types, only a zero-argument method of that name matches, so a
                // name used only by methods taking parameters yields false.
                this.javaClass.getDeclaredMethod(methodName)
            } else {
                Class.forName(className)
                    .getDeclaredMethod(methodName)
            }
            true
        } else {
            false
        }
    } catch (e: NoSuchMethodException) {
        false
    } catch (e: Exception) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
            .warn(throwable = e)
        false
    }
}

internal fun Any?.checkMethodExists(
    methodName: String,
    className: String? = null,
    vararg parameters: Class<*>
): Boolean {
    return try {
        if (this != null) {
            if (className.isNullOrEmpty()) {
                // Parameter types must match exactly, so the primitive int class and the boxed
                // Integer class select different overloads.
                this.javaClass.getDeclaredMethod(methodName, *parameters)

            } else {
                Class.forName(className)
                    .getDeclaredMethod(methodName, *parameters)
            }
            true
        } else {
            false
        }
    } catch (e: NoSuchMethodException) {
        false
    } catch (e: Exception) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion)
            .warn(throwable = e)
        false
    }
}

@Suppress("TooGenericExceptionCaught")
@Throws(IllegalAccessException::class)
internal fun <T> Any?.getFieldValue(
    fieldName: String,
    className: String? = null
): T? {
    // ClassNotFoundException, NoSuchFieldException and IllegalAccessError are logged with the
    // field name, plus the class name for the first, and yield null. Other exceptions propagate to
    // the caller.
    return try {
        if (this != null) {
            // When className is given, the field comes from that class but is read from the
            // receiver, which lets a caller reach a field declared in one of the receiver's
            // superclasses.
            val field: Field = if (className.isNullOrEmpty()) {
                this.javaClass.getDeclaredField(fieldName)
            } else {
                Class.forName(className)
                    .getDeclaredField(fieldName)
            }
            // This lets private or otherwise inaccessible fields be read; without it, Field.get
            // throws IllegalAccessException.
            field.isAccessible = true
            field.get(this) as T?
        } else {
            null
        }
    } catch (e: ClassNotFoundException) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).log(
            systemCode = SystemCodeReflection.GET_FIELD_CLASS_NOT_FOUND,
            throwable = e,
            args = *arrayOf(fieldName, className)
        )
        null
    } catch (e: NoSuchFieldException) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).log(
            systemCode = SystemCodeReflection.GET_FIELD_NOT_FOUND,
            throwable = e,
            args = *arrayOf(fieldName)
        )
        null
    } catch (e: IllegalAccessError) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).log(
            systemCode = SystemCodeReflection.GET_FIELD_ILLEGAL_ACCESS,
            throwable = e,
            args = *arrayOf(fieldName)
        )
        null
    }
}

@Suppress("TooGenericExceptionCaught")
@Throws(IllegalAccessException::class)
internal fun Any?.setFieldValue(
    fieldName: String,
    fieldValue: Any?,
    className: String? = null
) {
    try {
        if (this != null) {
            // The lookup matches getFieldValue's, and a null receiver makes this call a silent
            // no-op.
            val field: Field = if (className.isNullOrEmpty()) {
                this.javaClass.getDeclaredField(fieldName)
            } else {
                Class.forName(className).getDeclaredField(fieldName)
            }
            field.isAccessible = true
            // Lookup failures are logged under the SET_ system codes and swallowed, so callers get
            // no signal that the write did not happen.
            field[this] = fieldValue
        }
    } catch (e: ClassNotFoundException) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).log(
            systemCode = SystemCodeReflection.SET_FIELD_CLASS_NOT_FOUND,
            throwable = e,
            args = *arrayOf(fieldName, className)
        )
    } catch (e: NoSuchFieldException) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).log(
            systemCode = SystemCodeReflection.SET_FIELD_NOT_FOUND,
            throwable = e,
            args = *arrayOf(fieldName)
        )
    } catch (e: IllegalAccessError) {
        (ServiceLocator.instance?.locate(ServiceLocatorKeyCommon.COMMON_LOGGER) as? Logger ?: Logger.Companion).log(
            systemCode = SystemCodeReflection.SET_FIELD_ILLEGAL_ACCESS,
            throwable = e,
            args = *arrayOf(fieldName)
        )
    }
}
