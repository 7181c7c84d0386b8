/*
 * Supplies the Retrofit setup for the backend interfaces: a base URL read from a system property,
 * plus a Moshi converter for JSON bodies.
 */
package api

import com.squareup.moshi.Moshi
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ApiClient {
    /**
     * Builder for the backend services (AdApi, MelonApi). The base URL is a setting: the system
     * property "melon.api.base", by default the replacement server on this machine
     * (backend.BackendServer, port 18080). It must end with "/".
     */
    val baseUrl: String
        get() = System.getProperty("melon.api.base", "http://127.0.0.1:18080/")

    /**
     * Each read builds a fresh builder and reads the property again, so a changed base URL affects
     * only services built afterwards.
     */
    val retrofit: Retrofit.Builder
        get() = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().build()))
}
