package arrow.fx.typeclasses

import arrow.Kind
import arrow.typeclasses.Monad

interface Bracket<F, E> : Monad<F> {
  /** Acquires the receiver, hands it to use, then always runs release with how use ended. */
  fun <A, B> Kind<F, A>.bracketCase(release: (A, ExitCase<E>) -> Kind<F, Unit>, use: (A) -> Kind<F, B>): Kind<F, B>
}
