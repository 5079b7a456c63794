/*
 * Checks liftIO with an identity MonadIO, so the Resource's acquire is the IO itself and use runs
 * inside IO's bracketCase.
 */
@file:Suppress("DEPRECATION")

package arrow.fx

import arrow.fx.extensions.io.bracket.*
import arrow.fx.extensions.io.monadDefer.*
import arrow.fx.extensions.resource.monadIO.*
import arrow.fx.typeclasses.MonadIO
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class ResourceTest {
  private val FIO = object : MonadIO<ForIO> { override fun <A> IO<A>.liftIO() = this }

  @Test
  fun `liftIO makes a resource whose use gets the lifted value or its error`() {
    assertEquals(21, later { 20 }.liftIO(FIO, IO.bracket()).use { later { it + 1 } }.fix().unsafeRunSync())
    val boom = RuntimeException("boom")
    // acquire raises outside bracketCase's try, so neither use nor release runs, and boom comes
    // out.
    val failed = IO.raiseError<Int>(boom).liftIO(FIO, IO.bracket()).use { later { it + 1 } }
    assertSame(boom, assertThrows<RuntimeException> { failed.fix().unsafeRunSync() })
  }
}
