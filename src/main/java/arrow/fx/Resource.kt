package arrow.fx

import arrow.Kind
import arrow.fx.typeclasses.Bracket
import arrow.fx.typeclasses.ExitCase

class ForResource private constructor()

/** A value acquired in F that use hands on and then releases through BR. */
class Resource<F, E, A>(
  val acquire: Kind<F, A>,
  val release: (A, ExitCase<E>) -> Kind<F, Unit>,
  val BR: Bracket<F, E>
) : Kind<Kind<Kind<ForResource, F>, E>, A> {

  fun <B> use(f: (A) -> Kind<F, B>): Kind<F, B> = BR.run { acquire.bracketCase(release, f) }

  companion object
}
