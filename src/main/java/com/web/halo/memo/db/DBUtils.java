/*
 * Sets up the SQLite database behind the app's mapped models and brings its schema up to date from
 * SQL scripts under the ddl/ assets folder. initialize registers the database file and five entity
 * classes with the ORMan mapping session, and the other methods send their SQL through
 * Model.execute. databaseInitialize runs init.sql line by line. migrate runs the numbered
 * migrate_N.sql scripts between the version stored in UserData and the version in the manifest
 * meta-data. Both methods wrap their statements in BEGIN/END.
 */
package com.web.halo.memo.db;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.web.halo.memo.db.models.DailyFood;
import com.web.halo.memo.db.models.DailyWeight;
import com.web.halo.memo.db.models.Food;
import com.web.halo.memo.db.models.KumaDress;
import com.web.halo.memo.db.models.Undou;
import com.web.halo.memo.libs.data.UserData;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.orman.dbms.exception.QueryExecutionException;
import org.orman.dbms.sqliteandroid.SQLiteAndroid;
import org.orman.mapper.MappingSession;
import org.orman.mapper.Model;
import org.orman.mapper.exception.MappingSessionAlreadyStartedException;
import org.orman.sql.Query;

public class DBUtils {
	private static final String TAG = "DBUtils";

	/**
	 * データベースのファイル名
	 */
	private static final String DATABASE_NAME = "memo.db";
	
	/**
	 * データベースバージョン管理用のMetaDataキー
	 */
	private static final String DATABASE_VERSION_NAME = "database.version";
	
	/**
	 * 初期化ファイル名
	 */
	private static final String INITIALIZE_FILE_NAME = "init.sql";

	/**
	 * マイグレーションファイル接頭辞
	 */
	private static final String MIGRATE_FILE_NAME_PREFIX = "migrate_";
	
	/**
	 * マイグレーションファイル接尾辞
	 */
	private static final String MIGRATE_FILE_NAME_SURFFIX = ".sql";

	/**
	 * Registers the database and entities, then starts the mapping session. A repeat call raises
	 * MappingSessionAlreadyStartedException, which is swallowed here, so calling this more than
	 * once has no further effect.
	 */
	public static void initialize(Context context) {
		try {
			MappingSession.registerDatabase(new SQLiteAndroid(context, DATABASE_NAME));
			MappingSession.registerEntity(Undou.class);
			MappingSession.registerEntity(Food.class);
			MappingSession.registerEntity(DailyWeight.class);
			MappingSession.registerEntity(DailyFood.class);
			MappingSession.registerEntity(KumaDress.class);
			MappingSession.start();

		} catch (MappingSessionAlreadyStartedException e) {

		}
	}

	/**
	 * DBの初期化処理を行う
	 * @param userData
	 */
	public static void databaseInitialize(Context context, UserData userData) {
		Log.d(TAG, "***********DBの初期化を開始します***********");
		// The script runs inside one transaction. END (SQLite's COMMIT) still runs after the try
		// block fails, so statements executed before a failure are committed.
		Model.execute(new Query("BEGIN"));

		BufferedReader reader = null;
		InputStream is = null;
		try {
			// アセットフォルダからinit.sqlを読み込んで初期化する
			is = context.getAssets().open("ddl/"+INITIALIZE_FILE_NAME);
			reader = new BufferedReader(new InputStreamReader(is));
			String query;

			while((query = reader.readLine()) != null) {
				// Each line must hold one complete statement. Blank lines and lines starting with
				// # are skipped rather than sent to SQLite.
				if("".equals(query) || query.startsWith("#")) {
					continue;
				}
				Log.i(TAG, query);
				// SQL文を実行
				Model.execute(new Query(query));
			}

		} catch (Exception e) {
			// Any failure while reading or executing the script resets the boot count to 0 in
			// UserData.
			userData.setBootCount(0);
			e.printStackTrace();
		} finally {
			try {
				if(is != null) {
					is.close();
				}
				if(reader != null) {
					reader.close();
				}
			} catch (Exception e2) {
				userData.setBootCount(0);
				e2.printStackTrace();
			}
		}

		Model.execute(new Query("END"));
		Log.d(TAG, "***********DBの初期化を終了します***********");
	}

	/**
	 * マイグレーションを行う
	 * @param context
	 * @param userData
	 */
	public static void migrate(Context context, UserData userData) {
		Log.d(TAG, "***********DBのマイグレーションを開始します***********");
		Model.execute(new Query("BEGIN"));

		// Example: stored version 2 and manifest version 4 run ddl/migrate_3.sql and then
		// ddl/migrate_4.sql. The stored version is saved after each file, so it reads 3 and then
		// 4.
		int maxVersion = getDatabaseVersionFromManifest(context);
		int fromVersion = userData.getDatabaseVersion();
		if(userData.getDatabaseVersion() < maxVersion) {
			for(int ver = userData.getDatabaseVersion() + 1 ; ver <= maxVersion ; ver++) {
				String filename = "ddl/" + MIGRATE_FILE_NAME_PREFIX + ver + MIGRATE_FILE_NAME_SURFFIX;
				try {
					Log.i(TAG, "Migration : " + filename);

					InputStream is;
					is = context.getAssets().open(filename);
					BufferedReader reader = new BufferedReader(new InputStreamReader(is));
					String query;

					while((query = reader.readLine()) != null) {
						if("".equals(query) || query.startsWith("#")) {
							continue;
						}
						Log.i(TAG, query);
						// SQL文を実行
						Model.execute(new Query(query));
					}
					reader.close();

					// ログイン情報にバージョンを記憶する
					userData.setDatabaseVersion(ver);

				}catch (IOException e) {
					e.printStackTrace();
					// A missing or unreadable script stops the loop without a rollback. END below
					// then commits the scripts already applied, and the stored version stays at
					// the last one completed.
					break;

				} catch (QueryExecutionException e) {
					e.printStackTrace();

					Log.w(TAG, "Error : " + filename);
					// 途中まで実行したマイグレーションは取り消し、次回に最初からやり直す
					Model.execute(new Query("ROLLBACK"));
					// Restores the version read at the start and returns without reaching END, so
					// the next call retries from fromVersion + 1.
					userData.setDatabaseVersion(fromVersion);
					return;
				}
			}
		}

		Model.execute(new Query("END"));
		Log.d(TAG, "***********DBのマイグレーションを終了します***********");
	}

	/**
	 * Manifestからバージョン情報を取得する
	 * @param context
	 * @return
	 */
	public static int getDatabaseVersionFromManifest(Context context) {
		ApplicationInfo ai = null;
		try {
			ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
		}
		// Falls back to 1 when the package lookup fails. Bundle.getInt returns 0 when the
		// meta-data key is absent.
		return (ai == null) ? 1 : ai.metaData.getInt(DATABASE_VERSION_NAME);
	}
}
