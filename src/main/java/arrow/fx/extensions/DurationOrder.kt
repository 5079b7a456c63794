/*
 * Compares two Durations through one compareTo and tests the sign of its result; max, min and sort
 * choose with lt, gt and lte, so on a tie they return the receiver first.
 */
package arrow.fx.extensions

import arrow.core.Tuple2
import arrow.fx.typeclasses.Duration

/** Orders Durations by length through Duration's own compareTo. */
interface DurationOrder {
  /**
   * The member compareTo wins over this extension, so the call does not recurse.
   */
  @Suppress("EXTENSION_SHADOWED_BY_MEMBER")
  fun Duration.compareTo(b: Duration): Int = this.compareTo(b)

  infix fun Duration.eqv(b: Duration): Boolean = compareTo(b) == 0

  infix fun Duration.lt(b: Duration): Boolean = compareTo(b) < 0

  infix fun Duration.lte(b: Duration): Boolean = compareTo(b) <= 0

  infix fun Duration.gt(b: Duration): Boolean = compareTo(b) > 0

  infix fun Duration.gte(b: Duration): Boolean = compareTo(b) >= 0

  infix fun Duration.max(b: Duration): Duration = if (this lt b) b else this

  infix fun Duration.min(b: Duration): Duration = if (this gt b) b else this

  infix fun Duration.sort(b: Duration): Tuple2<Duration, Duration> = if (this lte b) Tuple2(this, b) else Tuple2(b, this)
}
