/*
 * Fetches JSON text from a URL on the IO dispatcher and parses it with Gson into a VelvoVexDto;
 * any failure except cancellation is printed and turns into null.
 */
package app.prineno

import com.bravara.lib.data.velvovex.model.VelvoVexDto
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.URL

class VelvoVexDownloader {

    @Suppress("TooGenericExceptionCaught")
    suspend fun downloadVelvoVex(url: String): VelvoVexDto? =
        try {
            val velvoVexJson = withContext(Dispatchers.IO) {
                URL(url).readText()
            }

            val typeToken = object : TypeToken<VelvoVexDto>() {}.type
            val velvoVexDto = Gson().fromJson<VelvoVexDto>(velvoVexJson, typeToken)

            velvoVexDto
        } catch (exception: CancellationException) {
            throw exception
        } catch (exception: Exception) {
            exception.printStackTrace()

            null
        }
}
