/*
 * Exposes top-level functions that forward each call to one shared IOMonadDefer instance, so
 * callers can defer work, lift thunks returning Either, or allocate a Ref in IO without holding
 * the instance themselves. Four of the wrappers cast the instance's Kind result back to IO, and
 * the companion extension hands out that same shared instance.
 */
package arrow.fx.extensions.io.monadDefer

import arrow.Kind
import arrow.core.Either
import arrow.fx.ForIO
import arrow.fx.IO
import arrow.fx.Ref
import arrow.fx.extensions.IOMonadDefer

@PublishedApi
internal val monadDefer_singleton: IOMonadDefer = object : IOMonadDefer {}

/**
 * [arrow.fx.IO.Companion.defer] = defer provided in `IO`'s monad defer instance @extensionFor IOMonadDefer
 */
@Deprecated(
  message = "The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/"
)
/**
 * Passes the thunk on unchanged, so fa is not invoked here, and the result needs no cast.
 */
@JvmName(name = "defer")
fun <A> defer(fa: () -> Kind<ForIO, A>): IO<A> =
  monadDefer_singleton.defer(fa)

/**
 * [arrow.fx.IO.Companion.later] = later provided in `IO`'s monad defer instance @extensionFor IOMonadDefer
 */
@Deprecated(
  message = "The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/"
)
/**
 * The cast turns the instance's Kind result into IO, and would throw ClassCastException if the
 * instance returned another Kind.
 */
@JvmName(name = "later")
fun <A> later(f: () -> A): IO<A> =
  monadDefer_singleton.later(f) as IO<A>

/**
 * [arrow.fx.IO.Companion.later] = later provided in `IO`'s monad defer instance @extensionFor IOMonadDefer
 */
@Deprecated(
  message = "The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/"
)
/**
 * Shares the JVM name later with the thunk overload above; the two stay distinct because their
 * parameter types differ.
 */
@JvmName(name = "later")
fun <A> later(fa: Kind<ForIO, A>): IO<A> =
  monadDefer_singleton.later(fa) as IO<A>

/**
 * [arrow.fx.IO.Companion.laterOrRaise] = laterOrRaise provided in `IO`'s monad defer instance @extensionFor IOMonadDefer
 */
@Deprecated(
  message = "The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/"
)
@JvmName(name = "laterOrRaise")
fun <A> laterOrRaise(f: () -> Either<Throwable, A>): IO<A> =
  monadDefer_singleton.laterOrRaise(f) as IO<A>

/**
 * [arrow.fx.IO.Companion.Ref] = Ref provided in `IO`'s monad defer instance @extensionFor IOMonadDefer
 */
@Deprecated(
  message = "The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/"
)
/**
 * Yields the Ref inside an IO rather than directly, so the caller obtains it only by running that
 * IO.
 */
@JvmName(name = "Ref")
fun <A> Ref(a: A): IO<Ref<ForIO, A>> =
  monadDefer_singleton.Ref(a) as IO<Ref<ForIO, A>>

@Deprecated(
  message = "The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/"
)
/**
 * Returns the shared singleton, so every call yields the same instance instead of a new object.
 */
inline fun IO.Companion.monadDefer(): IOMonadDefer = monadDefer_singleton
