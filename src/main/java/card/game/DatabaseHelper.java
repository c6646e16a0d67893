package card.game;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local database of the game's earlier versions: table User, one row per player, whose
 * statistics DashBoard moves into the preferences once. Its columns, in order: _id, then the keys
 * below, with the two Boston counts (hands where one side took every trick) at 7 and 10.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /** Column names of table User. */
    public static class Keys {
        /**
         * Instance fields, read through keys; the two big_won columns have no key and are named
         * only in onCreate.
         */
        public final String userId = "user_id", imageColumn = "image", nameColumn = "name",
                chipsColumn = "chips", playedQuavoniaColumn = "played_quavonia", winQuavoniaColumn = "win_quavonia",
                playedBidwhistColumn = "played_bidwhist", winBidwhistColumn = "win_bidwhist";
    }

    public final Keys keys = new Keys();

    public DatabaseHelper(Context context) {
        // File quavonia.db at schema version 1; onCreate runs only when the file is new.
        super(context, "quavonia.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column but _id is TEXT, so chips and counts come back as strings.
        db.execSQL("CREATE TABLE User (_id INTEGER PRIMARY KEY, " + keys.userId + " TEXT, "
                + keys.imageColumn + " TEXT, " + keys.nameColumn + " TEXT, " + keys.chipsColumn + " TEXT, "
                + keys.playedQuavoniaColumn + " TEXT, " + keys.winQuavoniaColumn + " TEXT, big_won_quavonia TEXT, "
                + keys.playedBidwhistColumn + " TEXT, " + keys.winBidwhistColumn + " TEXT, big_won_bidwhist TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
