/*
 * Names three states: reachable, unreachable, and not known.
 */
package com.alvavia.usurvey.datamodel

enum class Reachability {
   REACHABLE,
   UNREACHABLE,
   UNKNOWN
}
