/*
 * Groups a 1–100 experience score into Weak, Fine or Great tiers.
 */
package com.alvavia.usurvey.wifi

sealed class WifiExperience(val experience: Int) {

    companion object {

        fun fromValue(experience: Int): WifiExperience? {
            // Scores outside 1–100 give null. For example, 80 gives Great, 79 and 60 give Fine,
            // and 59 gives Weak.
            if (experience < 1 || experience > 100) return null

            return when {
                experience >= 80 -> Great(experience)
                experience >= 60 -> Fine(experience)
                else -> Weak(experience)
            }
        }

    }

    class Weak(experience: Int): WifiExperience(experience)
    class Fine(experience: Int): WifiExperience(experience)
    class Great(experience: Int): WifiExperience(experience)

    /**
     * Equality and hash use only the score, so instances with the same score are equal.
     */
    override fun equals(other: Any?): Boolean =
        other is WifiExperience && other.experience == this.experience

    override fun hashCode(): Int = experience
}
