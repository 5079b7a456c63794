// Stand-in for the outside core library, which cannot be had here: only what this project calls.
package arrow.core

data class Tuple2<out A, out B>(val a: A, val b: B)
