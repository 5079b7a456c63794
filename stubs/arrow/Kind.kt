// Stand-in for the outside core library, which cannot be had here: only what this project calls.
package arrow

/** Marks a value of the type constructor F applied to A, so type classes can range over F. */
interface Kind<out F, out A>
