package arrow.fx.typeclasses

import java.util.concurrent.TimeUnit

/** An amount of a TimeUnit, compared by length. */
data class Duration(val amount: Long, val timeUnit: TimeUnit) : Comparable<Duration> {
  override fun compareTo(other: Duration): Int =
    timeUnit.toNanos(amount).compareTo(other.timeUnit.toNanos(other.amount))

  companion object
}
