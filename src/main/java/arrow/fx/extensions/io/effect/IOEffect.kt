/*
 * Exposes one shared IOEffect instance through IO.Companion.effect() and adds a runAsync extension
 * that delegates to that instance.
 */
package arrow.fx.extensions.io.effect

import arrow.Kind
import arrow.core.Either
import arrow.fx.ForIO
import arrow.fx.IO
import arrow.fx.extensions.IOEffect

/**
 * Returns the same object on every call rather than building a new IOEffect.
 */
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. " +
        "All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. " +
        "https://arrow-kt.io/docs/fx/async/")
inline fun IO.Companion.effect(): IOEffect = effect_singleton

/**
 * Runs IOEffect's runAsync with the callback and casts the Kind result to IO<Unit>.
 */
@Suppress("UNCHECKED_CAST")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. " +
        "All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. " +
        "https://arrow-kt.io/docs/fx/async/")
@JvmName("runAsync")
fun <A> Kind<ForIO, A>.runAsync(cb: (Either<Throwable, A>) -> Kind<ForIO, Unit>): IO<Unit> =
        IO.effect().run { this@runAsync.runAsync<A>(cb) as IO<Unit> }

@PublishedApi
internal val effect_singleton: IOEffect = object : IOEffect {}
