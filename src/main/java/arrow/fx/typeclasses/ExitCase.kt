package arrow.fx.typeclasses

/** How the use of a resource ended. */
sealed class ExitCase<out E> {
  data object Completed : ExitCase<Nothing>()

  data object Canceled : ExitCase<Nothing>()

  data class Error<out E>(val e: E) : ExitCase<E>()
}
