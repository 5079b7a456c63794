package arrow.fx

import arrow.Kind
import arrow.core.Either
import arrow.core.Left
import arrow.core.Right
import java.util.concurrent.CancellationException
import kotlin.concurrent.thread

class ForIO private constructor()

@Suppress("UNCHECKED_CAST")
fun <A> Kind<ForIO, A>.fix(): IO<A> = this as IO<A>

/**
 * A description of a computation that runs only when asked. A raised error is thrown by the run;
 * a canceled run stops before its next step.
 */
class IO<out A> internal constructor(internal val thunk: (CancelToken) -> A) : Kind<ForIO, A> {

  fun <B> flatMap(f: (A) -> Kind<ForIO, B>): IO<B> = IO { token ->
    val a = thunk(token)
    token.check()
    f(a).fix().thunk(token)
  }

  /** Runs on this thread: returns the value or throws the raised error. */
  fun unsafeRunSync(): A = thunk(CancelToken())

  /** Runs on another thread and hands the result to cb; the returned function cancels the run. */
  fun unsafeRunAsyncCancellable(cb: (Either<Throwable, A>) -> Unit): () -> Unit {
    val token = CancelToken()
    thread { cb(runCatching { thunk(token) }.fold({ Right(it) }, { Left(it) })) }
    return { token.canceled = true }
  }

  companion object {
    fun <A> just(a: A): IO<A> = IO { a }

    fun <A> raiseError(e: Throwable): IO<A> = IO { throw e }
  }
}

/** One run's cancel flag; steps inside an uncancelable region run on after a cancel. */
internal class CancelToken {
  @Volatile var canceled = false
  private var uncancelableDepth = 0

  fun check() {
    if (canceled && uncancelableDepth == 0) throw CancellationException("the IO was canceled")
  }

  fun <A> uncancelable(f: () -> A): A {
    uncancelableDepth++
    try {
      return f()
    } finally {
      uncancelableDepth--
    }
  }
}
