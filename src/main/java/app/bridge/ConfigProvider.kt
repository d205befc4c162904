package app.bridge

/**
 * Hands a screen the app's configuration object: a tag-0 [DelegateHolder] gives the remote config
 * (ProfileViewModel reads its config string from it).
 */
interface ConfigProvider {
    val config: Any?
}
