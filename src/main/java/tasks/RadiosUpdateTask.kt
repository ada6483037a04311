package tasks

import android.content.Context
import api.ApiClient
import api.RadioTimesService
import app.alarm2.RadioStation
import com.cylerex.ptradio.R
import com.cylerex.skradio.MyApplication
import com.cylerex.skradio.network.requestPOJO.RadiosPOJO

/**
 * Sends the built-in stations to the server and applies its answer: new stations are added,
 * retired ones (by uuid) deleted and changed ones edited in place, keeping the user's favourites.
 * The delay keeps a caller's screen up for at least that many milliseconds.
 */
class RadiosUpdateTask(
    private val listener: RadiosUpdateListener,
    private val context: Context,
    private val delayMillis: Int
) : BackgroundTask<Unit>() {

    override fun call() {
        val started = System.currentTimeMillis()
        try {
            update()
        } catch (e: Exception) {
            // Offline or a bad answer: the stations stay as they are.
        }
        // Remaining part of the minimum wait. For example, with delayMillis 2000 and an update
        // taking 1500 ms, it sleeps 500 ms; an update past 2000 ms adds no wait.
        val left = delayMillis - (System.currentTimeMillis() - started)
        if (left > 0) Thread.sleep(left)
    }

    override fun onPostExecute(result: Unit) {
        listener.onRadiosUpdated()
    }

    private fun update() {
        val stations = RadioStation.Companion.nonOwnStations
        val response = ApiClient.instance.client(true).create(RadioTimesService::class.java)
            .updateRadios("YOUR_API_KEY", RadiosPOJO(context.getString(R.string.app_name_api), stations))
            .execute()
        val changes = response.body()
        // A failed response or an empty body leaves the stations as they are.
        if (!response.isSuccessful || changes == null) return
        // Lists missing from the answer count as empty.
        val add = changes.add.orEmpty()
        val delete = changes.delete.orEmpty()
        val edit = changes.edit.orEmpty()
        // With nothing to change, the listener gets no updating notice, only onRadiosUpdated.
        if (add.isEmpty() && delete.isEmpty() && edit.isEmpty()) return
        listener.showUpdatingRadiosInfo()

        val repository = MyApplication.getRepository()
        // Index of the stations sent, keyed by uuid. With duplicate uuids, the last station wins.
        val byUuid = stations.associateBy { it.uuid }
        // Deletions go by uuid straight to the table and run before edits and additions.
        for (uuid in delete) {
            repository.delete("radio_sources", "uuid = ?", arrayOf(uuid))
        }
        for (changed in edit) {
            // An edit for a uuid that was not sent is skipped.
            val station = byUuid[changed.uuid] ?: continue
            // Only the fields below are copied, so fields not listed, such as the favourite state,
            // keep their local values.
            station.name = changed.name
            station.website = changed.website
            station.lowQualityUrl = changed.lowQualityUrl
            station.highQualityUrl = changed.highQualityUrl
            station.infoType = changed.infoType
            station.infoLink = changed.infoLink
            station.isRecommended = changed.isRecommended
            station.recommendedPosition = changed.recommendedPosition
            station.hasLogo = changed.hasLogo
            station.isAdFree = changed.isAdFree
            repository.update(station)
        }
        for (station in add) {
            // An addition whose uuid was among the stations sent is skipped rather than inserted
            // twice.
            if (station.uuid !in byUuid) repository.insert(station)
        }
    }
}
