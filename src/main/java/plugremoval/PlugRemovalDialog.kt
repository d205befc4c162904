package plugremoval

/** The dialogs the AutoCharge plug-removal step can show. */
sealed interface PlugRemovalDialog {
    /** The charging system is being prepared; shown as a loading dialog. */
    data object SystemPreparation : PlugRemovalDialog
}
