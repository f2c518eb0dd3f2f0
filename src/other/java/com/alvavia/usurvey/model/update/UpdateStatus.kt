/*
 * Update stages, emitted by UpdateManager in declaration order.
 */
package com.alvavia.usurvey.model.update

enum class UpdateStatus {
  INIT,
  DB,
  FINISHED
}
