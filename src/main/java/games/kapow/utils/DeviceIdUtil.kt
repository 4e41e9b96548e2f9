package games.kapow.utils

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings
import games.kapow.config_module.AppConfig

object DeviceIdUtil {

    /**
     * The device's ANDROID_ID, encrypted with the app's key so that it never travels in the clear.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getEncryptedDeviceId(context: Context): String {
        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        return SymmetricCryptoProvider(AppConfig.getS("encryption.key")).getCipherText(deviceId)
    }
}
