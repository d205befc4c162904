/*
 * Draws a toggle-style indicator. ChargeIndicator records which arguments changed in an Int, using
 * three bits per argument starting at bit 1. It keeps one interaction source across calls and adds
 * toggle handling only when onChange is set. It then passes a sized modifier and remapped bits to
 * ChargeIndicatorContent. The content picks track, thumb and border colors from enabled and
 * isAvailable, then emits a track node that holds a thumb node; both functions end by storing a
 * restart object in the scope from r().
 */
@file:JvmName("ChargeIndicatorKt")

package app.ui

@JvmField
val iconSize = c3.p0_2.o
@JvmField
val iconSpacing = c3.p0_2.v

@JvmField
val labelSize = c3.p0_2.u
@JvmField
val endPadding = c3.p0_2.r
/**
 * Half of what endPadding leaves after iconSize; for example, a padding of 40 and an icon size of
 * 24 give 8.
 */
@JvmField
val halfGap = (endPadding - iconSize) / 2
@JvmField
val emptyLayout = r1.a1_2(0)

fun ChargeIndicator(
    isAvailable: Boolean,
    onChange: ((Boolean) -> Unit)?,
    modifier: s3.r_2,
    enabled: Boolean,
    colorSet: ToggleColors,
    composer: d3.n_2,
    changed: Int,
) {
    var isEnabled = enabled
    val composerImpl = composer as d3.s_2
    composerImpl.a0(-263339167)
    // Slot 0 (mask 6) is for isAvailable; when the caller left it zero, composerImpl.g picks 4 or
    // 2, and the caller's other bits are kept.
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.g(isAvailable)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.h(onChange)) 32 else 16)
    }
    // 0x6c00 sets bits 10–11 and 13–14, so slots 3 and 4 are filled outright without any
    // comparison.
    val dirtyWithModifier = (
        if ((changed and 0x180) == 0) dirty or (if (composerImpl.f(modifier)) 256 else 128) else dirty
        ) or 0x6c00
    // colorSet sits in slot 5 (bits 16–18), and 0x180000 fills slot 6 without a comparison.
    val dirtyWithColors = (
        if ((0x30000 and changed) == 0) {
            dirtyWithModifier or (if (composerImpl.f(colorSet)) 131072 else 65536)
        } else {
            dirtyWithModifier
        }
        ) or 0x180000
    // 599186 is 0x92492, the mask without bit 0, so the second argument is false only when bit 0
    // is clear and bits 1, 4, 7, 10, 13, 16 and 19 are all set.
    if (composerImpl.O(dirtyWithColors and 1, (0x92493 and dirtyWithColors) != 599186)) {
        composerImpl.T()
        if ((changed and 1) != 0 && !composerImpl.y()) {
            composerImpl.R()
        } else {
            isEnabled = true
        }
        composerImpl.q()
        composerImpl.Y(1768604058)
        // If L() returns d3.m_2.a, sg.a_2.e builds the interaction source; any other result is
        // cast and reused, so the toggle handling and the content share one source.
        val remembered = composerImpl.L()
        val interactionSource = (if (remembered == d3.m_2.a) sg.a_2.e(composerImpl) else remembered) as hs.c_2
        composerImpl.p(false)
        // With a null onChange, the plain s3.o_2.a is used, so the indicator is drawn without
        // toggle handling; otherwise isAvailable, isEnabled and onChange go to g2.c_2.b.
        val toggleModifier: s3.r_2 = if (onChange != null) {
            val alignmentLine = InteractiveSize.alignmentLine
            g2.c_2.b(MinimumSizeModifier.modifier, isAvailable, interactionSource, null, isEnabled, a5.j(2), onChange)
        } else {
            s3.o_2.a
        }
        val sizedModifier = z1.j2_2.k(z1.j2_2.t(modifier.e(toggleModifier), s3.c_2.e, 2), labelSize, endPadding)
        val shape = ShapeTokens.toShape(c3.p0_2.m, composerImpl)
        // The shifts move bits into the content's slots: bits 1–3 go to 4–6, 13–15 to 7–9, 16–18
        // to 10–12 and 10–12 to 13–15. For example, isAvailable's 4 becomes 32, which the content
        // reads under mask 0x30. The content's slot 0 stays zero, so it compares sizedModifier
        // itself.
        val shiftedLeft = dirtyWithColors shl 3
        val shiftedRight = dirtyWithColors shr 6
        ChargeIndicatorContent(
            sizedModifier,
            isAvailable,
            isEnabled,
            colorSet,
            interactionSource,
            shape,
            composerImpl,
            (shiftedLeft and 0x70) or (shiftedRight and 0x380) or (shiftedRight and 0x1c00) or (shiftedLeft and 0xe000),
        )
    } else {
        composerImpl.R()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = ChargeIndicatorRestart(isAvailable, onChange, modifier, isEnabled, colorSet, changed)
    }
}

fun ChargeIndicatorContent(
    modifier: s3.r_2,
    isAvailable: Boolean,
    enabled: Boolean,
    colorSet: ToggleColors,
    interactionSource: hs.c_2,
    shape: z3.o0_2,
    composer: d3.n_2,
    changed: Int,
) {
    val composerImpl = composer as d3.s_2
    composerImpl.a0(-670917213)
    var dirty = if ((changed and 6) == 0) {
        (if (composerImpl.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composerImpl.g(isAvailable)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (composerImpl.g(enabled)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (composerImpl.f(colorSet)) 2048 else 1024)
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (composerImpl.h(null)) 16384 else 8192)
    }
    if ((0x30000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.f(interactionSource)) 131072 else 65536)
    }
    if ((0x180000 and changed) == 0) {
        dirty = dirty or (if (composerImpl.f(shape)) 1048576 else 524288)
    }
    if (composerImpl.O(dirty and 1, (0x92493 and dirty) != 599186)) {
        // Colors depend on enabled first and isAvailable second; for example, enabled false with
        // isAvailable true gives the disabledChecked variant of all three colors.
        val trackColor = if (enabled) {
            if (isAvailable) colorSet.checkedTrackColor else colorSet.uncheckedTrackColor
        } else {
            if (isAvailable) colorSet.disabledCheckedTrackColor else colorSet.disabledUncheckedTrackColor
        }
        val thumbColor = if (enabled) {
            if (isAvailable) colorSet.checkedThumbColor else colorSet.uncheckedThumbColor
        } else {
            if (isAvailable) colorSet.disabledCheckedThumbColor else colorSet.disabledUncheckedThumbColor
        }
        val borderColor = if (enabled) {
            if (isAvailable) colorSet.checkedBorderColor else colorSet.uncheckedBorderColor
        } else {
            if (isAvailable) colorSet.disabledCheckedBorderColor else colorSet.disabledUncheckedBorderColor
        }
        // Outer box with border and background; the inner box is aligned and offset inside it.
        val trackShape = ShapeTokens.toShape(c3.p0_2.t, composerImpl)
        val trackModifier = t1.n_2.g(t1.n_2.h(modifier, c3.p0_2.s, borderColor, trackShape), trackColor, trackShape)
        val trackPolicy = z1.q_2.d(s3.c_2.a, false)
        val trackHash = composerImpl.T.hashCode()
        val trackLocals = composerImpl.l()
        val trackMaterialized = s3.a_2.c(composerImpl, trackModifier)
        val nodeFactory = s4.g_2.b
        composerImpl.c0()
        // When composerImpl.S is true, a node is made from nodeFactory; otherwise m0() is called,
        // and the setters below run in the same order either way.
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.m0()
        }
        val setPolicy = s4.g_2.f
        d3.t_2.z(composerImpl, trackPolicy, setPolicy)
        val setLocals = s4.g_2.e
        d3.t_2.z(composerImpl, trackLocals, setLocals)
        val setHash = s4.g_2.g
        // The hash setter runs only when S is true or the value from L() differs, so an unchanged
        // hash is not written again.
        if (composerImpl.S || composerImpl.L() != trackHash) {
            sg.a_2.s(trackHash, composerImpl, trackHash, setHash)
        }
        val setModifier = s4.g_2.d
        d3.t_2.z(composerImpl, trackMaterialized, setModifier)
        // The thumb is aligned with s3.c_2.d and moved by ThumbOffsetElement from isAvailable and
        // the shared source. It gets ripple feedback built from half of c3.p0_2.q and is filled
        // with thumbColor in the passed shape.
        val thumbModifier = t1.n_2.g(
            t1.v0_2.a(
                z1.u_2.a.a(s3.o_2.a, s3.c_2.d).e(
                    ThumbOffsetElement(
                        interactionSource,
                        isAvailable,
                        MotionSpecs.resolve(c3.x_2.FastSpatial, composerImpl),
                    ),
                ),
                interactionSource,
                Ripples.create(c3.p0_2.q / 2, 4, 0L, false),
            ),
            thumbColor,
            shape,
        )
        val thumbPolicy = z1.q_2.d(s3.c_2.e, false)
        val thumbHash = composerImpl.T.hashCode()
        val thumbLocals = composerImpl.l()
        val thumbMaterialized = s3.a_2.c(composerImpl, thumbModifier)
        composerImpl.c0()
        if (composerImpl.S) {
            composerImpl.k(nodeFactory)
        } else {
            composerImpl.m0()
        }
        d3.t_2.z(composerImpl, thumbPolicy, setPolicy)
        d3.t_2.z(composerImpl, thumbLocals, setLocals)
        if (composerImpl.S || composerImpl.L() != thumbHash) {
            sg.a_2.s(thumbHash, composerImpl, thumbHash, setHash)
        }
        d3.t_2.z(composerImpl, thumbMaterialized, setModifier)
        // The track's c0() has not been closed yet, so the thumb is its child; Y is paired at once
        // with p(false), and the two p(true) calls match the thumb's c0() and then the track's.
        composerImpl.Y(1236071411)
        composerImpl.p(false)
        composerImpl.p(true)
        composerImpl.p(true)
    } else {
        composerImpl.R()
    }
    val scope = composerImpl.r()
    if (scope != null) {
        scope.d = ChargeIndicatorContentRestart(modifier, isAvailable, enabled, colorSet, interactionSource, shape, changed)
    }
}
