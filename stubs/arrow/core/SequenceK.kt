// Stand-in for the outside core library, which cannot be had here: only what this project calls.
package arrow.core

class SequenceK<out A>(val sequence: Sequence<A>)
