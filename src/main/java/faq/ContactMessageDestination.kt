package faq

/**
 * The FAQ's contact form for writing a message, the destination of a help link with
 * "contact=message" (deeplink.MessageLinkMapper).
 */
object ContactMessageDestination
