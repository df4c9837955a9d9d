package com.lanvovia.sd.mobileclient.install;

import com.lanvovia.sd.mobileclient.MainApplication;
import com.lanvovia.sd.mobileclient.R;
import com.lanvovia.sd.mobileclient.config.PathConfig;
import com.lanvovia.sd.mobileclient.utils.FileUtils;

import java.io.IOException;

public class DbFileInstaller {

	/**
	 * Copies the bundled raw database to ecmcc.db, the name DatabaseManager.getSession() opens.
	 * Copy errors are rethrown as an unchecked IllegalStateException.
	 */
	public static void installDatabase() {
		try {
			FileUtils.copyRawResource(MainApplication.getInstance(),
					R.raw.ecmccdb,
					PathConfig.databaseDir, 
					"ecmcc.db");
		} catch (IOException e) {
			e.printStackTrace();
			throw new IllegalStateException("Failed to install ecmcc.db", e);
		}
	}
}
