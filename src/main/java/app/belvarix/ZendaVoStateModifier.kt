package app.belvarix

/**
 * The state of the charging-card (ZendaVo) activation screen: DefaultStateOne to DefaultStateFour.
 */
interface ZendaVoStateModifier
