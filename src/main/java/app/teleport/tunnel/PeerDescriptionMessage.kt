package app.teleport.tunnel

/**
 * Supplies the log text for the peer description step of the tunnel.
 */
internal object PeerDescriptionMessage : () -> String {
    override fun invoke(): String {
        return "TUNNEL peer description"
    }
}
