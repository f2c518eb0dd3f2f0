package net.priberix

/**
 * One row of the port table: the port, its service name and protocol (either may be null for a
 * reserved or unassigned port) and its description.
 */
data class PortEntry(
    val port: Int,
    val service: String?,
    val protocol: String?,
    val description: String
)
