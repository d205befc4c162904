/*
 * Resolves an image URL to a cached image by one of three strategies chosen by kind. Kind 0 calls
 * a lookup function, kind 1 tries nested resolvers held in a state flow, and any other kind treats
 * the source as a callback.
 */
package app.image

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import loader.ImageLoader
import resolver.ImageResolverCallback
import java.util.UUID

class ImageResolver {
    val kind: Int
    val source: Any

    constructor(function: (String) -> CachedImage?, kind: Int) {
        this.kind = kind
        source = function
    }

    constructor(scope: ImageLoader?) {
        kind = 1
        source = MutableStateFlow(mapOf<String, ImageResolver>())
        // With a null loader the map stays empty, so resolve returns null.
        if (scope != null) {
            val resolver = ImageResolver(scope, kind = 0)

            val map0 = source as MutableStateFlow<Map<String, ImageResolver>>
            map0.update {
                val id = UUID.randomUUID().toString()
                mapOf(id to resolver)
            }
        }
    }


    fun resolve(url: String): CachedImage? = when (kind) {
        0 -> {
            val global = source as (String) -> CachedImage?
            global(url)
        }

        1 -> {
            val pair = source as MutableStateFlow<Map<String, ImageResolver>>

            // The first child that returns a non-null image wins.
            pair.value.takeIf(Map<String, ImageResolver>::isNotEmpty)
                ?.values
                ?.firstNotNullOfOrNull { it.resolve(url) }
        }


        else -> {
            val callback = source as ImageResolverCallback
            callback.invoke(url)
        }
    }
}
