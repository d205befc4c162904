/*
 * Fetches a JSON document over HTTP on the IO dispatcher and parses it with Gson into a
 * VelvoVexDto. loadThemes runs the private fetch first and then the parse. An exception from
 * either step is printed and ends in a null result, so callers only ever get a DTO or null.
 */
package com.bravara.lib.data.velvovex.datasource.remote

import com.bravara.lib.data.velvovex.model.VelvoVexDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class VelvoVexRemoteDataSource {

    private suspend fun fetchThemesJson(url: String): String = withContext(Dispatchers.IO) {
        val request = Request.Builder()
            .url(url)
            .header("Accept", "application/json")
            .build()

        val response = OkHttpClient().newCall(request).execute()

        response.use {
            // Any status outside 2xx throws here, and loadThemes catches it and returns null.
            if (!it.isSuccessful) {
                throw Exception("HTTP error: ${it.code}")
            }

            val body = it.body ?: throw Exception("Failed to get response body")
            return@withContext body.string()
        }
    }

    suspend fun loadThemes(url: String): VelvoVexDto? {
        try {
            val json = fetchThemesJson(url)

            try {
                val type: Type = object : TypeToken<VelvoVexDto>() {}.type
                val result = Gson().fromJson<VelvoVexDto>(json, type)
                // Gson yields null for an empty body, so that case also falls through to the null
                // return.
                if (result != null) {
                    return result
                }
            } catch (npe: Exception) {
                npe.printStackTrace()
            }

        } catch (npe: Exception) {
            npe.printStackTrace()
        }
        return null
    }
}
