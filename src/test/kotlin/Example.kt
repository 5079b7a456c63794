/*
 * Runs each extension once against IO and prints what it yields, ending with a Schedule stepped by
 * hand through its initial state and update.
 */
@file:Suppress("DEPRECATION")

import arrow.fx.ForIO
import arrow.fx.IO
import arrow.fx.Schedule
import arrow.fx.extensions.duration.order.*
import arrow.fx.extensions.io.bracket.*
import arrow.fx.extensions.io.effect.*
import arrow.fx.extensions.io.monadDefer.*
import arrow.fx.extensions.io.monadError.*
import arrow.fx.extensions.resource.monadIO.*
import arrow.fx.extensions.schedule.alternative.*
import arrow.fx.fix
import arrow.fx.typeclasses.Duration
import arrow.fx.typeclasses.MonadIO
import java.util.concurrent.TimeUnit.MILLISECONDS
import java.util.concurrent.TimeUnit.SECONDS

fun main() {
  val released = mutableListOf<Int>()
  // Prints 42 and released [20]: the template is built only after the run, when release has added
  // 20.
  println("bracket: " + later { 20 }.bracket({ later { released += it } }, { later { it + 22 } }).unsafeRunSync() + ", released $released")
  later { 6 }.runAsync { result -> later { println("runAsync: $result") } }.unsafeRunSync()
  println("Ref: " + Ref(1).flatMap { ref -> ref.set(5).fix().flatMap { ref.get() } }.unsafeRunSync())
  // 7 fails the even check, so the redeemWith below prints error: not even.
  val checked = later { 7 }.ensure({ IllegalArgumentException("not even") }) { it % 2 == 0 }
  println("ensure: " + checked.redeemWith({ later { "error: ${it.message}" } }, { later { "value: $it" } }).unsafeRunSync())
  // Prints the 1 s value, since 1,000,000,000 ns is longer than 900,000,000 ns.
  println("max: " + (Duration(1, SECONDS) max Duration(900, MILLISECONDS)))
  // 1500 ms is longer than 1 s, so the pair comes out as 1 s, then 1500 ms.
  println("sort: " + (Duration(1500, MILLISECONDS) sort Duration(1, SECONDS)))
  val identity = object : MonadIO<ForIO> { override fun <A> IO<A>.liftIO() = this }
  println("liftIO: " + later { 20 }.liftIO(identity, IO.bracket()).use { later { it + 1 } }.fix().unsafeRunSync())

  // Goes on for the first two inputs, with each input's length as output.
  val firstTwo = Schedule<ForIO, String, Int>(IO.just(0)) { input, seen -> IO.just(Schedule.Decision((seen as Int) < 2, seen + 1) { input.length }) }
  val optional = firstTwo.optional(IO.bracket())
  var state = optional.initial.fix().unsafeRunSync()
  for (input in listOf("a", "bb", "ccc")) {
    val decision = optional.update(input, state).fix().unsafeRunSync()
    // Prints Some of 1 and Some of 2, then None at ccc, where firstTwo stops and orElse switches
    // to just(None).
    println("optional at $input: ${decision.output()}")
    state = decision.state
  }
}
