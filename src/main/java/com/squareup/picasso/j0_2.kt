/*
 * Every field is untyped and each constructor picks what it holds, so each method casts a field
 * back to the type one role stored. Calling a method meant for another role throws
 * ClassCastException. The PaintSettings overrides read and write the wrapped Paint and record the
 * last blend mode, filter and shader in the shared fields. The lookup methods read the string list
 * in content and the string map in extras.
 */
package com.squareup.picasso

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import bundles.BundleReader
import app.dispatch3.k_2
import graphics.BlendModeConverter
import graphics.ColorFilterWrapper
import graphics.PaintSettings
import imaging.ImageSource
import kotlin.math.round
import persistence.StateSaver

/**
 * Shared holder used in several roles: resource-backed configuration (context, names, values),
 * a paint wrapper (paint, shader, color filter, blend mode), a saved navigation entry
 * (id, args, saved state, destination id) and a loaded image result
 * (loaded-from, bitmap, source, exif orientation).
 */
class j0_2 : PaintSettings {
    /**
     * Holds the Context, the Paint, the entry id string or the loadedFrom value, depending on the
     * constructor used.
     */
    @JvmField
    val subject: Any?

    @JvmField
    var content: Any? = null

    /**
     * Holds the string map, the last color filter, the saved-state bundle or the image source,
     * depending on role.
     */
    @JvmField
    var extras: Any? = null

    /**
     * Holds the list size, the last blend mode, the destination id or the exif orientation.
     */
    @JvmField
    var code: Int = 0

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        // A missing or empty value gives the default; anything else goes through parseBoolean, so
        // "yes" yields false and "TRUE" yields true.
        val value = (extras as Map<*, *>)[key] as String?
        return if (value == null || value.length == 0) defaultValue else java.lang.Boolean.parseBoolean(value)
    }

    fun getDrawableId(name: String): Int {
        val context = subject as Context
        // A name with no mapped value returns 0 before any lookup; getIdentifier also returns 0
        // when no drawable matches.
        return context.getResources().getIdentifier((extras as Map<*, *>)[name] as String? ?: return 0, "drawable", context.getPackageName())
    }

    fun getString(index: Int): String {
        // Index must be below code, the list size captured at construction.
        return (content as List<*>)[index] as String
    }

    fun getStringArray(key: String): Array<String>? {
        val amItem = (extras as Map<*, *>)[key] as String?
        if (amItem != null) {
            // Split on commas and spaces, dropping trailing empty entries
            val chunks = amItem.split(Regex("[, ]+")).dropLastWhile { it.isEmpty() }
            return chunks.toTypedArray()
        } else {
            return null
        }
    }

    /** Stroke cap as 0 (butt), 1 (round) or 2 (square). */
    override val strokeCapValue: Int
        get() {
            val cap: Paint.Cap? = (subject as Paint).getStrokeCap()
            // Any other or null cap reports 0, the same as BUTT.
            return when (cap) {
                Paint.Cap.BUTT -> 0
                Paint.Cap.ROUND -> 1
                Paint.Cap.SQUARE -> 2
                else -> 0
            }
        }

    /** Stroke join as 0 (miter), 1 (round) or 2 (bevel). */
    override val strokeJoinValue: Int
        get() {
            val join: Paint.Join? = (subject as Paint).getStrokeJoin()
            return when (join) {
                Paint.Join.MITER -> 0
                // The codes match setStrokeJoin, so a value read here round-trips through the
                // setter.
                Paint.Join.BEVEL -> 2
                Paint.Join.ROUND -> 1
                else -> 0
            }
        }

    constructor(context: Context, key: List<String>, value: Map<String, String>) {
        this.subject = context
        this.content = key
        this.extras = value
        this.code = key.size
    }

    /**
     * Alpha from 0 to 1 is scaled to 0–255, e.g. 0.5 becomes round(127.5) = 128.
     */
    override fun setAlpha(alpha: Float) {
        (subject as Paint).setAlpha(round(alpha * 255.0f).toInt())
    }

    override fun setBlendMode(blendMode: Int) {
        // Unchanged modes are skipped; since the Paint constructor seeds code with 3, a first call
        // with 3 leaves the Paint untouched.
        if (this.code == blendMode)
            return
        this.code = blendMode
        val target = subject as Paint
        // Paint.setBlendMode exists from API 29, so older devices get an equivalent
        // PorterDuffXfermode instead.
        if (Build.VERSION.SDK_INT >= 29) {
            target.setBlendMode(BlendModeConverter.toBlendMode(blendMode))
        } else {
            target.setXfermode(PorterDuffXfermode(BlendModeConverter.toPorterDuffMode(blendMode)))
        }
    }

    override fun setColor(color: Long) {
        (subject as Paint).setColor(BlendModeConverter.toArgb(color))
    }

    override fun setColorFilter(colorFilter: ColorFilterWrapper?) {
        // Stored in extras so the wrapper stays referenced; a null filter clears the Paint's
        // filter.
        this.extras = colorFilter
        (subject as Paint).setColorFilter(if (colorFilter != null) colorFilter.nativeColorFilter else null)
    }

    override fun setFilterBitmap(filterBitmap: Int) {
        (subject as Paint).setFilterBitmap(filterBitmap != 0)
    }

    override fun setShader(shader: Shader) {
        this.content = shader
        (subject as Paint).setShader(shader)
    }

    override fun setStrokeCap(value: Int) {
        // Values outside 0–2 fall back to BUTT, the getter's default.
        val cap: Paint.Cap = if (value == 2
        ) Paint.Cap.SQUARE else if (value == 1
        ) Paint.Cap.ROUND else if (value == 0
        ) Paint.Cap.BUTT else Paint.Cap.BUTT
        (subject as Paint).setStrokeCap(cap)
    }

    override fun setStrokeJoin(value: Int) {
        // Values outside 0–2 fall back to MITER, the getter's default.
        val join: Paint.Join = if (value == 0
        ) Paint.Join.MITER else if (value == 2
        ) Paint.Join.BEVEL else if (value == 1
        ) Paint.Join.ROUND else Paint.Join.MITER
        (subject as Paint).setStrokeJoin(join)
    }

    override fun setStrokeWidth(strokeWidth: Float) {
        (subject as Paint).setStrokeWidth(strokeWidth)
    }

    override fun setStyle(style: Int) {
        // Only 1 selects STROKE; every other value gives FILL.
        val paintStyle: Paint.Style = if (style == 1) Paint.Style.STROKE else Paint.Style.FILL
        (subject as Paint).setStyle(paintStyle)
    }

    constructor(entry: k_2, value: Int) {
        this.subject = entry.id
        this.code = value
        val impl: m_2 = entry.impl
        this.content = impl.c()
        // Saved state is written into a new empty bundle rather than into the entry's own
        // arguments.
        val arguments = bundleOf()
        this.extras = arguments
        (impl.j as StateSaver).save(arguments)
    }

    constructor(paint: Paint) {
        this.subject = paint
        this.code = 3
    }

    constructor(state: Bundle) {
        // Reads back the four entry fields by their keyed names; args go to content and saved
        // state to extras.
        this.subject = BundleReader.readString(state, "nav-entry-state:id")
        this.code = BundleReader.readInt(state, "nav-entry-state:destination-id")
        this.content = BundleReader.readBundle(state, "nav-entry-state:args")
        this.extras = BundleReader.readBundle(state, "nav-entry-state:saved-state")
    }

    /**
     * Rejects a null source, then delegates with no bitmap and orientation 0.
     */
    constructor(source: ImageSource?, loadedFrom: z_2?) : this(
        null,
        source ?: throw NullPointerException("source == null"),
        loadedFrom,
        0
    )

    constructor(bitmap: Bitmap?, source: ImageSource?, loadedFrom: z_2?, exifOrientation: Int) {
        // Exactly one of bitmap and source must be present
        if ((bitmap != null) == (source != null)) {
            // Both null or both present triggers this, e.g. a bitmap passed together with a
            // source.
            throw AssertionError()
        }
        this.content = bitmap
        this.extras = source
        if (loadedFrom == null) {
            throw NullPointerException("loadedFrom == null")
        }
        this.subject = loadedFrom
        this.code = exifOrientation
    }
}
