// Stand-in for the outside core library, which cannot be had here: only what this project calls.
package arrow.core

sealed class Either<out A, out B> {
  fun <C> fold(ifLeft: (A) -> C, ifRight: (B) -> C): C = when (this) {
    is Left -> ifLeft(value)
    is Right -> ifRight(value)
  }
}

data class Left<out A>(val value: A) : Either<A, Nothing>()

data class Right<out B>(val value: B) : Either<Nothing, B>()
