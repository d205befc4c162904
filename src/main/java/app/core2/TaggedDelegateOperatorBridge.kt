package app.core2

/**
 * The role of the R8-merged TaggedDelegate (TaggedDelegate.kt) that the app uses: the DI's
 * operator bridge (createOperatorBridge), kind 13 around the operator filter repository, handed
 * to the operator filter view model. The other kinds are library callbacks and stay in the
 * original file.
 */
class TaggedDelegate(val delegate: Any?, val kind: Int)
