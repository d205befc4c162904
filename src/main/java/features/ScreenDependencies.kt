package features

/**
 * Entry point of the singleton component (app.injection.AppComponent2 implements it). Callers
 * fetch it with EntryPoints or EntryPointAccessors and cast it to AppComponent2, whose
 * ComponentDependencies methods they call.
 */
interface ScreenDependencies
