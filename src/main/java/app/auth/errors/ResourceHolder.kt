package app.auth.errors

/**
 * Implemented by the services that hold a data source (database, location client) on behalf of
 * their callers.
 */
interface ResourceHolder
