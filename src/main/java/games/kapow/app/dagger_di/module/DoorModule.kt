/*
 * Provides app-wide singletons for the door connection stack: a DoorClient, an RTLSClient backed
 * by secure storage, a ConnectionConfigService and a DoorService that combines them. Dagger
 * resolves these in dependency order. Because each binding is @Singleton, the
 * ConnectionConfigService and the DoorService receive the same RTLSClient instance.
 */
package games.kapow.app.dagger_di.module

import android.content.Context

import arda.utils.network.NetworkInfoProvider

import dagger.Module
import dagger.Provides

import games.kapow.app.app_utils.SecureStorageImpl
import games.kapow.app.modules.ConfigModule
import games.kapow.config_module.AppConfig
import games.kapow.door.DoorService
import games.kapow.firebase.RemoteConfigManager
import games.kapow.utils.AppForegroundMonitor
import games.kapow.utils.UAInfo

import javax.inject.Singleton

import olympus.rtls.client.RTLSClient

import to.talk.droid.door.DoorClient
import to.talk.droid.door.config.DoorConfig
import to.talk.droid.door.config.Protocol
import to.talk.droid.door.connection_config.ConnectionConfigClient
import to.talk.droid.door.connection_config.ConnectionConfigService
import to.talk.droid.door.connection_config.models.ConnectionConfig
import to.talk.logging.Logger
import to.talk.logging.LoggerFactory

@Module
class DoorModule {

    companion object {
        private val logger: Logger = LoggerFactory.getTrimmer("DoorLog")
    }

    @Provides
    @Singleton
    internal fun provideDoorClient(uaInfo: UAInfo): DoorClient {
        // The socket timeout and trace setting come from AppConfig once, when the singleton is
        // first built. Later config changes do not reach this client.
        val doorConfig = DoorConfig(
                AppConfig.getI("door.socket-timeout"),
                AppConfig.getB("door.trace-enable"),
                uaInfo.getKeyValueString())

        return DoorClient(doorConfig, null, object : DoorClient.DoorLogger {
            override fun log(s: String?) {
                // The remote flag is read on every message, so turning door logging on or off
                // applies at once without rebuilding the client.
                if (RemoteConfigManager.isDoorLoggingEnabled) {
                    logger.debug(s)
                }
            }
        })
    }

    @Provides
    @Singleton
    internal fun provideRtlsClient(secureStorage: SecureStorageImpl): RTLSClient {
        return RTLSClient(secureStorage)
    }

    @Provides
    @Singleton
    internal fun provideConnectionConfigService(context: Context, rtlsClient: RTLSClient,
            connectionConfigClient: ConnectionConfigClient): ConnectionConfigService {
        val rtlsDefaultHost = ConfigModule.getRTLSDefaultHost()
        // The seed list puts one RTLS entry per default RTLS port first, then one TLS entry per
        // default TLS port. For example, two RTLS ports and one TLS port give three entries in
        // that order.
        val connectionConfigList = ConfigModule.getRTLSDefaultPorts()
                .map { ConnectionConfig(rtlsDefaultHost, it, Protocol.RTLS) }
                .toMutableList()

        val tlsDefaultHost = ConfigModule.getTLSDefaultHost()
        ConfigModule.getTLSDefaultPorts().forEach {
            connectionConfigList.add(ConnectionConfig(tlsDefaultHost, it, Protocol.TLS))
        }

        return ConnectionConfigService(context, connectionConfigList, rtlsClient, true, connectionConfigClient)
    }

    @Provides
    @Singleton
    internal fun provideDoorService(doorClient: DoorClient, networkInfoProvider: NetworkInfoProvider,
            appForegroundMonitor: AppForegroundMonitor,
            connectionConfigService: ConnectionConfigService, rtlsClient: RTLSClient): DoorService {
        // The third constructor argument is passed as null here, and the same singleton RTLSClient
        // goes to both this service and the connection config service.
        return DoorService(doorClient, networkInfoProvider, null, appForegroundMonitor,
                connectionConfigService, rtlsClient)
    }
}
