// Stand-in for the outside core library, which cannot be had here: only what this project calls.
package arrow.core

sealed class Option<out A>

data class Some<out A>(val value: A) : Option<A>()

data object None : Option<Nothing>()
