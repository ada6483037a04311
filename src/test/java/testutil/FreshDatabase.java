package testutil;

import android.database.sqlite.SQLiteDatabase;

import com.cylerex.skradio.MyApplication;

import e4.AppRepository;

import java.io.File;

/** MyApplication keeps its database in a static across tests: each test starts from a new one. */
public final class FreshDatabase {
    private FreshDatabase() {
    }

    public static void reset() {
        AppRepository repository = MyApplication.getRepository();
        File file = new File(repository.getWritableDatabase().getPath());
        repository.close();
        SQLiteDatabase.deleteDatabase(file);
    }
}
