/*
 * Event asking for the help bot, with an optional EVSE id and support hotline.
 */
package app.gardatra

data class ShowHelpBot(val evseId: String?, val supportHotline: String?) : GardaTraEvent
