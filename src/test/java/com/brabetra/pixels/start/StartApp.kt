package com.brabetra.pixels.start

import org.junit.runner.JUnitCore
import kotlin.system.exitProcess

/**
 * The start command: runs the app under Robolectric, the way a person would use it on a phone.
 * Arguments: the steps, separated by ';' (see [StartSession]). Exits non-zero when a step fails.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        System.setProperty(StartSession.STEPS, args.joinToString(";"))
        val result = JUnitCore.runClasses(StartSession::class.java)
        result.failures.forEach { println("FAILED: ${it.message}\n${it.trace}") }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}
