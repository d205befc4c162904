/*
 * Pairs an optional color with an optional border, and either may be null.
 */
package app.flow8

import styles.BorderSpec
import styles.ColorSpec

data class Background(val color: ColorSpec?, val border: BorderSpec?)
