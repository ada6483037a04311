package testutil;

import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.ViewModelProvider;

import com.cylerex.skradio.MyApplication;

import e4.AppRepository;

import java.io.File;

import org.robolectric.util.ReflectionHelpers;

/**
 * The set-up every test runs. MyApplication keeps its database in a static across tests: each test
 * starts from a new one. Lifecycle's AndroidViewModelFactory keeps the first test's Application in
 * a static too, where a device has one Application per process: it is dropped, so view models get
 * this test's.
 */
public final class FreshDatabase {
    private FreshDatabase() {
    }

    public static void reset() {
        // Cleared first, so the next view model factory is built around this test's Application.
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        AppRepository repository = MyApplication.getRepository();
        // The path is taken while the database is open; deleteDatabase then removes it with its
        // journal files.
        File file = new File(repository.getWritableDatabase().getPath());
        repository.close();
        SQLiteDatabase.deleteDatabase(file);
    }
}
