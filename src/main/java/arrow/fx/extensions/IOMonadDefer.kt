/*
 * Builds IOs whose work is done at each run, not when built: defer gives the inner IO the run's
 * own token, and Ref makes a new volatile cell every time its IO runs.
 */
package arrow.fx.extensions

import arrow.Kind
import arrow.core.Either
import arrow.fx.ForIO
import arrow.fx.IO
import arrow.fx.Ref
import arrow.fx.fix

interface IOMonadDefer {
  fun <A> defer(fa: () -> Kind<ForIO, A>): IO<A> = IO { token -> fa().fix().thunk(token) }

  fun <A> later(f: () -> A): Kind<ForIO, A> = IO { f() }

  fun <A> later(fa: Kind<ForIO, A>): Kind<ForIO, A> = defer { fa }

  fun <A> laterOrRaise(f: () -> Either<Throwable, A>): Kind<ForIO, A> =
    defer { f().fold({ IO.raiseError(it) }, { IO.just(it) }) }

  fun <A> Ref(a: A): Kind<ForIO, Ref<ForIO, A>> = later {
    object : Ref<ForIO, A> {
      @Volatile var value = a

      override fun get(): Kind<ForIO, A> = later { value }

      override fun set(a: A): Kind<ForIO, Unit> = later { value = a }
    }
  }
}
