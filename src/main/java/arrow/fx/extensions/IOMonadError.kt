package arrow.fx.extensions

import arrow.Kind
import arrow.core.Either
import arrow.fx.ForIO
import arrow.fx.IO
import arrow.fx.fix

interface IOMonadError {
  fun <A> Kind<ForIO, A>.ensure(error: () -> Throwable, predicate: (A) -> Boolean): Kind<ForIO, A> =
    fix().flatMap { if (predicate(it)) IO.just(it) else IO.raiseError(error()) }

  /** fe gets the error the receiver raised, fb its value; an error of fb does not reach fe. */
  fun <A, B> Kind<ForIO, A>.redeemWith(fe: (Throwable) -> Kind<ForIO, B>, fb: (A) -> Kind<ForIO, B>): IO<B> =
    IO { token -> runCatching { fix().thunk(token) }.fold(fb, fe).fix().thunk(token) }

  fun <A> Kind<ForIO, Either<Throwable, A>>.rethrow(): Kind<ForIO, A> =
    fix().flatMap { it.fold({ e -> IO.raiseError(e) }, { a -> IO.just(a) }) }
}
