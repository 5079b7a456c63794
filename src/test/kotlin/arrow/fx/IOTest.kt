/*
 * Tests the IO extensions by running IOs that append to a log and checking the log's order; the
 * cancel cases run an IO on another thread and cancel it while a blocking step holds it in place.
 */
@file:Suppress("DEPRECATION")

package arrow.fx

import arrow.core.Either
import arrow.core.Left
import arrow.core.Right
import arrow.fx.extensions.io.bracket.*
import arrow.fx.extensions.io.effect.*
import arrow.fx.extensions.io.monadDefer.*
import arrow.fx.extensions.io.monadError.*
import arrow.fx.typeclasses.ExitCase
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.util.concurrent.*
import java.util.concurrent.TimeUnit.SECONDS

class IOTest {
  private val boom = RuntimeException("boom")
  /**
   * JUnit makes a new test instance for each test method, so every test starts with an empty log.
   */
  private val log = mutableListOf<Any>()

  /**
   * The append happens at run time, once per run of the returned IO.
   */
  private fun record(entry: Any): IO<Unit> = later { log += entry }

  /** Runs the IO that build makes on another thread, and cancels it while step waits. */
  private fun <A> runCanceled(build: (step: IO<Unit>) -> IO<A>): Either<Throwable, A> {
    // started tells the test that the step is running; canceled holds the step until the cancel
    // flag is set, so the next check is sure to see it.
    val started = CountDownLatch(1)
    val canceled = CountDownLatch(1)
    val result = ArrayBlockingQueue<Either<Throwable, A>>(1)
    val cancel = build(later { started.countDown(); canceled.await() }).unsafeRunAsyncCancellable { result.put(it) }
    started.await()
    // The flag is set before the step is released; the other order could let the run pass its next
    // check first.
    cancel()
    canceled.countDown()
    // Waits up to 5 s; a missing result is null, and !! fails the test.
    return result.poll(5, SECONDS)!!
  }

  /**
   * A Right result fails here with a ClassCastException from the cast.
   */
  private fun assertCanceled(result: Either<Throwable, *>) =
    assertInstanceOf(CancellationException::class.java, (result as Left).value)

  @Test
  fun `bracketCase hands release how use ended, and acquire runs through a cancel`() {
    val release = { a: Int, exit: ExitCase<Throwable> -> record(a to exit) }
    assertEquals(2, later { 1 }.bracketCase(release) { later { it + 1 } }.unsafeRunSync())
    assertSame(boom, assertThrows<RuntimeException> { later { 1 }.bracketCase(release) { IO.raiseError<Int>(boom) }.unsafeRunSync() })
    // The step runs inside acquire, so acquire finishes with 1; the check before use then throws,
    // use never records, and release gets Canceled.
    assertCanceled(runCanceled { step -> step.flatMap { IO.just(1) }.bracketCase(release) { record("used") } })
    assertEquals(listOf(1 to ExitCase.Completed, 1 to ExitCase.Error(boom), 1 to ExitCase.Canceled), log)
  }

  @Test
  fun `bracket releases after use`() {
    assertEquals(2, later { 1 }.bracket({ record("released $it") }) { record("used $it").flatMap { IO.just(2) } }.unsafeRunSync())
    assertEquals(listOf("used 1", "released 1"), log)
  }

  @Test
  fun `guarantee and guaranteeCase run their finalizer however the IO ends`() {
    // The finalizer runs, and boom still comes out of the run.
    assertSame(boom, assertThrows<RuntimeException> { IO.raiseError<Int>(boom).guarantee(record("finalized")).unsafeRunSync() })
    assertEquals(1, later { 1 }.guaranteeCase { record(it) }.unsafeRunSync())
    assertEquals(listOf("finalized", ExitCase.Completed), log)
  }

  @Test
  fun `onError runs only on a raised error, which still comes out`() {
    assertEquals(1, later { 1 }.onError { record(it) }.unsafeRunSync())
    assertSame(boom, assertThrows<RuntimeException> { IO.raiseError<Int>(boom).onError { record(it) }.unsafeRunSync() })
    assertEquals(listOf(boom), log)
  }

  @Test
  fun `onCancel runs only when the run is canceled`() {
    assertEquals(1, later { 1 }.onCancel(record("not canceled")).unsafeRunSync())
    // The cancel lands during step, so the flatMap check stops the run before after is recorded.
    assertCanceled(runCanceled { step -> step.flatMap { record("after") }.onCancel(record("canceled")) })
    assertEquals(listOf("canceled"), log)
  }

  @Test
  fun `uncancelable runs to its end and the cancel takes effect after it`() {
    // step and inside run as acquire of a bracket, so both finish; the check before use then stops
    // after.
    assertCanceled(runCanceled { step -> step.flatMap { record("inside") }.uncancelable().flatMap { record("after") } })
    assertCanceled(runCanceled { step -> step.flatMap { record("inside") }.uncancellable().flatMap { record("after") } })
    assertEquals(listOf("inside", "inside"), log)
  }

  @Test
  fun `runAsync hands the value or the error to its callback`() {
    later { 1 }.runAsync { record(it) }.unsafeRunSync()
    IO.raiseError<Int>(boom).runAsync { record(it) }.unsafeRunSync()
    assertEquals(listOf(Right(1), Left(boom)), log)
  }

  @Test
  fun `defer, later and laterOrRaise run f at each run and not before`() {
    var runs = 0
    val io = later { ++runs }
    val deferred = defer { record("deferred") }
    assertEquals(0, runs)
    // later(io) runs io again, so the counter reads 1, then 2.
    assertEquals(listOf(1, 2), listOf(io.unsafeRunSync(), later(io).unsafeRunSync()))
    deferred.unsafeRunSync()
    deferred.unsafeRunSync()
    assertEquals(listOf("deferred", "deferred"), log)
    assertEquals(3, laterOrRaise { Right(3) }.unsafeRunSync())
    assertSame(boom, assertThrows<RuntimeException> { laterOrRaise<Int> { Left(boom) }.unsafeRunSync() })
  }

  @Test
  fun `Ref makes a new cell at each run`() {
    val ref = Ref(1)
    val setAndGet = ref.flatMap { r -> r.set(2).fix().flatMap { r.get() } }
    assertEquals(2, setAndGet.unsafeRunSync())
    // ref is an IO that makes a cell per run, so this run sees the initial 1, not the 2 set above.
    assertEquals(1, ref.flatMap { it.get() }.unsafeRunSync())
  }

  @Test
  fun `ensure, redeemWith and rethrow turn values and errors into each other`() {
    assertEquals(2, later { 2 }.ensure({ boom }) { it > 1 }.unsafeRunSync())
    assertSame(boom, assertThrows<RuntimeException> { later { 0 }.ensure({ boom }) { it > 1 }.unsafeRunSync() })
    val redeem = { io: IO<Int> -> io.redeemWith({ later { "error ${it.message}" } }, { later { "value $it" } }).unsafeRunSync() }
    assertEquals(listOf("value 1", "error boom"), listOf(redeem(later { 1 }), redeem(IO.raiseError(boom))))
    // fb's error is not handed to fe, so boom comes out.
    assertSame(boom, assertThrows<RuntimeException> { later { 1 }.redeemWith({ later { 0 } }, { IO.raiseError<Int>(boom) }).unsafeRunSync() })
    assertEquals(1, later<Either<Throwable, Int>> { Right(1) }.rethrow().unsafeRunSync())
    assertSame(boom, assertThrows<RuntimeException> { later<Either<Throwable, Int>> { Left(boom) }.rethrow().unsafeRunSync() })
  }
}
