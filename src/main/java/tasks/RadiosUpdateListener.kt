package tasks

/**
 * showUpdatingRadiosInfo is called from the worker thread during the update, before
 * onRadiosUpdated arrives on the main thread.
 */
interface RadiosUpdateListener {
    /** The station list is up to date (or the server could not be reached). Main thread. */
    fun onRadiosUpdated()

    /** The server sent changes and they are being written. */
    fun showUpdatingRadiosInfo()
}
