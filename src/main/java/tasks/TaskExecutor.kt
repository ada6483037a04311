package tasks

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs BackgroundTasks one after another on a worker thread and hands their results back to the
 * main thread.
 */
class TaskExecutor {

    /**
     * onPreExecute runs on the calling thread before the task is queued. call() runs on the shared
     * worker, and onPostExecute is posted to the main looper.
     */
    fun <T> execute(task: BackgroundTask<T>) {
        task.onPreExecute()
        worker.execute {
            // If call() throws, this runnable ends and onPostExecute is not posted.
            val result = task.call()
            mainHandler.post { task.onPostExecute(result) }
        }
    }

    /**
     * Shared by every TaskExecutor, so tasks from all instances run one at a time in the order
     * they were submitted.
     */
    private companion object {
        val worker: ExecutorService = Executors.newSingleThreadExecutor()
        val mainHandler = Handler(Looper.getMainLooper())
    }
}
