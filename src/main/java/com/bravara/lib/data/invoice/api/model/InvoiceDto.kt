package com.bravara.lib.data.invoice.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import app.invoice2.Invoice

@Keep
data class InvoiceDto(
    @SerializedName("documents")
    val documents: List<InvoiceDocumentDto>? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("invoiceNo")
    val invoiceNo: String? = null
) {
    /**
     * A missing documents list stays null rather than becoming an empty list.
     */
    fun toDomain(): Invoice = Invoice(
        documents = documents?.map { it.toDomain() },
        id = id,
        invoiceNo = invoiceNo
    )
}
