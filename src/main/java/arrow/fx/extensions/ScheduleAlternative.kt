package arrow.fx.extensions

import arrow.Kind
import arrow.core.Either
import arrow.core.Left
import arrow.core.None
import arrow.core.Option
import arrow.core.Right
import arrow.core.SequenceK
import arrow.core.Some
import arrow.fx.ForSchedule
import arrow.fx.Schedule
import arrow.fx.fix
import arrow.typeclasses.Monad

interface ScheduleAlternative<F, Input> {
  fun MF(): Monad<F>

  /** Goes on at every input with output a. */
  fun <A> just(a: A): Schedule<F, Input, A> = MF().run {
    Schedule(just(Unit)) { _, state -> just(Schedule.Decision(true, state) { a }) }
  }

  /** Stops at the first input, with no output. */
  fun <A> empty(): Schedule<F, Input, A> = MF().run {
    Schedule(just(Unit)) { _, state ->
      just(Schedule.Decision(false, state) { throw NoSuchElementException("a stopped schedule has no output") })
    }
  }

  fun guard(condition: Boolean): Kind<Kind<Kind<ForSchedule, F>, Input>, Unit> = if (condition) just(Unit) else empty()

  fun <A> Kind<Kind<Kind<ForSchedule, F>, Input>, A>.orElse(b: Kind<Kind<Kind<ForSchedule, F>, Input>, A>): Kind<Kind<Kind<ForSchedule, F>, Input>, A> =
    lazyOrElse { b }

  fun <A> Kind<Kind<Kind<ForSchedule, F>, Input>, A>.alt(b: Kind<Kind<Kind<ForSchedule, F>, Input>, A>): Kind<Kind<Kind<ForSchedule, F>, Input>, A> =
    orElse(b)

  fun <A> Kind<Kind<Kind<ForSchedule, F>, Input>, A>.combineK(b: Kind<Kind<Kind<ForSchedule, F>, Input>, A>): Kind<Kind<Kind<ForSchedule, F>, Input>, A> =
    orElse(b)

  /**
   * Follows the receiver while it goes on. From the input at which it stops, b, called then, takes
   * that input and every later one, from its own initial state. The state is Left(receiver's state)
   * until then, and Right(b with its state) after.
   */
  @Suppress("UNCHECKED_CAST")
  fun <A> Kind<Kind<Kind<ForSchedule, F>, Input>, A>.lazyOrElse(
    b: () -> Kind<Kind<Kind<ForSchedule, F>, Input>, A>
  ): Kind<Kind<Kind<ForSchedule, F>, Input>, A> = MF().run {
    val first = fix()
    fun step(input: Input, other: Schedule<F, Input, A>, state: Any?) =
      other.update(input, state).map { Schedule.Decision(it.cont, Right(other to it.state), it.output) }
    Schedule(first.initial.map { Left(it) }) { input, state ->
      (state as Either<Any?, Pair<Schedule<F, Input, A>, Any?>>).fold({ firstState ->
        first.update(input, firstState).flatMap { d ->
          if (d.cont) just(Schedule.Decision(true, Left(d.state), d.output))
          else b().fix().let { other -> other.initial.flatMap { step(input, other, it) } }
        }
      }, { (other, otherState) -> step(input, other, otherState) })
    }
  }

  /** Some(output) while the receiver goes on, then None at every later input. */
  fun <A> Kind<Kind<Kind<ForSchedule, F>, Input>, A>.optional(): Kind<Kind<Kind<ForSchedule, F>, Input>, Option<A>> = MF().run {
    val first = fix()
    Schedule<F, Input, Option<A>>(first.initial) { input, state ->
      first.update(input, state).map { d -> Schedule.Decision(d.cont, d.state) { Some(d.output()) } }
    }
  }.orElse(just(None))

  /** Goes on while the receiver does, with all its outputs so far, oldest first. */
  @Suppress("UNCHECKED_CAST")
  fun <A> Kind<Kind<Kind<ForSchedule, F>, Input>, A>.some(): Kind<Kind<Kind<ForSchedule, F>, Input>, SequenceK<A>> = MF().run {
    val first = fix()
    Schedule(first.initial.map { it to emptyList<A>() }) { input, state ->
      val (firstState, outputs) = state as Pair<Any?, List<A>>
      first.update(input, firstState).map { d ->
        val next = if (d.cont) outputs + d.output() else outputs
        Schedule.Decision(d.cont, d.state to next) { SequenceK(next.asSequence()) }
      }
    }
  }

  /** some() until the receiver stops, then an empty SequenceK at every later input. */
  fun <A> Kind<Kind<Kind<ForSchedule, F>, Input>, A>.many(): Kind<Kind<Kind<ForSchedule, F>, Input>, SequenceK<A>> =
    some().orElse(just(SequenceK(emptySequence())))
}
