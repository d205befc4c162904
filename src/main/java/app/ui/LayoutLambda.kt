/*
 * Emits one layout node around a composable content lambda and picks the node's modifier and
 * measure policy by kind. Every branch of invoke runs the same sequence. It tests whether to
 * execute, builds a modifier and an AlignedMeasurePolicy, and reads the compound key hash and the
 * current composition locals. It then materializes the modifier, starts a reusable node and
 * creates or reuses it. Next it writes the measure policy, locals, key hash and modifier through
 * ComposeNodeSetters, and it runs content last. When execution is declined, a branch calls
 * skipToGroupEnd instead. The kind values 0 to 8, plus any other value, give ten branches that
 * differ only in modifier and alignment arguments.
 */
package app.ui

import app.checks.Preconditions
import app.coroutines2.Composer
import app.coroutines2.ComposerImpl
import app.coroutines2.ComposerKt
import app.foundation.AlignedMeasurePolicy
import app.layout2.LocalsResolver
import app.layout2.Size
import app.foundation.VerticalAlignModifier
import app.foundation.WeightedPaddingCalculatorImpl
import app.layout2.LayoutIdKt
import app.node.ComposeNodeSetters
import app.tokens.Dimens
import app.utils.MiscUtils
import predicate.util.Alignment
import predicate.util.ComposedModifier
import predicate.util.ModifierCompanion
import predicate.util.VerticalAlignment

// kind selects which layout node is emitted around content
class LayoutLambda(val kind: Int, val content: Function2<*, *, *>) :
    Function2<Composer, Int, Unit> {
    /**
     * Dispatches on kind through nested inequality tests. Kind 0 reaches the outermost else, kind
     * 1 the next one, and so on inward to kind 8. Any other value, negative ones included, falls
     * through to the innermost branch with the "Container" layout id. Only the low two bits of
     * changed are read.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // The cast throws ClassCastException for any Composer that is not a ComposerImpl. Every
        // branch reaches inserting, createNode, useNode and skipToGroupEnd through this reference.
        val composerImpl = composer as ComposerImpl
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            if (kind != 5) {
                                if (kind != 6) {
                                    if (kind != 7) {
                                        if (kind != 8) {
                                            // Default branch, for kind 9 and above or any negative
                                            // kind. The second argument is false only when the low
                                            // two bits of changed equal 2. For example, changed =
                                            // 6 gives 6 and 3 = 2, so false is passed. changed = 5
                                            // gives 1, so true is passed. changed and 1 is passed
                                            // as the first argument.
                                            if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                                                // Only this branch tags its node with the layout id
                                                // "Container". Code that reads ids through
                                                // LayoutIdKt, such as layoutIdOf in
                                                // TopAppBarMeasurePolicy, can match the node by that
                                                // string.
                                                val modifierOf =
                                                    LayoutIdKt.`layoutId`(ModifierCompanion.INSTANCE, "Container")
                                                // This is the only branch that passes true as the
                                                // second argument; all other branches pass false.
                                                // Every branch except kind 3 aligns to topStart.
                                                val measurePolicy = AlignedMeasurePolicy.create(
                                                    Alignment.topStart,
                                                    true
                                                )
                                                // Recomputed on every execution and compared below
                                                // with the remembered value. That comparison decides
                                                // whether setKeyHash has to run again.
                                                val keyHash = composerImpl.compoundKeyHash.hashCode()
                                                // Read before startReusableNode, at the same
                                                // composer position as the key hash, and later
                                                // stored on the node through setLocals.
                                                val locals = composerImpl.currentCompositionLocalMap()
                                                // Materialized against the composer before the node
                                                // is started. This materialized result, not
                                                // modifierOf itself, is what setModifier writes to
                                                // the node.
                                                val materialized = ComposedModifier.materialize(composerImpl, modifierOf)
                                                // The factory is passed to createNode only while
                                                // inserting. On recomposition the existing node is
                                                // reused and the factory goes unused.
                                                val emitInit = ComposeNodeSetters.nodeFactory
                                                // Must come before createNode or useNode. Every
                                                // ComposerKt.set call that follows targets the node
                                                // started here.
                                                composerImpl.startReusableNode()
                                                // inserting selects between two paths. When it is
                                                // true, a new node is built from nodeFactory.
                                                // Otherwise useNode takes the node already emitted
                                                // at this position.
                                                if (composerImpl.inserting) {
                                                    composerImpl.createNode(emitInit)
                                                } else {
                                                    composerImpl.useNode()
                                                }
                                                // Properties are written in a fixed order: measure
                                                // policy, locals, key hash, modifier. Content runs
                                                // only after all four are written.
                                                ComposerKt.set(
                                                    composerImpl,
                                                    measurePolicy,
                                                    ComposeNodeSetters.setMeasurePolicy
                                                )
                                                ComposerKt.set(composerImpl, locals, ComposeNodeSetters.setLocals)
                                                val function2 = ComposeNodeSetters.setKeyHash
                                                // The key hash is written only when inserting or
                                                // when the remembered value differs. For example,
                                                // remembered 42 and current 42 while not inserting
                                                // skips the write. A change to 43 triggers
                                                // pushAndInvoke with setKeyHash.
                                                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                                                    MiscUtils.pushAndInvoke(
                                                        keyHash,
                                                        composerImpl,
                                                        keyHash,
                                                        function2
                                                    )
                                                }
                                                // The materialized modifier is the last of the four
                                                // node properties to be written.
                                                ComposerKt.set(composerImpl, materialized, ComposeNodeSetters.setModifier)
                                                // Content runs only after the node's measure policy,
                                                // locals, key hash and modifier are all in place.
                                                MiscUtils.invokeAndSetIntFlag(
                                                    0,
                                                    content,
                                                    composerImpl,
                                                    true
                                                )
                                            } else {
                                                // When shouldExecute returns false, no modifier is
                                                // built and no node property is rewritten; the group
                                                // is skipped as a whole.
                                                composerImpl.skipToGroupEnd()
                                            }
                                        } else {
                                            // Kind 8. It uses the same execution test on changed
                                            // as every other branch, so skipping does not depend
                                            // on kind.
                                            if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                                                // Unlike the default branch, no layout id is
                                                // attached here; the companion modifier is used as
                                                // it stands.
                                                val modifierOf =
                                                    ModifierCompanion.INSTANCE
                                                // Compared with the default branch, this branch
                                                // differs in two places: the missing layout id and
                                                // false in place of true here.
                                                val measurePolicy =
                                                    AlignedMeasurePolicy.create(
                                                        Alignment.topStart,
                                                        false
                                                    )
                                                val keyHash = composerImpl.compoundKeyHash.hashCode()
                                                val locals = composerImpl.currentCompositionLocalMap()
                                                val materialized = ComposedModifier.materialize(
                                                    composerImpl,
                                                    modifierOf
                                                )
                                                val emitInit = ComposeNodeSetters.nodeFactory
                                                composerImpl.startReusableNode()
                                                if (composerImpl.inserting) {
                                                    composerImpl.createNode(emitInit)
                                                } else {
                                                    composerImpl.useNode()
                                                }
                                                ComposerKt.set(
                                                    composerImpl,
                                                    measurePolicy,
                                                    ComposeNodeSetters.setMeasurePolicy
                                                )
                                                ComposerKt.set(composerImpl, locals, ComposeNodeSetters.setLocals)
                                                val function2 = ComposeNodeSetters.setKeyHash
                                                // Same guard as in every branch: when the compound
                                                // key position is unchanged during recomposition,
                                                // the key hash is not written again.
                                                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                                                    MiscUtils.pushAndInvoke(
                                                        keyHash,
                                                        composerImpl,
                                                        keyHash,
                                                        function2
                                                    )
                                                }
                                                ComposerKt.set(composerImpl, materialized, ComposeNodeSetters.setModifier)
                                                MiscUtils.invokeAndSetIntFlag(
                                                    0,
                                                    content,
                                                    composerImpl,
                                                    true
                                                )
                                            } else {
                                                composerImpl.skipToGroupEnd()
                                            }
                                        }
                                    } else {
                                        // Kind 7. The node is built exactly as for kinds 5, 6 and
                                        // 8: companion modifier, topStart, false.
                                        if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                                            val modifierOf =
                                                ModifierCompanion.INSTANCE
                                            val measurePolicy = AlignedMeasurePolicy.create(
                                                Alignment.topStart,
                                                false
                                            )
                                            val keyHash = composerImpl.compoundKeyHash.hashCode()
                                            val locals = composerImpl.currentCompositionLocalMap()
                                            // Here materialize receives the bare companion
                                            // modifier. Kinds 0 and 1 pass a chain built with
                                            // then, and kinds 2 and 4 pass a modifier built from
                                            // the companion or a weight.
                                            val materialized = ComposedModifier.materialize(composerImpl, modifierOf)
                                            val emitInit = ComposeNodeSetters.nodeFactory
                                            composerImpl.startReusableNode()
                                            if (composerImpl.inserting) {
                                                composerImpl.createNode(emitInit)
                                            } else {
                                                composerImpl.useNode()
                                            }
                                            ComposerKt.set(
                                                composerImpl,
                                                measurePolicy,
                                                ComposeNodeSetters.setMeasurePolicy
                                            )
                                            ComposerKt.set(composerImpl, locals, ComposeNodeSetters.setLocals)
                                            val function2 = ComposeNodeSetters.setKeyHash
                                            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                                                MiscUtils.pushAndInvoke(
                                                    keyHash,
                                                    composerImpl,
                                                    keyHash,
                                                    function2
                                                )
                                            }
                                            ComposerKt.set(composerImpl, materialized, ComposeNodeSetters.setModifier)
                                            MiscUtils.invokeAndSetIntFlag(0, content, composerImpl, true)
                                        } else {
                                            composerImpl.skipToGroupEnd()
                                        }
                                    }
                                } else {
                                    // Kind 6, which builds the same node as kind 7.
                                    if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                                        val modifierOf =
                                            ModifierCompanion.INSTANCE
                                        val measurePolicy = AlignedMeasurePolicy.create(
                                            Alignment.topStart,
                                            false
                                        )
                                        val keyHash = composerImpl.compoundKeyHash.hashCode()
                                        val locals = composerImpl.currentCompositionLocalMap()
                                        val materialized = ComposedModifier.materialize(composerImpl, modifierOf)
                                        val emitInit = ComposeNodeSetters.nodeFactory
                                        composerImpl.startReusableNode()
                                        if (composerImpl.inserting) {
                                            composerImpl.createNode(emitInit)
                                        } else {
                                            composerImpl.useNode()
                                        }
                                        ComposerKt.set(
                                            composerImpl,
                                            measurePolicy,
                                            ComposeNodeSetters.setMeasurePolicy
                                        )
                                        ComposerKt.set(composerImpl, locals, ComposeNodeSetters.setLocals)
                                        val function2 = ComposeNodeSetters.setKeyHash
                                        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                                            MiscUtils.pushAndInvoke(
                                                keyHash,
                                                composerImpl,
                                                keyHash,
                                                function2
                                            )
                                        }
                                        ComposerKt.set(composerImpl, materialized, ComposeNodeSetters.setModifier)
                                        MiscUtils.invokeAndSetIntFlag(0, content, composerImpl, true)
                                    } else {
                                        composerImpl.skipToGroupEnd()
                                    }
                                }
                            } else {
                                // Kind 5, which builds the same node as kinds 6 to 8.
                                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                                    val modifierOf = ModifierCompanion.INSTANCE
                                    val measurePolicy = AlignedMeasurePolicy.create(
                                        Alignment.topStart,
                                        false
                                    )
                                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                                    val locals = composerImpl.currentCompositionLocalMap()
                                    val materialized = ComposedModifier.materialize(composerImpl, modifierOf)
                                    val emitInit = ComposeNodeSetters.nodeFactory
                                    composerImpl.startReusableNode()
                                    if (composerImpl.inserting) {
                                        composerImpl.createNode(emitInit)
                                    } else {
                                        composerImpl.useNode()
                                    }
                                    ComposerKt.set(
                                        composerImpl,
                                        measurePolicy,
                                        ComposeNodeSetters.setMeasurePolicy
                                    )
                                    ComposerKt.set(composerImpl, locals, ComposeNodeSetters.setLocals)
                                    val function2 = ComposeNodeSetters.setKeyHash
                                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                                        MiscUtils.pushAndInvoke(
                                            keyHash,
                                            composerImpl,
                                            keyHash,
                                            function2
                                        )
                                    }
                                    ComposerKt.set(composerImpl, materialized, ComposeNodeSetters.setModifier)
                                    MiscUtils.invokeAndSetIntFlag(0, content, composerImpl, true)
                                } else {
                                    composerImpl.skipToGroupEnd()
                                }
                            }
                        } else {
                            // Kind 4, the only branch whose modifier comes from Size.widthIn.
                            if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                                // Dimens.minWidth, 0.0f and 2 are passed positionally to widthIn
                                // on top of the companion modifier.
                                val modifierOf2 = Size.widthIn(
                                    ModifierCompanion.INSTANCE, Dimens.minWidth, 0.0f, 2
                                )
                                val measurePolicy =
                                    AlignedMeasurePolicy.create(Alignment.topStart, false)
                                val keyHash = composerImpl.compoundKeyHash.hashCode()
                                val locals = composerImpl.currentCompositionLocalMap()
                                // The width-limited modifier, not the bare companion, is what gets
                                // materialized and later stored by setModifier.
                                val materialized = ComposedModifier.materialize(composerImpl, modifierOf2)
                                val emitInit = ComposeNodeSetters.nodeFactory
                                composerImpl.startReusableNode()
                                if (composerImpl.inserting) {
                                    composerImpl.createNode(emitInit)
                                } else {
                                    composerImpl.useNode()
                                }
                                ComposerKt.set(composerImpl, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
                                ComposerKt.set(composerImpl, locals, ComposeNodeSetters.setLocals)
                                val function2 = ComposeNodeSetters.setKeyHash
                                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                                    MiscUtils.pushAndInvoke(
                                        keyHash,
                                        composerImpl,
                                        keyHash,
                                        function2
                                    )
                                }
                                ComposerKt.set(composerImpl, materialized, ComposeNodeSetters.setModifier)
                                MiscUtils.invokeAndSetIntFlag(0, content, composerImpl, true)
                            } else {
                                composerImpl.skipToGroupEnd()
                            }
                        }
                    } else {
                        // Kind 3, the only branch aligned with topCenter instead of topStart.
                        if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                            val measurePolicy = AlignedMeasurePolicy.create(
                                Alignment.topCenter,
                                false
                            )
                            val keyHash = composerImpl.compoundKeyHash.hashCode()
                            val locals = composerImpl.currentCompositionLocalMap()
                            // Materialized straight from the companion modifier, because nothing
                            // is added to it in this branch.
                            val materialized =
                                ComposedModifier.materialize(composerImpl, ModifierCompanion.INSTANCE)
                            val emitInit = ComposeNodeSetters.nodeFactory
                            composerImpl.startReusableNode()
                            if (composerImpl.inserting) {
                                composerImpl.createNode(emitInit)
                            } else {
                                composerImpl.useNode()
                            }
                            ComposerKt.set(composerImpl, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
                            ComposerKt.set(composerImpl, locals, ComposeNodeSetters.setLocals)
                            val function2 = ComposeNodeSetters.setKeyHash
                            if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                                MiscUtils.pushAndInvoke(keyHash, composerImpl, keyHash, function2)
                            }
                            ComposerKt.set(composerImpl, materialized, ComposeNodeSetters.setModifier)
                            MiscUtils.invokeAndSetIntFlag(0, content, composerImpl, true)
                        } else {
                            composerImpl.skipToGroupEnd()
                        }
                    }
                } else {
                    // Kind 2. The node's modifier is a WeightedPaddingCalculatorImpl built with
                    // weight 1.0 and true.
                    if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                        val f = 1.0f
                        if (!(1.0f > 0.0)) {
                            Preconditions.fail("invalid weight; must be greater than zero")
                        }
                        // The weight is capped at Float.MAX_VALUE, so 1.0 passes through
                        // unchanged. Kind 2 passes true as the second argument, while kind 1
                        // passes false.
                        val contentPaddingVar =
                            WeightedPaddingCalculatorImpl(if (f > Float.MAX_VALUE) Float.MAX_VALUE else f, true)
                        val measurePolicy = AlignedMeasurePolicy.create(
                            Alignment.topStart,
                            false
                        )
                        val keyHash = composerImpl.compoundKeyHash.hashCode()
                        val locals = composerImpl.currentCompositionLocalMap()
                        // The weighted modifier is materialized alone, without the LocalsResolver
                        // step or the vertical alignment that kind 1 adds.
                        val materialized = ComposedModifier.materialize(composerImpl, contentPaddingVar)
                        val emitInit = ComposeNodeSetters.nodeFactory
                        composerImpl.startReusableNode()
                        if (composerImpl.inserting) {
                            composerImpl.createNode(emitInit)
                        } else {
                            composerImpl.useNode()
                        }
                        ComposerKt.set(composerImpl, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
                        ComposerKt.set(composerImpl, locals, ComposeNodeSetters.setLocals)
                        val function2 = ComposeNodeSetters.setKeyHash
                        if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                            MiscUtils.pushAndInvoke(keyHash, composerImpl, keyHash, function2)
                        }
                        ComposerKt.set(composerImpl, materialized, ComposeNodeSetters.setModifier)
                        MiscUtils.invokeAndSetIntFlag(0, content, composerImpl, true)
                    } else {
                        composerImpl.skipToGroupEnd()
                    }
                }
            } else {
                // Kind 1: weight 1.0 with false, resolved with Availability.secondary and then
                // vertically aligned.
                if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val f2 = 1.0f
                    if (!(1.0f > 0.0)) {
                        Preconditions.fail("invalid weight; must be greater than zero")
                    }
                    // resolve takes the weighted modifier and Availability.secondary. Kind 0
                    // instead resolves the bare companion with Availability.primary.
                    val modifierOf = LocalsResolver.resolve(
                        WeightedPaddingCalculatorImpl(
                            if (f2 > Float.MAX_VALUE) Float.MAX_VALUE else f2,
                            false
                        ),
                        Availability.secondary
                    )
                    // Both kinds 0 and 1 use Alignment.vertical. The node's measure policy
                    // alignment stays topStart.
                    val alignment: VerticalAlignment = Alignment.vertical
                    val verticalAlignModifier =
                        VerticalAlignModifier(alignment)
                    // then appends the vertical alignment after whatever resolve returned, so the
                    // alignment sits at the end of the chain.
                    val aligned = modifierOf.then(verticalAlignModifier)
                    val measurePolicy = AlignedMeasurePolicy.create(
                        Alignment.topStart,
                        false
                    )
                    val keyHash = composerImpl.compoundKeyHash.hashCode()
                    val locals = composerImpl.currentCompositionLocalMap()
                    // The whole chain, alignment included, is materialized and becomes the value
                    // written by setModifier.
                    val materialized = ComposedModifier.materialize(composerImpl, aligned)
                    val emitInit = ComposeNodeSetters.nodeFactory
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(emitInit)
                    } else {
                        composerImpl.useNode()
                    }
                    ComposerKt.set(composerImpl, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
                    ComposerKt.set(composerImpl, locals, ComposeNodeSetters.setLocals)
                    val function2 = ComposeNodeSetters.setKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                        MiscUtils.pushAndInvoke(keyHash, composerImpl, keyHash, function2)
                    }
                    ComposerKt.set(composerImpl, materialized, ComposeNodeSetters.setModifier)
                    MiscUtils.invokeAndSetIntFlag(0, content, composerImpl, true)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        } else {
            // Kind 0, reached when the outermost inequality test fails.
            if (composerImpl.shouldExecute(changed and 1, (changed and 3) != 2)) {
                // Starts from the companion modifier with Availability.primary. No other branch
                // uses primary.
                val modifierOf =
                    LocalsResolver.resolve(
                        ModifierCompanion.INSTANCE,
                        Availability.primary
                    )
                val alignment: VerticalAlignment = Alignment.vertical
                val verticalAlignModifier =
                    VerticalAlignModifier(alignment)
                // Same chaining as kind 1, but without a weight in front of the resolve step.
                val aligned = modifierOf.then(verticalAlignModifier)
                val measurePolicy = AlignedMeasurePolicy.create(
                    Alignment.topStart,
                    false
                )
                val keyHash = composerImpl.compoundKeyHash.hashCode()
                val locals = composerImpl.currentCompositionLocalMap()
                val materialized = ComposedModifier.materialize(composerImpl, aligned)
                val emitInit = ComposeNodeSetters.nodeFactory
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(emitInit)
                } else {
                    composerImpl.useNode()
                }
                ComposerKt.set(composerImpl, measurePolicy, ComposeNodeSetters.setMeasurePolicy)
                ComposerKt.set(composerImpl, locals, ComposeNodeSetters.setLocals)
                val function2 = ComposeNodeSetters.setKeyHash
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    MiscUtils.pushAndInvoke(keyHash, composerImpl, keyHash, function2)
                }
                ComposerKt.set(composerImpl, materialized, ComposeNodeSetters.setModifier)
                MiscUtils.invokeAndSetIntFlag(0, content, composerImpl, true)
            } else {
                // A skipped kind 0 group keeps whatever node it emitted on its last execution.
                composerImpl.skipToGroupEnd()
            }
        }
    }
}
