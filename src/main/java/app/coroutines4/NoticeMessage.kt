package app.coroutines4

/** A message that NoticeEvents publishes: success, error or neutral. */
sealed interface NoticeMessage
