package api

import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit for the app's server. The address is the system property "api.base.url" when it is
 * set (a server on this machine), else the placeholder host.
 */
class ApiClient private constructor() {

    /** exposedOnly: write and read only the fields marked @Expose (the stations' short keys). */
    fun client(exposedOnly: Boolean): Retrofit {
        // With exposedOnly false, Gson writes and reads every field, marked @Expose or not.
        val gson = GsonBuilder().apply { if (exposedOnly) excludeFieldsWithoutExposeAnnotation() }.create()
        // Retrofit requires the base URL to end in "/", so a value set in api.base.url needs one
        // too.
        return Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", "https://base.radio-app.example/api/"))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    companion object {
        /**
         * Java reads this as ApiClient.instance, and the private constructor makes it the only
         * instance.
         */
        @JvmField
        val instance = ApiClient()
    }
}
