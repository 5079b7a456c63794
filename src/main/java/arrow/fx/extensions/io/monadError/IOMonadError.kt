/*
 * Exposes the error-handling operations of one shared, stateless IOMonadError as top-level IO
 * extensions: each calls the member extension inside run and narrows a Kind result to IO.
 */
package arrow.fx.extensions.io.monadError

import arrow.fx.IO
import arrow.fx.extensions.IOMonadError
import kotlin.jvm.JvmName

/**
 * PublishedApi lets the public inline monadError() return this internal value from callers' code.
 */
@Suppress("UNCHECKED_CAST")
@PublishedApi
internal val monadError_singleton: IOMonadError = object : IOMonadError {}

@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
@JvmName("ensure")
fun <A> arrow.Kind<arrow.fx.ForIO, A>.ensure(error: () -> Throwable, predicate: (A) -> Boolean): arrow.fx.IO<A> =
  monadError_singleton.run {
    // The cast assumes the instance hands back a value that is an IO at runtime. Any other Kind
    // fails here with a ClassCastException.
    this@ensure.ensure<A>(error, predicate) as arrow.fx.IO<A>
  }

@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
@JvmName("redeemWith")
fun <A, B> arrow.Kind<arrow.fx.ForIO, A>.redeemWith(fe: (Throwable) -> arrow.Kind<arrow.fx.ForIO, B>, fb: (A) -> arrow.Kind<arrow.fx.ForIO, B>): arrow.fx.IO<B> =
  monadError_singleton.run {
    // Inside run, the member extension brought in by the implicit receiver wins over this
    // top-level function, so the call does not recurse; it already returns IO, so no cast follows.
    this@redeemWith.redeemWith<A, B>(fe, fb)
  }

@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
@JvmName("rethrow")
fun <A> arrow.Kind<arrow.fx.ForIO, arrow.core.Either<Throwable, A>>.rethrow(): arrow.fx.IO<A> =
  monadError_singleton.run {
    // The member builds its result with flatMap, so the value is an IO at runtime and the cast
    // holds.
    this@rethrow.rethrow<A>() as arrow.fx.IO<A>
  }

/**
 * Inlined, so each call returns the same shared instance.
 */
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
inline fun IO.Companion.monadError(): IOMonadError = monadError_singleton
