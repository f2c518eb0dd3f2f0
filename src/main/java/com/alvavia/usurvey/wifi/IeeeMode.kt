/*
 * Lists the IEEE standard modes a Wi-Fi signal can be tagged with.
 */
package com.alvavia.usurvey.wifi

enum class IeeeMode {
    A,
    B,
    G,
    N,
    Y,
    AC,
    AD,
    AX,
}
