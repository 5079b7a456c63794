/*
 * Implements bracketCase for IO on the run's one CancelToken: acquire and release run in its
 * uncancelable regions, use runs between them, and the way use ended picks the ExitCase. The other
 * helpers place the receiver either as acquire or as use of a bracketCase.
 */
package arrow.fx.extensions

import arrow.Kind
import arrow.fx.ForIO
import arrow.fx.IO
import arrow.fx.fix
import arrow.fx.typeclasses.Bracket
import arrow.fx.typeclasses.ExitCase
import java.util.concurrent.CancellationException

interface IOBracket : Bracket<ForIO, Throwable> {
  override fun <A> just(a: A): IO<A> = IO.just(a)

  override fun <A, B> Kind<ForIO, A>.flatMap(f: (A) -> Kind<ForIO, B>): IO<B> = fix().flatMap(f)

  /** Acquire and release run uncancelable; a cancel takes effect before use and in its steps. */
  override fun <A, B> Kind<ForIO, A>.bracketCase(
    release: (A, ExitCase<Throwable>) -> Kind<ForIO, Unit>,
    use: (A) -> Kind<ForIO, B>
  ): IO<B> = IO { token ->
    val a = token.uncancelable { fix().thunk(token) }
    val b = try {
      // A cancel that arrived during acquire surfaces here, inside the try, so release still runs
      // with Canceled.
      token.check()
      use(a).fix().thunk(token)
    } catch (e: Throwable) {
      // Any other throwable, or a CancellationException when this run was not canceled, becomes
      // Error.
      val exit = if (e is CancellationException && token.canceled) ExitCase.Canceled else ExitCase.Error(e)
      token.uncancelable { release(a, exit).fix().thunk(token) }
      throw e
    }
    token.uncancelable { release(a, ExitCase.Completed).fix().thunk(token) }
    b
  }

  fun <A, B> Kind<ForIO, A>.bracket(release: (A) -> Kind<ForIO, Unit>, use: (A) -> Kind<ForIO, B>): IO<B> =
    bracketCase({ a, _ -> release(a) }, use)

  /**
   * The receiver runs as acquire, so no cancel stops it; a pending cancel then fires at the check
   * before use.
   */
  fun <A> Kind<ForIO, A>.uncancelable(): Kind<ForIO, A> = bracket({ just(Unit) }, { just(it) })

  fun <A> Kind<ForIO, A>.uncancellable(): Kind<ForIO, A> = uncancelable()

  fun <A> Kind<ForIO, A>.guarantee(finalizer: Kind<ForIO, Unit>): IO<A> = guaranteeCase { finalizer }

  /**
   * The receiver is use, so it stays cancelable and finalizer sees the way it really ended.
   */
  fun <A> Kind<ForIO, A>.guaranteeCase(finalizer: (ExitCase<Throwable>) -> Kind<ForIO, Unit>): IO<A> =
    just(Unit).bracketCase({ _, exit -> finalizer(exit) }, { this })

  fun <A> Kind<ForIO, A>.onCancel(finalizer: Kind<ForIO, Unit>): Kind<ForIO, A> =
    guaranteeCase { if (it == ExitCase.Canceled) finalizer else just(Unit) }

  fun <A> Kind<ForIO, A>.onError(finalizer: (Throwable) -> Kind<ForIO, Unit>): Kind<ForIO, A> =
    guaranteeCase { if (it is ExitCase.Error) finalizer(it.e) else just(Unit) }
}
