package com.alvavia.usurvey.ui.obsatix

import functions.BiPredicate

import surveystate.SurveyState

/** Treats two phases as equal when they are of the same class. */
object SameClassComparator : BiPredicate<SurveyState.Phase, SurveyState.Phase> {
    override fun test(t1: SurveyState.Phase, t2: SurveyState.Phase): Boolean {
        // Compares runtime classes only, so two phases of the same class with different data count
        // as equal.
        return t1::class.java == t2::class.java
    }
}
