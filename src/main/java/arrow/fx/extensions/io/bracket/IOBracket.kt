/*
 * Extension functions on Kind<ForIO, A> that forward to one shared IOBracket instance, which
 * IO.bracket() returns. Each function enters that instance with run and calls the member of the
 * same name, passing its arguments unchanged. Inside run, this refers to the IOBracket, so the
 * original IO value is named with a labelled this@function receiver. The only shared state is the
 * singleton, and no call order is required.
 */
package arrow.fx.extensions.io.bracket

import arrow.Kind
import arrow.fx.ForIO
import arrow.fx.IO
import arrow.fx.extensions.IOBracket
import arrow.fx.typeclasses.ExitCase
import kotlin.jvm.JvmName

@PublishedApi internal val bracket_singleton: IOBracket = object : IOBracket {}

/**
 * Companion object static methods available for IOBracket
 */
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
inline fun IO.Companion.bracket(): IOBracket = bracket_singleton

/**
 * Both lambdas are noinline because they are passed on as values to the member call rather than
 * invoked here; release receives the acquired value together with the ExitCase.
 */
@JvmName("bracketCase")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
inline fun <A, B> Kind<ForIO, A>.bracketCase(
  noinline release: (A, ExitCase<Throwable>) -> Kind<ForIO, Unit>,
  noinline use: (A) -> Kind<ForIO, B>
): IO<B> = IO.bracket().run { this@bracketCase.bracketCase(release, use) }

/**
 * Like bracketCase, except that release receives only the acquired value and never sees how use
 * ended.
 */
@JvmName("bracket")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
inline fun <A, B> Kind<ForIO, A>.bracket(
  noinline release: (A) -> Kind<ForIO, Unit>,
  noinline use: (A) -> Kind<ForIO, B>
): IO<B> = IO.bracket().run { this@bracket.bracket(release, use) }

/**
 * The result is cast to IO<A> to match the declared return type.
 */
@JvmName("uncancellable")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
fun <A> Kind<ForIO, A>.uncancellable(): IO<A> =
  IO.bracket().run { this@uncancellable.uncancellable() as IO<A> }

/**
 * Same forwarding under the alternate spelling; the separate JvmName keeps the two JVM signatures
 * distinct.
 */
@JvmName("uncancelable")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
fun <A> Kind<ForIO, A>.uncancelable(): IO<A> =
  IO.bracket().run { this@uncancelable.uncancelable() as IO<A> }

/**
 * The finalizer is an already built IO value, not a function of the exit case.
 */
@JvmName("guarantee")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
fun <A> Kind<ForIO, A>.guarantee(finalizer: Kind<ForIO, Unit>): IO<A> =
  IO.bracket().run { this@guarantee.guarantee(finalizer) }

/**
 * Here the finalizer is chosen from the ExitCase.
 */
@JvmName("guaranteeCase")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
fun <A> Kind<ForIO, A>.guaranteeCase(finalizer: (ExitCase<Throwable>) -> Kind<ForIO, Unit>): IO<A> =
  IO.bracket().run { this@guaranteeCase.guaranteeCase(finalizer) }

/**
 * The result is cast to IO<A>, as in uncancellable.
 */
@JvmName("onCancel")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
fun <A> Kind<ForIO, A>.onCancel(finalizer: Kind<ForIO, Unit>): IO<A> =
  IO.bracket().run { this@onCancel.onCancel(finalizer) as IO<A> }

/**
 * The finalizer receives the Throwable that was raised.
 */
@JvmName("onError")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
fun <A> Kind<ForIO, A>.onError(finalizer: (Throwable) -> Kind<ForIO, Unit>): IO<A> =
  IO.bracket().run { this@onError.onError(finalizer) as IO<A> }
