/*
 * Gson deserializer that turns a JWT payload object into a TaggedHolder. The standard claims are
 * read and type-checked, so a wrongly typed value throws while decoding. Only the normalized
 * audience list and a map of every top-level claim reach the result.
 */
package com.bravara.lib.data.commons.jwt

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject

import java.lang.reflect.Type
import java.util.Date
import java.util.HashMap

import app.misc.TaggedHolder

import claim.JsonElementWrapper

class JWTDeserializer : JsonDeserializer<TaggedHolder> {
    companion object {
        /**
         * Returns null when the claim is absent. Otherwise it treats the value as epoch seconds
         * and scales it to the milliseconds Date expects, e.g. 1500 becomes 1500000.
         */
        private fun parseDateClaim(json: JsonObject, value: String): Date? {
            if (json.has(value)) {
                val realValue = json[value].asLong * 1_000
                return Date(realValue)
            }
            return null
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TaggedHolder {
        // Arrays, primitives and JSON null are rejected, because claims can only be looked up on
        // an object.
        if (json.isJsonNull || !json.isJsonObject) {
            throw JWT.DecodeException("The token's payload had an invalid JSON format.")
        }
        val jsonObject = json.asJsonObject

        // Registered claims are parsed for validation only; their values are not kept.
        val issuer = if (jsonObject.has("iss")) {
            jsonObject.get("iss").asString
        } else null
        val subject = if (jsonObject.has("sub")) {
            jsonObject.get("sub").asString
        } else null
        val expiresAt = parseDateClaim(jsonObject, "exp")
        val notBefore = parseDateClaim(jsonObject, "nbf")
        val issuedAt = parseDateClaim(jsonObject, "iat")
        val jwtId = if (jsonObject.has("jti")) {
            jsonObject.get("jti").asString
        } else null
        // "aud" may be one string or an array of strings; both become a list. For example, "a"
        // becomes ["a"], and if "aud" is missing the list is empty.
        val audience: List<String> = if (jsonObject.has("aud")) {
            val aud = jsonObject.get("aud")
            if (aud.isJsonArray) {
                val array = aud.asJsonArray
                List(array.size()) { array.get(it).asString }
            } else {
                listOf(aud.asString)
            }
        } else {
            emptyList()
        }

        // Every top-level member, the standard claims included, is stored by its claim name. The
        // values are wrapped as raw JSON, not converted.
        val tags = HashMap<String, JsonElementWrapper>()
        for ((key, value) in jsonObject.entrySet()) {
            if (value != null) {
                tags[key] = JsonElementWrapper(value)
            }
        }

        return TaggedHolder(
            audience = audience,
            tags = tags
        )
    }
}
