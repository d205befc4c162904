/*
 * Turns a link string into the contact message destination when its contact value is exactly
 * "message".
 */
package deeplink

import faq.ContactMessageDestination
import usecase.UseCase

class MessageLinkMapper : UseCase<Any?, Any?>() {
    override fun execute(url: Any?): Any? {
        // For example, "a/b?contact=message#x" gives the piece "contact=message" and so the value
        // "message". A null input gives null.
        val contact = (url as String?)?.split("&", "#", "/", "\\", "?")
            ?.firstOrNull { it.contains("contact=") }?.substringAfter("contact=")

        return if (contact == "message") {
            ContactMessageDestination
        } else {
            null
        }
    }
}
