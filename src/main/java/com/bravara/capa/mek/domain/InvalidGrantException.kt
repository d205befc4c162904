package com.bravara.capa.mek.domain

/**
 * The sign-in service refused the stored refresh token (invalid_grant): the user has to log in
 * again.
 */
class InvalidGrantException : Exception("invalid_grant")
