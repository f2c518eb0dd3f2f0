/*
 * Plain value record pairing a numeric id and time with two optional identifier strings.
 */
package app.speedtest.room

data class RoomSpeedtestIdentification(
    val id: Long,

    val cloudID: String?,

    val unifiControllerId: String?,

    val time: Long,
) {
    companion object
}
