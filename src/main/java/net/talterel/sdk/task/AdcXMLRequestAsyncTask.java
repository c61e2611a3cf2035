/*
 * Runs the XML controller's request off the UI thread, then logs on the UI thread how many entries
 * the request returned.
 */
package net.talterel.sdk.task;

import android.os.AsyncTask;

import java.util.ArrayList;

import net.talterel.sdk.AdcController;
import net.talterel.sdk.util.AdcLog;

public final class AdcXMLRequestAsyncTask extends AsyncTask<Void, Void, ArrayList<?>> {

	@Override
	protected ArrayList<?> doInBackground(Void... params) {
		return AdcController.getXmlController().request();
	}

	@Override
	protected void onPostExecute(ArrayList<?> result) {
		AdcLog.info("AdcXMLRequestAsyncTaskWithListActivity onPostExecute:" + result.size());
	}
}
