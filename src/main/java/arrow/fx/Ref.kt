package arrow.fx

import arrow.Kind

/** A mutable cell whose reads and writes are effects in F. */
interface Ref<F, A> {
  fun get(): Kind<F, A>

  fun set(a: A): Kind<F, Unit>
}
