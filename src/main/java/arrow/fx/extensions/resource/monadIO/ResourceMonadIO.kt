/*
 * Lifts IO values into Resource using a ResourceMonadIO built from a caller-supplied MonadIO and
 * Bracket for F. The liftIO extension gets that instance through Resource.monadIO, runs its liftIO
 * on the receiver, and casts the result to Resource<F, E, A>.
 */
package arrow.fx.extensions.resource.monadIO

import arrow.fx.IO
import arrow.fx.Resource
import arrow.fx.extensions.ResourceMonadIO
import arrow.fx.typeclasses.Bracket
import arrow.fx.typeclasses.MonadIO

@JvmName("liftIO")
@Deprecated(message = "The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
fun <F, E, A> IO<A>.liftIO(FIO: MonadIO<F>, BR: Bracket<F, E>): Resource<F, E, A> =
  Resource.monadIO<F, E>(FIO, BR).run { liftIO() } as Resource<F, E, A>

/**
 * Each call builds a new anonymous instance whose only state is the two captured arguments.
 */
@Deprecated(message = "The IO datatype and it's related type classes will disappear in Arrow 0.13.0. All useful operations are offered directly over suspend functions by Arrow Fx Coroutines. https://arrow-kt.io/docs/fx/async/")
inline fun <F, E> Resource.Companion.monadIO(FIO: MonadIO<F>, BR: Bracket<F, E>): ResourceMonadIO<F, E> =
  object : ResourceMonadIO<F, E> {
    // The interface reads its dependencies through these accessors.
    override fun FIO(): MonadIO<F> = FIO

    override fun BR(): Bracket<F, E> = BR
  }
