/*
 * Builds a Retrofit client for one Proteus endpoint, formed from the configured secure base
 * address plus an optional path suffix. Every instance is built on one shared OkHttp client that
 * has 15-second connect and read timeouts and logs full request and response bodies at debug
 * level. Each instance adds its own interceptor that stamps the X-UA-Info header on each request.
 * Subclasses call createRetrofitApi to get typed service interfaces. parseErrorFromResponse turns
 * an error body into a typed object with the same converters.
 */
package games.kapow.olympus_commons.proteus

import games.kapow.config_module.AppConfig
import games.kapow.utils.RetrofitUtils
import games.kapow.utils.UAInfo
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Response
import retrofit2.Retrofit
import to.talk.logging.LoggerFactory
import java.util.concurrent.TimeUnit

open class ProteusClient(uaInfo: UAInfo, endpoint: String = "") {

    private val headers: Map<String, String> = mapOf("X-UA-Info" to uaInfo.keyValueString)

    val retrofit: Retrofit = RetrofitUtils.build(BASE_ENDPOINT + endpoint,
            okHttpClient.newBuilder()
                .addInterceptor { chain ->
                    var request = chain.request()
                    // OkHttp's addHeader appends rather than replaces, so a header already set on
                    // the request is kept alongside this one.
                    headers.forEach { entry ->
                        request =
                            request.newBuilder().addHeader(entry.key, entry.value).build()
                    }
                    chain.proceed(request)
                }.build()
        )

    private inline fun <reified T : Any> parseErrorFromResponse(response: Response<*>): T? {
        // The converter lookup is outside the try, so a lookup failure propagates to the caller.
        val errorConverter: Converter<ResponseBody, T> =
            retrofit.responseBodyConverter(
                T::class.java,
                emptyArray()
            )
        var error: T? = null

        // Any conversion failure, such as a malformed or absent error body, is swallowed and the
        // method returns null.
        try {
            error = errorConverter.convert(response.errorBody())
        } catch (ignored: Exception) {
        }

        return error
    }

    protected fun <T : Any> createRetrofitApi(serviceClass: Class<T>): T =
        retrofit.create(serviceClass)

    companion object {
        private const val TIMEOUT_VALUE_IN_SECONDS: Long = 15
        private val logger = LoggerFactory.getTrimmer(ProteusClient::class.java.simpleName)
        // Read once, when the companion is first used, so later config changes do not affect
        // existing clients.
        private val BASE_ENDPOINT =
            AppConfig.getS("protocol.secure") + AppConfig.getS("proteus.global.endpoint")
        // Shared by all instances; the newBuilder calls in the constructor keep these timeouts and
        // this logging interceptor.
        private val okHttpClient: OkHttpClient =
            RetrofitUtils.okHttpClient.newBuilder()
                .addInterceptor(HttpLoggingInterceptor(HttpLoggingInterceptor.Logger { message ->
                    logger.debug(message)
                }).apply { level = HttpLoggingInterceptor.Level.BODY })
                .connectTimeout(TIMEOUT_VALUE_IN_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_VALUE_IN_SECONDS, TimeUnit.SECONDS)
                .build()
    }
}
