/*
 * Exposes Schedule alternative operations as free extension functions that take the Monad<F>
 * explicitly. Each wrapper calls Schedule.alternative to build an instance from that monad, runs
 * the member of the same name on the instance, and casts the returned Kind back to a concrete
 * Schedule type. No state is shared between calls, so the wrappers can be called in any order.
 */
package arrow.fx.extensions.schedule.alternative

import arrow.Kind
import arrow.core.Option
import arrow.core.SequenceK
import arrow.fx.ForSchedule
import arrow.fx.Schedule
import arrow.fx.extensions.ScheduleAlternative
import arrow.typeclasses.Monad
import kotlin.jvm.JvmName

/**
 * The result type is a Schedule whose output is a SequenceK of A; many below has the same shape
 * and differs only in which instance member it delegates to.
 */
@JvmName(name = "some")
fun <F, Input, A> Kind<Kind<Kind<ForSchedule, F>, Input>, A>.some(MF: Monad<F>):
  Schedule<F, Input, SequenceK<A>> = Schedule.alternative<F, Input>(MF).run { this@some.some() as Schedule<F, Input, SequenceK<A>> }

@JvmName(name = "many")
fun <F, Input, A> Kind<Kind<Kind<ForSchedule, F>, Input>, A>.many(MF: Monad<F>):
  Schedule<F, Input, SequenceK<A>> = Schedule.alternative<F, Input>(MF).run { this@many.many() as Schedule<F, Input, SequenceK<A>> }

/**
 * b is handed to the instance as it is, and the same holds for orElse and combineK.
 */
@JvmName(name = "alt")
fun <F, Input, A> Kind<Kind<Kind<ForSchedule, F>, Input>, A>.alt(MF: Monad<F>, b: Kind<Kind<Kind<ForSchedule, F>, Input>, A>):
  Schedule<F, Input, A> = Schedule.alternative<F, Input>(MF).run { this@alt.alt(b) as Schedule<F, Input, A> }

@JvmName(name = "orElse")
fun <F, Input, A> Kind<Kind<Kind<ForSchedule, F>, Input>, A>.orElse(MF: Monad<F>, b: Kind<Kind<Kind<ForSchedule, F>, Input>, A>):
  Schedule<F, Input, A> = Schedule.alternative<F, Input>(MF).run { this@orElse.orElse(b) as Schedule<F, Input, A> }

@JvmName(name = "combineK")
fun <F, Input, A> Kind<Kind<Kind<ForSchedule, F>, Input>, A>.combineK(MF: Monad<F>, b: Kind<Kind<Kind<ForSchedule, F>, Input>, A>):
  Schedule<F, Input, A> = Schedule.alternative<F, Input>(MF).run { this@combineK.combineK(b) as Schedule<F, Input, A> }

/**
 * The result wraps each output of A in an Option.
 */
@JvmName(name = "optional")
fun <F, Input, A> Kind<Kind<Kind<ForSchedule, F>, Input>, A>.optional(MF: Monad<F>):
  Schedule<F, Input, Option<A>> = Schedule.alternative<F, Input>(MF).run { this@optional.optional() as Schedule<F, Input, Option<A>> }

/**
 * This is not an extension, so Input cannot be inferred from a receiver and must come from the
 * call site or the expected type. Inside run, the one-argument call resolves to the instance's
 * guard member rather than this two-argument function.
 */
@JvmName(name = "guard")
fun <F, Input> guard(MF: Monad<F>, condition: Boolean): Schedule<F, Input, Unit> =
  Schedule.alternative<F, Input>(MF).run { guard(condition) as Schedule<F, Input, Unit> }

/**
 * b is passed through unevaluated, and the instance decides when to call it.
 */
@JvmName(name = "lazyOrElse")
fun <F, Input, A> Kind<Kind<Kind<ForSchedule, F>, Input>, A>.lazyOrElse(
  MF: Monad<F>, b: () -> Kind<Kind<Kind<ForSchedule, F>, Input>, A>
): Schedule<F, Input, A> = Schedule.alternative<F, Input>(MF).run { this@lazyOrElse.lazyOrElse(b) as Schedule<F, Input, A> }

/**
 * Each call builds a new anonymous ScheduleAlternative that keeps MF, so every wrapper above
 * creates a fresh instance per use.
 */
inline fun <F, Input> Schedule.Companion.alternative(MF: Monad<F>): ScheduleAlternative<F, Input> = object : ScheduleAlternative<F, Input> {
  // This is the only member the object overrides, and the interface's operations get their monad
  // through it.
  override fun MF(): Monad<F> = MF
}
