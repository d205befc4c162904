/*
 * Checks whether a camera stream use case id may serve a given use case, and writes that id into a
 * capture config. On API 33 and up two tables drive the check: fullUseCaseMap for single use cases
 * and sharingUseCaseMap for stream sharing. Below 33 both tables are empty and every check is
 * false. withStreamUseCase returns null when nothing would change, and otherwise a config update
 * carrying the id. isStabilizationEnabled reads the stabilization and flash options of a config.
 */
package app.camera3

import android.os.Build
import app.charging6.resolveCaptureFlashMode
import app.dispatch5.CaptureConfigKeys
import app.dispatch5.CaptureOptionKey
import app.dispatch5.ConfigOptions
import app.dispatch5.MutableConfig
import app.dispatch5.ReadableConfig
import app.dispatch5.UseCaseType
import app.interop.ConfigUpdate2

object CameraStreamUseCases {

    /**
     * The key under which the stream use case id is stored and compared, typed as Long.
     */
    val streamUseCaseKey = CaptureOptionKey(
        "camera2.streamSpec.streamUseCase",
        Long::class.java,
        null,
    )

    // Stream use case id to the use case types it may carry; empty before API 33.
    val fullUseCaseMap: Map<Long, Set<UseCaseType>> = if (Build.VERSION.SDK_INT >= 33) {
        mapOf(
            4L to setOf(
                UseCaseType.PREVIEW,
                UseCaseType.METERING_REPEATING,
                UseCaseType.IMAGE_ANALYSIS
            ),
            1L to setOf(
                UseCaseType.PREVIEW,
                UseCaseType.METERING_REPEATING,
                UseCaseType.IMAGE_ANALYSIS
            ),
            2L to setOf(UseCaseType.IMAGE_CAPTURE),
            3L to setOf(UseCaseType.VIDEO_CAPTURE),
        )
    } else {
        emptyMap()
    }

    // Stream use case id to the exact set of use cases a shared stream must combine.
    val sharingUseCaseMap: Map<Long, Set<UseCaseType>> = if (Build.VERSION.SDK_INT >= 33) {
        mapOf(
            4L to setOf(
                UseCaseType.PREVIEW,
                UseCaseType.IMAGE_CAPTURE,
                UseCaseType.VIDEO_CAPTURE
            ),
            3L to setOf(
                UseCaseType.PREVIEW,
                UseCaseType.VIDEO_CAPTURE
            ),
        )
    } else {
        emptyMap()
    }

    /**
     * Only a key that is present with an equal value returns null; a missing key always yields an
     * update, even for a null streamUseCase. Example: a base holding 3L with streamUseCase 3L
     * gives null, and with 4L it gives an update holding 4L.
     */
    fun withStreamUseCase(base: ReadableConfig, streamUseCase: Long?): ConfigUpdate2? {
        if (base.hasOption(streamUseCaseKey) && base.getOption(streamUseCaseKey) == streamUseCase) {
            return null
        } else {
            val mutable = MutableConfig.from(base)
            mutable.putOption(streamUseCaseKey, streamUseCase)
            return ConfigUpdate2(mutable, 1)
        }
    }

    fun isStreamUseCaseSupported(
        useCase: UseCaseType,
        streamUseCase: Long,
        validatingUseCases: List<UseCaseType>,
    ): Boolean {
        if (Build.VERSION.SDK_INT >= 33) {
            if (useCase == UseCaseType.STREAM_SHARING) {
                val useCaseMap = sharingUseCaseMap
                if (streamUseCase in useCaseMap.keys) {
                    // The !! cannot fail, since the key was checked on the line above.
                    val useCases = useCaseMap[streamUseCase]!!
                    // Every validating use case must be in the id's set and the counts must match;
                    // e.g. for id 3, [VIDEO_CAPTURE, PREVIEW] passes, while [PREVIEW] fails on
                    // size and drops to the final return false.
                    if (validatingUseCases.size == useCases.size) {
                        validatingUseCases.forEach { useCaseSpec ->
                            if (!useCases.contains(useCaseSpec)) {
                                return false
                            }
                        }

                        return true
                    }
                } else {
                    return false
                }
            } else {
                // Other use cases need only be in the id's set, and validatingUseCases is not
                // read; e.g. IMAGE_ANALYSIS with id 1 is true, and with id 2 it is false.
                val useCaseMap = fullUseCaseMap
                if (streamUseCase in useCaseMap.keys) {
                    if (useCaseMap[streamUseCase]!!.contains(useCase)) {
                        return true
                    } else {
                        return false
                    }
                } else {
                    return false
                }
            }
        }

        return false
    }

    /**
     * True only when stabilization is off, a flash mode is set, and resolveCaptureFlashMode maps
     * that mode to 5 for this use case; a missing stabilization option counts as off.
     */
    fun isStabilizationEnabled(config: ReadableConfig, useCase: UseCaseType): Boolean {
        val videoStabilizationEnabled = config.getOptionOrDefault(
            ConfigOptions.VIDEO_STABILIZATION_ENABLED, false,
        )!! as Boolean
        if (!videoStabilizationEnabled) {
            if (config.hasOption(CaptureConfigKeys.FLASH_MODE)) {
                val captureFlashMode = config.getOption(CaptureConfigKeys.FLASH_MODE)!!
                if (resolveCaptureFlashMode(useCase, (captureFlashMode as Number).toInt()) == 5) {
                    return true
                }
            }
        }
        return false
    }
}
