package com.bravara.lib.data.commons.model

import androidx.annotation.Keep

import com.bravara.lib.domain.base.model.AuthError
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Keep
data class AuthErrorDto internal constructor(
    /**
     * error id as int
     */
    @SerializedName("errorId")
    var errorId: Int? = null,

    /**
     * the corresponding message
     */
    @SerializedName("message")
    var message: String? = null,

    /**
     * Mapped from json. (paymentInfo)
     */
    @SerializedName("requiresPayment")
    var paymentRequired: Boolean = false,

    /**
     * Mapped from json. (product)
     */
    @SerializedName("requiresTariffs")
    var tariffsRequired: Boolean = false,

    /**
     * Mapped from json. (userinformation)
     */
    @SerializedName("requiresUserData")
    var userInfoRequired: Boolean = false,

    /**
     * Mapped from json. (agb)
     */
    @SerializedName("ciamProfile")
    private var requiresAcceptTermsAndConditions: Boolean = false,

    @SerializedName("loggedIn")
    var isLoggedIn: Boolean = false,

    @SerializedName("hasProfile")
    var hasProfile: Boolean = false,

    /**
     * set to true if login is required
     */
    @Expose
    @Transient
    var loginRequired: Boolean = false,

    /**
     * set to true, if key is invalid
     */
    @Expose
    @Transient
    private var invalidKey: Boolean = false,

    /**
     * set to true if access is forbidden
     */
    @Expose
    @Transient
    var forbidden: Boolean = false,
) : Serializable {

    /**
     * Defaults to true, so a bare call marks the error forbidden.
     */
    fun setAuthErrorForbidden(forbidden: Boolean = true) {
        this.forbidden = forbidden
    }

    fun setRequiresLogin(requiresLogin: Boolean) {
        this.loginRequired = requiresLogin
    }

    /**
     * A missing message maps to an empty string, and the private flags can only be read through
     * this mapping.
     */
    fun toDomain() = AuthError(
        errorId = errorId,
        message = message ?: "",
        paymentRequired = paymentRequired,
        tariffsRequired = tariffsRequired,
        userInfoRequired = userInfoRequired,
        requiresAcceptingTermsAndConditions = requiresAcceptTermsAndConditions,
        isLoggedIn = isLoggedIn,
        hasProfile = hasProfile,
        loginRequired = loginRequired,
        hasInvalidKey = invalidKey,
        forbidden = forbidden
    )
}
