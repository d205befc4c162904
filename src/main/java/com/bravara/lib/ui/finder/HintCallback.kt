package com.bravara.lib.ui.finder

/**
 * Leitet einen anzuzeigenden Hinweis an [FinderFragment.showHint] weiter.
 * @param fragment Das Host-[FinderFragment].
 */
internal class HintCallback(private val fragment: FinderFragment) : (String) -> Unit {

    /**
     * The hint text is forwarded unmodified, so an empty string reaches showHint too.
     */
    override fun invoke(v1: String) =
        fragment.showHint(v1)
}
