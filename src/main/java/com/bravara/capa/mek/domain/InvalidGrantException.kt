package com.bravara.capa.mek.domain

/**
 * The sign-in service refused the stored refresh token (invalid_grant): the user has to log in
 * again. It stands for the credentials manager's failed renewal and keeps that failure's message,
 * which the session-expiry handling (RefreshTokenErrorReceiver, CredentialsError.REFRESH_TOKEN_ERROR)
 * recognises in the "refresh_token_error" broadcast.
 */
class InvalidGrantException : Exception("An error occurred while trying to use the Refresh Token to renew the Credentials.")
