/*
 * Reads the current time through an interface; the default instance returns system wall-clock
 * milliseconds.
 */
package app.display

interface Clock {

    fun now(): Long

    companion object {
        val clock = object : Clock {
            override fun now(): Long = System.currentTimeMillis()
        }
    }
}
