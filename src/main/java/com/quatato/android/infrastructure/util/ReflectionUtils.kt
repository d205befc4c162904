/*
 * Looks up, reads and writes declared fields and checks for declared methods by reflection. The
 * lookup uses either the object's own runtime class or a class named by className. Each method
 * gives false, null or nothing for a null object and logs lookup failures instead of throwing
 * them. getDeclaredField and getDeclaredMethod search only the class itself, so members inherited
 * from a superclass are reported missing.
 */
package com.quatato.android.infrastructure.util

import com.quatato.OneInternalProvider

object ReflectionUtils {
    /**
     * A null or empty className falls back to contextObject's class; with a className, the object
     * only has to be non-null. The returned Field is discarded because success is signalled by the
     * absence of an exception.
     */
    @JvmStatic
    @SuppressWarnings("ReflectionForUnavailableAndroidApi")
    fun checkFieldExists(contextObject: Any?, fieldName: String, className: String? = null): Boolean {
        var isFieldExists = false
        try {
            if (contextObject == null) {
                return false
            }
            if (className.isNullOrEmpty()) {
                contextObject.javaClass.getDeclaredField(fieldName)
            } else {
                Class.forName(className).getDeclaredField(fieldName)
            }
            isFieldExists = true
        } catch (e: NoSuchFieldException) {

        } catch (generalException: Exception) {
            // A missing field returns false silently. Other failures, such as an unknown className
            // in Class.forName, are logged as a warning and also give false.
            OneInternalProvider.getLogger().warn(generalException)
        }
        return isFieldExists
    }

    @JvmStatic
    @SuppressWarnings("ReflectionForUnavailableAndroidApi")
    fun checkMethodExists(contextObject: Any?, methodName: String, className: String? = null): Boolean {
        var isMethodExists = false
        try {
            if (contextObject == null) {
                return false
            }
            if (className.isNullOrEmpty()) {
                contextObject.javaClass.getDeclaredMethod(methodName)
            } else {
                Class.forName(className).getDeclaredMethod(methodName)
            }
            isMethodExists = true
        } catch (e: NoSuchMethodException) {
        } catch (generalException: Exception) {
            OneInternalProvider.getLogger().warn(generalException)
        }
        return isMethodExists
    }

    @JvmStatic
    @Throws(IllegalAccessException::class)
    @SuppressWarnings("ReflectionForUnavailableAndroidApi")
    fun <T> getFieldValue(contextObject: Any?, fieldName: String, className: String? = null): T? {
        var fieldValue: Any? = null

        try {
            if (contextObject == null) {
                return null
            }
            if (className.isNullOrEmpty()) {
                val field = contextObject.javaClass.getDeclaredField(fieldName)
                // Makes private fields readable. Without it, Field.get would throw
                // IllegalAccessException, which is not caught here and would reach the caller.
                field.isAccessible = true
                fieldValue = field[contextObject]
            } else {
                Class.forName(className).getDeclaredField(fieldName).also {
                    it.isAccessible = true
                    // For an instance field, Field.get throws IllegalArgumentException when
                    // contextObject is not an instance of className, and that exception is not
                    // caught.
                    fieldValue = it[contextObject]
                }
            }
        } catch (e: ClassNotFoundException) {
            OneInternalProvider.getLogger().log(ReflectionUtilsCode.GET_FIELD_CLASS_NOT_FOUND, e, fieldName, className)
        } catch (e: NoSuchFieldException) {
            OneInternalProvider.getLogger().log(ReflectionUtilsCode.GET_FIELD_NOT_FOUND, e, fieldName)
        } catch (e: IllegalAccessError) {
            OneInternalProvider.getLogger().log(ReflectionUtilsCode.GET_FIELD_ILLEGAL_ACCESS, e, fieldName)
        }

        // Any caught failure leaves fieldValue null, so null can mean either a missing field or a
        // field holding null; the cast to T is unchecked.
        return fieldValue as T?
    }

    /**
     * Writes value into the field the same way getFieldValue reads it. Failures are logged, and
     * the call returns without reporting them.
     */
    @JvmStatic
    @Throws(IllegalAccessException::class)
    @SuppressWarnings("ReflectionForUnavailableAndroidApi")
    fun setFieldValue(contextObject: Any?, fieldName: String, value: Any?, className: String? = null) {
        try {
            if (contextObject == null) {
                return
            }
            if (className.isNullOrEmpty()) {
                val field = contextObject.javaClass.getDeclaredField(fieldName)
                field.isAccessible = true
                field[contextObject] = value
            } else {
                Class.forName(className).getDeclaredField(fieldName).also {
                    it.isAccessible = true
                    it[contextObject] = value
                }
            }
        } catch (e: ClassNotFoundException) {
            OneInternalProvider.getLogger().log(ReflectionUtilsCode.SET_FIELD_CLASS_NOT_FOUND, e, fieldName, className)
        } catch (e: NoSuchFieldException) {
            OneInternalProvider.getLogger().log(ReflectionUtilsCode.SET_FIELD_NOT_FOUND, e, fieldName)
        } catch (e: IllegalAccessError) {
            OneInternalProvider.getLogger().log(ReflectionUtilsCode.SET_FIELD_ILLEGAL_ACCESS, e, fieldName)
        }
    }

    /**
     * Works like the other checkMethodExists but matches the given parameter types exactly; with
     * no parameters it finds the same no-argument method.
     */
    @JvmStatic
    @SuppressWarnings("ReflectionForUnavailableAndroidApi")
    fun checkMethodExists(contextObject: Any?, methodName: String, className: String? = null, vararg parameters: Class<*>): Boolean {
        var isMethodExists = false
        try {
            if (contextObject == null) {
                return false
            }
            if (className.isNullOrEmpty()) {
                contextObject.javaClass.getDeclaredMethod(methodName, *parameters)
            } else {
                Class.forName(className).getDeclaredMethod(methodName, *parameters)
            }
            isMethodExists = true
        } catch (e: NoSuchMethodException) {
        } catch (generalException: Exception) {
            OneInternalProvider.getLogger().warn(generalException)
        }
        return isMethodExists
    }
}
