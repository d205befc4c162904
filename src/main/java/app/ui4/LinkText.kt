package app.ui4


/**
 * The breakdown representation of a text with link.
 *
 * @param text the text
 * @param tag the tag associated with the text, null if non-existence
 * @param url the url associated with the text, null if non-existence
 */
class LinkText(
    val text: String,
    val tag: String?,
    val url: String?
) {
    /**
     * Equal only when text, tag and url all match; a null tag or url equals only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkText) return false

        if (text != other.text) return false
        if (tag != other.tag) return false
        if (url != other.url) return false

        return true
    }

    /**
     * Combines the fields with multiplier 31 and counts nulls as 0, matching the fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (tag?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "LinkMovement(text=$text, tag=$tag, url=$url)"
    }


}
