package arrow.fx

import arrow.Kind

class ForSchedule private constructor()

@Suppress("UNCHECKED_CAST")
fun <F, Input, A> Kind<Kind<Kind<ForSchedule, F>, Input>, A>.fix(): Schedule<F, Input, A> =
  this as Schedule<F, Input, A>

/**
 * A policy stepped input after input through its effect F: initial gives the start state, and
 * update gives a Decision for an input and the current state.
 */
class Schedule<F, Input, Output>(
  val initial: Kind<F, Any?>,
  val update: (Input, Any?) -> Kind<F, Decision<Output>>
) : Kind<Kind<Kind<ForSchedule, F>, Input>, Output> {

  /** Whether to go on, the next state, and the output, which is read only while it goes on. */
  class Decision<out Output>(val cont: Boolean, val state: Any?, val output: () -> Output)

  companion object
}
