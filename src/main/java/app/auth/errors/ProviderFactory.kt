package app.auth.errors

/**
 * The common type of the map's marker use cases (app.location.ScopeHolder, ScopeHolderF to
 * ScopeHolderJ, CombinedFlowHolder): each works on the one MarkerLoader it holds. Callers reach
 * that loader through the use case's own members.
 */
interface ProviderFactory
