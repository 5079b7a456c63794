package arrow.fx.extensions

import arrow.Kind
import arrow.core.Either
import arrow.core.Left
import arrow.core.Right
import arrow.fx.ForIO

interface IOEffect : IOMonadError {
  /** Runs the receiver, then cb's IO with its value or raised error. */
  fun <A> Kind<ForIO, A>.runAsync(cb: (Either<Throwable, A>) -> Kind<ForIO, Unit>): Kind<ForIO, Unit> =
    redeemWith({ cb(Left(it)) }, { cb(Right(it)) })
}
