/*
 * Turns an IO into a value of another effect type F.
 */
package arrow.fx.typeclasses

import arrow.Kind
import arrow.fx.IO

interface MonadIO<F> {
  fun <A> IO<A>.liftIO(): Kind<F, A>
}
