package connectivity

/** The kind of network the device is connected through; UNDEFINED when there is none or it is unknown. */
enum class ConnectionType {
    UNDEFINED,
    CELLULAR,
    WIFI,
    BLUETOOTH,
    ETHERNET,
    VPN,
}
