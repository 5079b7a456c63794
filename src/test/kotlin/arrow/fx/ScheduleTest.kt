/*
 * Tests the alternative combinators by stepping schedules over the inputs 0, 1, 2 and on with
 * steps, which ends at the first input where the combined schedule stops.
 */
@file:Suppress("DEPRECATION")

package arrow.fx

import arrow.Kind
import arrow.core.None
import arrow.core.Some
import arrow.fx.extensions.io.bracket.*
import arrow.fx.extensions.schedule.alternative.*
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test

class ScheduleTest {
  /**
   * IO's Bracket instance serves as the Monad that the wrappers need.
   */
  private val MF = IO.bracket()

  /** Goes on for n inputs, with the tag and the input as output, and stops at the next. */
  private fun recurs(n: Int, tag: String) = Schedule<ForIO, Int, String>(IO.just(0)) { input, count ->
    IO.just(Schedule.Decision((count as Int) < n, count + 1) { "$tag$input" })
  }

  /** Steps the inputs 0 until n up to the first stop, and gives the outputs of the steps that went on. */
  private fun <A> Kind<Kind<Kind<ForSchedule, ForIO>, Int>, A>.steps(n: Int): List<A> {
    // Each call starts over from the initial state, so separate calls share nothing.
    var state = fix().initial.fix().unsafeRunSync()
    val outputs = mutableListOf<A>()
    for (input in 0 until n) {
      val decision = fix().update(input, state).fix().unsafeRunSync()
      if (!decision.cont) break
      outputs += decision.output()
      state = decision.state
    }
    return outputs
  }

  @Test
  fun `orElse and its spellings go to b from its initial state at the input where the receiver stops`() {
    val expected = listOf("a0", "a1", "b2")
    // a goes on at 0 and 1; at 2 it stops, b starts at count 0 and gives b2; at 3 b stops, so
    // steps ends.
    assertEquals(expected, recurs(2, "a").orElse(MF, recurs(1, "b")).steps(5))
    assertEquals(expected, recurs(2, "a").alt(MF, recurs(1, "b")).steps(5))
    assertEquals(expected, recurs(2, "a").combineK(MF, recurs(1, "b")).steps(5))
    var calls = 0
    val lazy = recurs(2, "a").lazyOrElse(MF) { calls++; recurs(1, "b") }
    // Two inputs never reach the input where a stops, so b is not called.
    assertEquals(listOf("a0", "a1"), lazy.steps(2))
    assertEquals(0, calls)
    assertEquals(expected, lazy.steps(5))
    assertEquals(1, calls)
  }

  @Test
  fun `optional goes on with None once the receiver stops, and guard goes on only when true`() {
    // At input 1 the receiver stops, and just(None) takes over for every later input.
    assertEquals(listOf(Some("a0"), None, None), recurs(1, "a").optional(MF).steps(3))
    assertEquals(listOf(Unit, Unit, Unit), guard<ForIO, Int>(MF, true).steps(3))
    assertEquals(emptyList<Unit>(), guard<ForIO, Int>(MF, false).steps(3))
  }

  @Test
  fun `some keeps the outputs while the receiver goes on, and many goes on empty after`() {
    val some = recurs(2, "a").some(MF).steps(5).map { it.sequence.toList() }
    assertEquals(listOf(listOf("a0"), listOf("a0", "a1")), some)
    val many = recurs(2, "a").many(MF).steps(4).map { it.sequence.toList() }
    // many goes on after the stop with empty sequences at 2 and 3, where some alone stops.
    assertEquals(listOf(listOf("a0"), listOf("a0", "a1"), emptyList(), emptyList()), many)
    val manyOfNone = guard<ForIO, Int>(MF, false).many(MF).steps(2).map { it.sequence.toList() }
    assertEquals(listOf(emptyList<Unit>(), emptyList()), manyOfNone)
  }
}
