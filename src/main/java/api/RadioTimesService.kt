/*
 * Retrofit turns these declarations into POSTs under ApiClient's base URL, the body converted by
 * Gson and the key sent as the X-Api-Key header; nothing goes out until the returned Call is
 * executed or enqueued.
 */
package api

import com.cylerex.skradio.network.requestPOJO.RadioTimesPOJO
import com.cylerex.skradio.network.requestPOJO.RadiosPOJO
import com.cylerex.skradio.network.responsePOJO.RadiosToUpdatePOJO
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/** The app's server: the listening-time report and the station list update. */
interface RadioTimesService {

    @POST("radio_times")
    fun sendRadioTimes(@Header("X-Api-Key") apiKey: String, @Body body: RadioTimesPOJO): Call<ResponseBody>

    @POST("radios")
    fun updateRadios(@Header("X-Api-Key") apiKey: String, @Body body: RadiosPOJO): Call<RadiosToUpdatePOJO>
}
