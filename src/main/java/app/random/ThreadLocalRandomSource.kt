/*
 * Supplies RandomSourceBase with the current thread's ThreadLocalRandom instead of constructing a
 * separate Random.
 */
package app.random

import app.randombase.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadLocalRandomSource :
    RandomSourceBase() {
    override fun createRandom(): Random =
        ThreadLocalRandom.current()
}
