package testing

import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * Tests only: a time limit for tests that must stay on Robolectric's main thread (they build activities), where
 * JUnit's Timeout, which runs the test on a thread of its own, can't be used. Past the limit the test's thread is
 * interrupted, and the test fails with the stack it was stuck in.
 */
class MainThreadTimeout(private val seconds: Long) : TestRule {
    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            val thread = Thread.currentThread()
            var stuck: Array<StackTraceElement>? = null
            val timer = Timer("timeout of ${description.displayName}", true)
            timer.schedule(seconds * 1000) { stuck = thread.stackTrace; thread.interrupt() }
            try {
                base.evaluate()
            } catch (e: Throwable) {
                stuck?.let { throw AssertionError("${description.displayName} timed out after $seconds s", e).apply { stackTrace = it } }
                throw e
            } finally {
                timer.cancel()
                Thread.interrupted()
            }
            stuck?.let { throw AssertionError("${description.displayName} timed out after $seconds s").apply { stackTrace = it } }
        }
    }
}
