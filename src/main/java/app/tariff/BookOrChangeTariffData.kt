/*
 * Pairs an id and tariffId with a string-to-string map of partner info.
 */
package app.tariff

import java.util.HashMap

data class BookOrChangeTariffData(
    val id: Int,
    val tariffId: Int,
    val partnerInfo: HashMap<String, String>
)
