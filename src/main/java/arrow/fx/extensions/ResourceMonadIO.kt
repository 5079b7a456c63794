package arrow.fx.extensions

import arrow.Kind
import arrow.fx.ForResource
import arrow.fx.IO
import arrow.fx.Resource
import arrow.fx.typeclasses.Bracket
import arrow.fx.typeclasses.MonadIO

interface ResourceMonadIO<F, E> : MonadIO<Kind<Kind<ForResource, F>, E>> {
  fun FIO(): MonadIO<F>

  fun BR(): Bracket<F, E>

  /** Lifts the IO into F and makes of it a Resource with nothing to release. */
  override fun <A> IO<A>.liftIO(): Kind<Kind<Kind<ForResource, F>, E>, A> =
    Resource(FIO().run { this@liftIO.liftIO() }, { _, _ -> BR().just(Unit) }, BR())
}
