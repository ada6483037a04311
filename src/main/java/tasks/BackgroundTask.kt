package tasks

import java.util.concurrent.Callable

/**
 * Work for a TaskExecutor: onPreExecute and onPostExecute run on the main thread, call() on a
 * worker thread.
 */
abstract class BackgroundTask<T> : Callable<T> {

    /**
     * Both hooks do nothing by default, so a task overrides only what it needs.
     */
    open fun onPreExecute() {
    }

    open fun onPostExecute(result: T) {
    }
}
