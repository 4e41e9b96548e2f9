/*
 * Picks the host, port and protocol to connect with, rotating through a server-fetched list that
 * is persisted in a JSON key-value store, with the constructor's defaults as fallback.
 * Construction requires a TLS default and starts an asynchronous endpoint fetch. That fetch stores
 * the supported endpoints and, if any is RTLS, requests a ticket when the client has none.
 * getConnectionConfig resumes just after the last config tried and returns the first suitable
 * entry. RTLS entries qualify only when RTLS is enabled, the network is mobile and a ticket is
 * present.
 */
package to.talk.droid.door.connection_config

import android.content.Context
import android.util.Base64
import games.kapow.utils.network.objects.NetworkConnectionType
import com.google.common.reflect.TypeToken
import games.kapow.kvstore.JsonKVStore
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import olympus.rtls.client.RTLSClient
import to.talk.droid.door.config.Protocol
import to.talk.droid.door.connection_config.models.ConnectionConfig
import to.talk.droid.door.connection_config.models.responses.Endpoints
import to.talk.droid.door.connection_config.models.responses.RTLSTicket
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

/**
 * Provides the necessary ConnectionConfig for connecting to the correct Door.
 *
 * Two transports are supported : TLS & RTLS
 */
class ConnectionConfigService(context: Context,
                              private val defaultConfigs: List<ConnectionConfig>,
                              private val rtlsClient: RTLSClient,
                              private val rtlsEnabled: Boolean,
                              private val connectionConfigClient: ConnectionConfigClient) {

    /**
     * Holds the fetched endpoint list under KEY_CONFIG_PARAMS_LIST; a failed fetch writes nothing,
     * so the previous list stays in use.
     */
    private val configParamsStore: JsonKVStore = JsonKVStore(context, STORE_NAME)
    /**
     * Serializes the ticket-presence check against the master-key change, which runs on an Rx io
     * thread when a ticket arrives.
     */
    private val ticketLock = Any()

    init {
        // getFirstSuitableConnectionConfig returns any non-RTLS entry unconditionally, so a TLS
        // default keeps the defaults fallback in getConnectionConfig from coming up empty.
        if (!isTLSConfigPresentInDefaults(defaultConfigs)) {
            throw RuntimeException("TLS Config not present in defaults")
        }

        // Let's try to get the endpoints on init.
        refreshConnectionConfig()
    }

    private fun isRTLSTicketPresent(): Boolean {
        synchronized(ticketLock) {
            return rtlsClient.isTicketPresent()
        }
    }

    /**
     * Get the next connection config to try.
     *
     * @param lastConnectionConfig Set this to the last config that you tried, only then this
     * methods calculates the next config to try.
     * @param networkConnectionType Pass the current network connection type.
     * @return a valid config.
     */
    fun getConnectionConfig(lastConnectionConfig: ConnectionConfig?,
                            networkConnectionType: NetworkConnectionType): ConnectionConfig {
        logger.info("Getting connection config with last config : $lastConnectionConfig & networkType : $networkConnectionType")
        val candidateConfigs = getCandidateConnectionConfigs(lastConnectionConfig)
        val firstSuitableConnectionConfig = getFirstSuitableConnectionConfig(
                candidateConfigs, networkConnectionType)
        if (null != firstSuitableConnectionConfig) {
            logger.debug("Config returned : $firstSuitableConnectionConfig")
            return firstSuitableConnectionConfig

        } else {
            logger.warn("No suitable configuration found, switching to default configuration")

            // Defaults are scanned from the start, not from after the last config. While
            // defaultConfigs holds a TLS entry, this finds one and the throw is not reached.
            val firstSuitableConfigFromDefaults = getFirstSuitableConnectionConfig(defaultConfigs, networkConnectionType)
                    ?: throw RuntimeException("No suitable configuration found")

            logger.debug("Default Config returned : $firstSuitableConfigFromDefaults")
            return firstSuitableConfigFromDefaults
        }
    }

    private fun refreshConnectionConfig() {
        logger.info("refreshConnectionConfig")
        // The subscription is not kept or awaited, so calls made before it completes still see the
        // old stored list or the defaults. Failures are only logged.
        connectionConfigClient.getEndpoints()
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { endpoints: Endpoints ->
                    logger.debug("Got endpoints : " + endpoints.endpoints)

                    val configs = filterSupportedEndpoints(endpoints.endpoints)
                    // An empty result is stored too, and an empty stored list makes
                    // getCandidateConnectionConfigs fall back to the defaults.
                    storeConnectionConfigParams(configs)

                    fetchTicketForRTLSTransport(configs)
                }, Consumer { throwable: Throwable ->
                    logger.error("Failed to get connection config: ${throwable.message}")
                })
    }

    private fun getCandidateConnectionConfigs(lastConnectionConfig: ConnectionConfig?): List<ConnectionConfig> {
        val storedConfigs: List<ConnectionConfig>? = configParamsStore.getJson(KEY_CONFIG_PARAMS_LIST,
                object : TypeToken<List<ConnectionConfig>>() {}.type)

        var candidateConfigs = storedConfigs
        // No stored list, or an empty one, makes the defaults the candidates.
        if (null == candidateConfigs || candidateConfigs.isEmpty()) {
            candidateConfigs = defaultConfigs
        }

        if (null != lastConnectionConfig) {

            // Basically the first candidate config should start from the next config
            var nextSuitableConfigIndex = 0

            val numConfigs = candidateConfigs.size

            // Find where we left off and pick up from there
            for (i in 0..numConfigs - 1) {

                // This fires whenever the scan reaches the final index, which happens only when no
                // earlier entry matched. The refreshed list serves later calls, not this one.
                if (i == (numConfigs - 1)) {
                    logger.debug("Reached end of all the configs, need to refresh endpoints")
                    refreshConnectionConfig()
                }

                if (lastConnectionConfig == candidateConfigs[i]) {
                    logger.debug("Configuration match found")
                    // Wraps to the start after the last entry. With three configs, a match at
                    // index 0 gives 1 and candidates 1..2, and a match at index 2 gives 3 % 3 = 0,
                    // so the whole list is tried again. With no match, the index stays 0.
                    nextSuitableConfigIndex = (i + 1) % numConfigs
                    break
                }
            }

            // Entries before the resume point are not retried in this call; getConnectionConfig's
            // defaults fallback still applies.
            candidateConfigs = candidateConfigs.subList(nextSuitableConfigIndex, numConfigs)
        }

        return candidateConfigs
    }

    private fun fetchTicketForRTLSTransport(connectionConfigList: List<ConnectionConfig>) {

        val optional = connectionConfigList
                .firstOrNull { connectionConfig -> connectionConfig.protocol == Protocol.RTLS }

        if (null != optional) {
            val rtlsTicketPresent = isRTLSTicketPresent()
            if (!rtlsTicketPresent) {
                generateRTLSTicket()
            }
        }
    }

    private fun generateRTLSTicket() {
        // The ticket is stored when the response arrives, so an RTLS entry passed over now can
        // qualify on a later call. Failures are only logged.
        connectionConfigClient.generateTicket()
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { rtlsTicket: RTLSTicket ->
                    storeRTLSTicket(rtlsTicket)
                }, Consumer { throwable: Throwable ->
                    logger.warn("Failed to get ticket: ${throwable.message}")
                })
    }

    private fun storeConnectionConfigParams(connectionConfigList: List<ConnectionConfig>) {
        configParamsStore.putJson(KEY_CONFIG_PARAMS_LIST, connectionConfigList)
    }

    private fun getFirstSuitableConnectionConfig(connectionConfigs: List<ConnectionConfig>, networkConnectionType: NetworkConnectionType): ConnectionConfig? {

        // Example: for [RTLS, TLS] on a non-mobile network, the TLS entry is returned. On mobile
        // with RTLS enabled and no ticket, a ticket is requested and TLS is still returned. Once a
        // ticket is stored, the RTLS entry wins.
        for (config in connectionConfigs) {

            if (config.protocol != Protocol.RTLS) {
                return config
            }

            // For RTLS, it should be enabled and the network connection type should be mobile
            if (rtlsEnabled && (NetworkConnectionType.MOBILE == networkConnectionType)) {
                // Check if we have a RTLS ticket
                // Else request one and keep looking
                if (isRTLSTicketPresent()) {
                    return config
                } else {
                    // Every RTLS entry passed over for lack of a ticket sends its own request.
                    generateRTLSTicket()
                }
            }
        }

        // We haven't found one!
        return null
    }

    private fun storeRTLSTicket(rtlsTicket: RTLSTicket) {
        synchronized(ticketLock) {
            // The secret and the ticket arrive Base64-encoded and are decoded to bytes before
            // going to the client.
            rtlsClient.changeMasterKey(Base64.decode(rtlsTicket.secret, Base64.DEFAULT),
                    Base64.decode(rtlsTicket.ticket, Base64.DEFAULT))
        }
    }

    companion object {

        private const val STORE_NAME = "connection-config-params-store"
        private const val KEY_CONFIG_PARAMS_LIST = "key_config_params_list"
        private const val TRANSPORT_TLS = "tls"
        private const val TRANSPORT_RTLS = "rtls"
        private val logger: Logger = LoggerFactory.getTrimmer(ConnectionConfigService::class.java.simpleName)

        /**
         * Produces one ConnectionConfig per port, in input order, which later sets the retry
         * order. Transports other than tls or rtls, in any case, are dropped. For example,
         * transport "RTLS" with host h and ports [443, 5222] yields two RTLS configs for h.
         */
        private fun filterSupportedEndpoints(configParamsList: List<Endpoints.ConnectionConfigParams>): List<ConnectionConfig> {

            val connectionConfigList = ArrayList<ConnectionConfig>(1)

            // Destructures by position: transport, host, an ignored third component, then the port
            // list.
            configParamsList.forEach { (transport, host, _, ports) ->
                val isTransportSupported = isSupportedTransport(transport)

                if (isTransportSupported) {
                    ports.forEach { number ->
                        val port = number.toInt()
                        val protocol = if (transport.equals(TRANSPORT_RTLS, ignoreCase = true)) Protocol.RTLS else Protocol.TLS
                        val connectionConfig = ConnectionConfig(host, port, protocol)

                        connectionConfigList.add(connectionConfig)
                    }
                }
            }
            return connectionConfigList
        }

        private fun isSupportedTransport(transport: String?): Boolean {
            // A null transport matches neither constant, so it counts as unsupported.
            return (TRANSPORT_TLS.equals(transport, ignoreCase = true) ||
                    TRANSPORT_RTLS.equals(transport, ignoreCase = true))
        }

        private fun isTLSConfigPresentInDefaults(defaultConfigParamsList: List<ConnectionConfig>): Boolean {
            return defaultConfigParamsList.any { connectionConfig -> connectionConfig.protocol == Protocol.TLS }
        }
    }
}
