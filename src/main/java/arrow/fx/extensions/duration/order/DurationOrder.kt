/*
 * Exposes Duration ordering as top-level extension functions. Each one forwards to a single shared
 * DurationOrder instance, opening it with run and calling the operation of the same name on its
 * receiver and argument. So every result comes from DurationOrder's own implementations.
 * Duration.order() hands back the same object on every call, and each @JvmName fixes the JVM
 * method name of its wrapper.
 */
package arrow.fx.extensions.duration.order

import arrow.core.Tuple2
import arrow.fx.extensions.DurationOrder
import arrow.fx.typeclasses.Duration

@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
inline fun Duration.Companion.order(): DurationOrder =
  order_singleton

/**
 * This anonymous object overrides nothing, so all behaviour comes from DurationOrder's default
 * members, and one instance serves every wrapper below.
 */
@PublishedApi
internal val order_singleton: DurationOrder = object : DurationOrder {}

// An explicit Duration receiver picks Duration's own compareTo over the instance's.
@JvmName("compareTo")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
fun Duration.compareTo(b: Duration): Int =
  Duration.order().run {
    this@compareTo.compareTo(b)
  }

/**
 * Inside run, plain this is the DurationOrder, so this@eqv is needed to name the Duration
 * receiver.
 */
@JvmName("eqv")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
infix fun Duration.eqv(b: Duration): Boolean =
  Duration.order().run {
    this@eqv eqv b
  }

/**
 * Within run, the DurationOrder member extension outranks this top-level function of the same
 * name, so the call delegates instead of recursing.
 */
@JvmName("lt")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
infix fun Duration.lt(b: Duration): Boolean =
  Duration.order().run {
    this@lt lt b
  }

@JvmName("lte")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
infix fun Duration.lte(b: Duration): Boolean =
  Duration.order().run {
    this@lte lte b
  }

@JvmName("gt")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
infix fun Duration.gt(b: Duration): Boolean =
  Duration.order().run {
    this@gt gt b
  }

@JvmName("gte")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
infix fun Duration.gte(b: Duration): Boolean =
  Duration.order().run {
    this@gte gte b
  }

/**
 * Which input max returns, including when the two are equal, is decided by DurationOrder.
 */
@JvmName("max")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
infix fun Duration.max(b: Duration): Duration =
  Duration.order().run {
    this@max max b
  }

@JvmName("min")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
infix fun Duration.min(b: Duration): Duration =
  Duration.order().run {
    this@min min b
  }

/**
 * The pair holds both inputs in the order DurationOrder's sort produces.
 */
@JvmName("sort")
@Deprecated("The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
infix fun Duration.sort(b: Duration): Tuple2<Duration, Duration> =
  Duration.order().run {
    this@sort sort b
  }
