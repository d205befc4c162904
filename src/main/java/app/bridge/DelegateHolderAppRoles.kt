package app.bridge

import app.base.TimerTaskCallback
import app.config2.RemoteConfig
import app.database.StateHolder
import app.finder.FinderMapFragment
import kotlinx.serialization.json.Json

/**
 * The roles of the R8-merged DelegateHolder (DelegateHolder.kt) that the app uses, copied from it:
 * tag 0 carries the remote config to the screens that read it, tag 16 the search history
 * database (PlacesRepositoryHolder), tag 24 the Json of the charging location cache's converters,
 * and tag 2 the finder map fragment whose camera-move timer ends in onTimeout.
 *
 * Each method casts target to the type it needs, so a holder only works for the callbacks that
 * match the target it was built with; any other call throws ClassCastException.
 */
class DelegateHolder(var target: Any?, val tag: Int) : TimerTaskCallback {
   constructor(remoteConfig: RemoteConfig) : this(remoteConfig, 0)

   /** The remote config of a tag-0 holder (what its screens call the get-remote-config use case). */
   val remoteConfig: RemoteConfig
      get() = target as RemoteConfig

   constructor(searchHistoryDao: StateHolder) : this(searchHistoryDao, 16)

   // The tag decides which target this holder is built around.
   constructor(tag: Int) : this(
      when (tag) {
         // The cache's rows are written and read by the app itself; keys it doesn't know are
         // skipped.
         24 -> Json { ignoreUnknownKeys = true }
         else -> null
      },
      tag
   )

   override fun onTimeout() {
      (target as FinderMapFragment).handleTimeout()
   }
}
