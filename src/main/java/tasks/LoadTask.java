/*
 * An AsyncTask whose background step just returns the given item. onPostExecute, on the main
 * thread, then stores that item and the mode in the host.
 */
package tasks;

import android.os.AsyncTask;

/** Loads one of the host's items off the main thread; the host then holds it and the mode. */
public final class LoadTask extends AsyncTask<Void, Void, String> {
    public final ListHost host;
    public final String item;
    public final int mode;

    public LoadTask(ListHost host, String item, int mode) {
        this.host = host;
        this.item = item;
        this.mode = mode;
    }

    @Override
    protected final String doInBackground(Void... nothing) {
        return item;
    }

    @Override
    protected final void onPostExecute(String loaded) {
        // loadedItem stays null until this runs, so a caller can poll it to learn that the load
        // has finished.
        host.loadedItem = loaded;
        host.loadedMode = mode;
    }
}
