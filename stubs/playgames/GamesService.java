/* Stand-in for the Play Games service: the player, achievements and friends named in playgames.properties; their state, scores, events and saved games kept on the device (the app's preferences and files). */
package playgames;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Parcel;

import app.saves.SavedContents;
import app.saves.SavedGame;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.f_2;
import com.google.android.gms.games.m_2;
import com.google.android.gms.games.n_2;
import results.TaskResult;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Properties;

public final class GamesService extends com.google.android.gms.internal.auth_api.a_2 {
    public static final Properties SETTINGS = new Properties();

    static {
        try (InputStream in = GamesService.class.getResourceAsStream("/playgames.properties")) {
            SETTINGS.load(in);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public final Context context;
    public final SharedPreferences prefs;

    public GamesService(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    public static String[] list(String key) {
        String value = SETTINGS.getProperty(key, "");
        return value.isEmpty() ? new String[0] : value.split(",");
    }

    private static Uri uri(String key) {
        String value = SETTINGS.getProperty(key);
        return value == null ? null : Uri.parse(value);
    }

    public f_2 player() {
        return new f_2(prefs.getString("player", null), SETTINGS.getProperty("player.name"), uri("player.icon"), uri("player.hires"));
    }

    /** Type (0 standard, 1 incremental), total steps and hidden flag of an achievement; an unknown id throws. */
    public String[] achievement(String id) {
        String spec = SETTINGS.getProperty("achievement." + id);
        if (spec == null) {
            throw new IllegalArgumentException("Unknown achievement: " + id);
        }
        return spec.split(" ");
    }

    /** 0 unlocked, 1 revealed, 2 hidden. */
    public int state(String id) {
        return prefs.getInt("state." + id, Boolean.parseBoolean(achievement(id)[2]) ? 2 : 1);
    }

    public void add(String key, long amount) {
        prefs.edit().putLong(key, prefs.getLong(key, 0) + amount).apply();
    }

    /** 6001 loads the achievements into the listener binder; 9005 replies with the achievements screen. */
    @Override
    protected void handle(int code, Parcel data, Parcel reply) {
        if (code == 9005) {
            reply.writeInt(1);
            new Intent("playgames.SHOW_ACHIEVEMENTS").writeToParcel(reply, 0);
            return;
        }
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (String id : list("achievements")) {
            String[] spec = achievement(id);
            // Each row carries only the id, type, state and steps, while Play Games achievement
            // rows also carry a name, a description and images.
            ContentValues row = new ContentValues();
            row.put("external_achievement_id", id);
            row.put("type", Integer.parseInt(spec[0]));
            row.put("state", state(id));
            row.put("current_steps", prefs.getInt("steps." + id, 0));
            row.put("total_steps", Integer.parseInt(spec[1]));
            rows.add(row);
        }
        ((ListenerBinder) data.readStrongBinder()).deliver(new DataHolder(rows));
    }

    public DataHolder friends() {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (String id : list("friends")) {
            ContentValues row = new ContentValues();
            row.put("id", id);
            row.put("name", SETTINGS.getProperty("friend." + id));
            rows.add(row);
        }
        return new DataHolder(rows);
    }

    private File file(String name) {
        File dir = new File(context.getFilesDir(), "games");
        dir.mkdirs();
        return new File(dir, name);
    }

    public DataHolder savedGames() {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (String name : file("").list()) {
            if (!name.endsWith(".conflict")) {
                ContentValues row = new ContentValues();
                row.put("unique_name", name);
                rows.add(row);
            }
        }
        return new DataHolder(rows);
    }

    private int version(String name) {
        return prefs.getInt("version." + name, 0);
    }

    private SavedGame copy(String name, File from) throws IOException {
        File work = File.createTempFile("game", null, context.getCacheDir());
        Files.copy(from.toPath(), work.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return new SavedGame(new TaskResult(name, version(name)), new SavedContents(work));
    }

    /** Opens a copy of the stored game (made empty when missing); with a conflict kept beside it, both, as a conflict. */
    public m_2 open(String name) throws IOException {
        File stored = file(name);
        stored.createNewFile();
        SavedGame game = copy(name, stored);
        File conflict = file(name + ".conflict");
        if (!conflict.exists()) {
            return new m_2(game, null);
        }
        return new m_2(null, new n_2(game, name, copy(name, conflict), new SavedContents(File.createTempFile("game", null, context.getCacheDir()))));
    }

    private void save(SavedContents contents, String name) throws IOException {
        Files.copy(contents.file.path.toPath(), file(name).toPath(), StandardCopyOption.REPLACE_EXISTING);
        contents.close();
    }

    /** Stores the game as the next version; one opened before the stored version moved on is kept as a conflict instead. */
    public TaskResult commit(SavedGame game, t0.f_2 change) throws IOException {
        String name = game.metadata.snapshotId;
        if (game.metadata.version != version(name)) {
            save(game.contents, name + ".conflict");
            return game.metadata;
        }
        save(game.contents, name);
        SharedPreferences.Editor editor = prefs.edit().putInt("version." + name, version(name) + 1);
        if (change.description != null) editor.putString("description." + name, change.description);
        if (change.playedTime != null) editor.putLong("playedTime." + name, change.playedTime);
        if (change.progress != null) editor.putLong("progress." + name, change.progress);
        editor.apply();
        return game.metadata;
    }

    /** Stores the chosen contents, drops the conflict and opens the game again. */
    public m_2 resolve(String conflictId, String name, t0.f_2 change, SavedContents contents) throws IOException {
        file(conflictId + ".conflict").delete();
        commit(new SavedGame(new TaskResult(name, version(name)), contents), change);
        return open(name);
    }
}
