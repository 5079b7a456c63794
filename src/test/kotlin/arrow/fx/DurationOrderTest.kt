/*
 * Checks each order wrapper on a 1 s, a 900 ms and a 1000 ms value, where 1000 ms and 1 s are
 * equal in length.
 */
@file:Suppress("DEPRECATION")

package arrow.fx

import arrow.core.Tuple2
import arrow.fx.extensions.duration.order.*
import arrow.fx.typeclasses.Duration
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS

class DurationOrderTest {
  @Test
  fun `the order wrappers compare durations by length`() {
    val second = Duration(1, SECONDS)
    val ms900 = Duration(900, MILLISECONDS)
    val ms1000 = Duration(1000, MILLISECONDS)
    assertTrue(second gt ms900)
    assertTrue(ms1000 eqv second)
    assertFalse(ms900 eqv second)
    assertTrue(ms900 lt second)
    assertFalse(ms1000 lt second)
    assertTrue(ms1000 lte second)
    assertTrue(ms1000 gte second)
    assertFalse(ms900 gte second)
    // assertSame checks that max and min return one of the given objects, not an equal copy.
    assertSame(second, second max ms900)
    assertSame(ms900, second min ms900)
    // sort gives the same ordered pair whichever argument comes first.
    assertEquals(Tuple2(ms900, second), second sort ms900)
    assertEquals(Tuple2(ms900, second), ms900 sort second)
  }
}
