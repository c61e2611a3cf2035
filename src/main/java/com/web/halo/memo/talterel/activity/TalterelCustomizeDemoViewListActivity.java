/*
 * Shows a list of ads from the AdcController SDK, with a header row and a footer row around the
 * rows that TalterelCustomizeDemoAdDataAdapter fills. onCreate leaves early if no controller
 * exists or binding fails, then builds the list and requests data unless the controller already
 * holds some. Tapping the header or the reload button clears everything and requests again,
 * tapping the footer loads the next page, and tapping an ad opens its link. Request failures reach
 * the UI through the handler and reuse one shared alert. onPause and onResume start and stop the
 * conversion watchdog.
 */
package com.web.halo.memo.talterel.activity;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.web.halo.memo.ApplicationEx;
import com.web.halo.memo.R;
import com.web.halo.memo.talterel.adapter.TalterelCustomizeDemoAdDataAdapter;
import com.web.halo.memo.libs.Utils;

import java.text.MessageFormat;

import net.talterel.sdk.AdcController;
import net.talterel.sdk.AdcConversionSendWatchdog;
import net.talterel.sdk.data.AdcAdData;
import net.talterel.sdk.exception.AdcInitNotReachableNextworkExcepsion;
import net.talterel.sdk.listener.AdcNetworkNotifyListener;
import net.talterel.sdk.listener.AdcXMLRequestListener;
import net.talterel.sdk.util.AdcUtils;

public final class TalterelCustomizeDemoViewListActivity extends ListActivity implements
		AdcXMLRequestListener, AdcNetworkNotifyListener {

	/**
	 * One dialog shared by every error path, which each change its message before showing it. It
	 * stays null if onCreate finishes early because no controller instance exists.
	 */
	private AlertDialog alert;
	/**
	 * Replaced by a fresh adapter on each reload, and the field is read again in the footer
	 * branch. A click handler therefore always passes the adapter currently set on the list.
	 */
	private TalterelCustomizeDemoAdDataAdapter adapter = null;
	/**
	 * Created during construction, so posted Runnables run on the thread that built the activity.
	 * The error callbacks use it to touch the dialog there.
	 */
	private Handler handler = new Handler();

	public TalterelCustomizeDemoViewListActivity() {
		Log.d("TalterelCustomizeDemo", "create instance " + "TalterelCustomizeDemoViewListActivity");
	}

	/**
	 * Must run before setActivity, because the catch block below configures and shows this dialog.
	 * Its default OK button only dismisses the dialog.
	 */
	private void initAlertDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getText(R.string.talterel_list_view_error_dialog_title));
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});
		alert = builder.create();
	}

	/** Called when the activity is first created. */
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		((ApplicationEx) getApplication()).sendScreenTracker("おすすめアプリ画面");

		getListView().setBackgroundResource(R.drawable.wall_background);

		// Without a controller instance there is nothing to show, so the activity finishes before
		// any views or the adapter are set up.
		if(!AdcController.isInstance()){
			finish();
			return;
		}

		this.initAlertDialog();

		try {
			// If this throws, the shared dialog's OK button is replaced by one that finishes the
			// activity. isFinishing guards against showing a dialog on a window that is closing.
			// The return skips all list setup.
			AdcController.setActivity(this);
		} catch (AdcInitNotReachableNextworkExcepsion e) {
			Log.w("TalterelCustomizeDemo", "AdcViewList AdcInitNotReachableNextworkExcepsion:" + e.getLocalizedMessage());
			alert.setMessage(getResources().getText(R.string.talterel_list_view_error_dialog_msg_init_network));
			alert.setButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					finish();
				}
			});
			if (!this.isFinishing()) {
				alert.show();
			}
			return;
		}

		// The final true marks the header and footer as selectable, so taps on them reach the item
		// click listener below and are told apart by view id.
		getListView().addHeaderView(getLayoutInflater().inflate(R.layout.talterel_view_header, null), null, true);
		getListView().addFooterView(getLayoutInflater().inflate(R.layout.talterel_view_footer, null), null, true);

		// The footer's own layout text is used as a MessageFormat pattern, and {0} is replaced
		// with the list count. For example, a pattern "Show {0} more" with a count of 20 gives
		// "Show 20 more".
		String pattern = ((TextView)findViewById(R.id.talterel_list_view_FooterTextView)).getText().toString();
		MessageFormat mf = new MessageFormat(pattern);
		String text = mf.format(new String[] {Integer.toString(AdcUtils.getAppListCount())});
		((TextView)findViewById(R.id.talterel_list_view_FooterTextView)).setText(text);

		adapter = new TalterelCustomizeDemoAdDataAdapter(this,R.layout.talterel_view_list);
		setListAdapter(adapter);

		// An empty controller list triggers a first request without a progress bar. Otherwise the
		// existing data is reused and only the footer's end state is refreshed.
		if(AdcController.getAdDataList().size() == 0){
			AdcController.requestDataList(this, adapter, null);
		} else {
			setFooterEndText();
		}

		Button reloadBtn = (Button) findViewById(R.id.button1);
		reloadBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				Log.d("TalterelCustomizeDemo", "reloadBtn");
				// The pattern is read from the string resource here, because the footer TextView
				// already holds formatted text from onCreate.
				String pattern = getApplicationContext().getResources().getText(R.string.talterel_list_view_footer_text_view).toString();
				MessageFormat mf = new MessageFormat(pattern);
				String text = mf.format(new String[] {Integer.toString(AdcUtils.getAppListCount())});
				((TextView)findViewById(R.id.talterel_list_view_FooterTextView)).setText(text);

				// Reset, clear, new adapter, request: this order hands the new request an empty
				// adapter that is already attached to the list.
				AdcController.resetDataList();
				adapter.clear();
				adapter = new TalterelCustomizeDemoAdDataAdapter(TalterelCustomizeDemoViewListActivity.this,R.layout.talterel_view_list);
				setListAdapter(adapter);
				AdcController.requestDataList(TalterelCustomizeDemoViewListActivity.this, adapter, null);
			}
		});

		getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				ListView list = (ListView)parent;
				// reset every ad row's button image; header and footer rows are skipped
				for(int i = 0; i < list.getChildCount(); ++i){
					if(list.getChildAt(i).getId() == R.id.talterel_list_view_header
							|| list.getChildAt(i).getId() == R.id.talterel_list_view_footer){
						continue;
					}
					((ImageView)list.getChildAt(i).findViewById(R.id.imageView1))
						.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
																		R.drawable.button,
																		null));
				}
				// A header tap does exactly what the reload button does.
				if(view.getId() == R.id.talterel_list_view_header){
					Log.d("TalterelCustomizeDemo", "AdcViewList click header.");
					String pattern = getApplicationContext().getResources().getText(R.string.talterel_list_view_footer_text_view).toString();
					MessageFormat mf = new MessageFormat(pattern);
					String text = mf.format(new String[] {Integer.toString(AdcUtils.getAppListCount())});
					((TextView)findViewById(R.id.talterel_list_view_FooterTextView)).setText(text);
					AdcController.resetDataList();
					adapter.clear();
					adapter = new TalterelCustomizeDemoAdDataAdapter(TalterelCustomizeDemoViewListActivity.this,R.layout.talterel_view_list);
					setListAdapter(adapter);
					AdcController.requestDataList(TalterelCustomizeDemoViewListActivity.this, adapter, null);
				} else if(view.getId() == R.id.talterel_list_view_footer){
					Log.d("TalterelCustomizeDemo", "AdcViewList click footer.");
					// The footer's progress bar is passed only for paging requests. When no
					// further page exists, the footer switches to its no-data text instead.
					if(AdcController.isNextAdData()){
						ProgressBar p = (ProgressBar)findViewById(R.id.talterel_list_view_footer_progressbar);
						AdcController.requestDataList(TalterelCustomizeDemoViewListActivity.this, adapter, p);
					} else {
						setFooterEndText();
					}
				} else {
					// The position counts the header row, so the item is read through the
					// ListView, whose header-aware lookup maps it to the right ad rather than
					// indexing the adapter directly.
					AdcAdData adData = (AdcAdData)list.getItemAtPosition(position);
					Log.d("TalterelCustomizeDemo", "TalterelCustomizeDemoViewList click Item:" + adData);
					if(view.getId() != R.id.talterel_list_view_header
							&& view.getId() != R.id.talterel_list_view_footer){
						((ImageView)view.findViewById(R.id.imageView1))
							.setImageDrawable(ResourcesCompat.getDrawable(getResources(),
																		   R.drawable.button_tapped,
																		   null));
					}
					// Apps not yet installed open their own link URL. Installed ones go through
					// jumpInstalledLink instead.
					if(!adData.isInstalled()){
						AdcController.onClick(adData.getLinkUrl());
					} else {
						jumpInstalledLink(adData);
					}
				}
			}
		});

		this.getListView().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				ListView list = (ListView)parent;
				for(int i = 0; i < list.getChildCount(); ++i){
					if(list.getChildAt(i).getId() == R.id.talterel_list_view_header){
						continue;
					}
					if(list.getChildAt(i).getId() == R.id.talterel_list_view_footer){
						continue;
					}
				}
				if(view.getId() == R.id.talterel_list_view_header){
				} else if(view.getId() == R.id.talterel_list_view_footer){
				} else {
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {}
		});
	}

	/**
	 * Starts from the SDK's installed-item URL and appends articleId, appId, marketId and euid in
	 * that order, then opens the result through AdcController.
	 */
	public void jumpInstalledLink(AdcAdData ad) {
		String url = AdcUtils.getInstalledListItemUrl();
		url = AdcUtils.addUrlParam(url, "articleId", ad.getArticleId());
		url = AdcUtils.addUrlParam(url, "appId", ad.getAppId());
		url = AdcUtils.addUrlParam(url, "marketId", ad.getMarketId());
		url = AdcUtils.addUrlParam(url, "euid", AdcUtils.getEuid());
		Log.d("TalterelCustomizeDemo", "redirect installed url:" + url);
		AdcController.onClick(url);
	}

	/**
	 * Only the no-more-data case changes the footer. When another page exists, the current footer
	 * text is left as it is.
	 */
	public void setFooterEndText(){
		if(!AdcController.isNextAdData()){
			Log.d("TalterelCustomizeDemo", "AdcViewList not next page.");
			TextView footerText = (TextView)findViewById(R.id.talterel_list_view_FooterTextView);
			footerText.setText(getApplicationContext().getResources()
					.getText(R.string.talterel_list_view_footer_text_view_no_data));
		}
	}

	@Override
	protected void onPause(){
		super.onPause();
		Log.d("TalterelCustomizeDemo", "TalterelCustomizeDemoViewList onPause");
		// The watchdog runs only while this screen is in the background, starting on pause and
		// stopping on resume.
		AdcConversionSendWatchdog.start();
	}

	@Override
	protected void onResume(){
		super.onResume();
		Log.d("TalterelCustomizeDemo", "TalterelCustomizeDemoViewList onResume");
		AdcConversionSendWatchdog.stop();
	}

	public void onAdcXMLRequestSucceful() {
		Log.d("TalterelCustomizeDemo", "TalterelCustomizeDemoViewList onAdcXMLRequestSucceful");
	}

	public void onAdcXMLRequestTimeout(Exception e) {
		Log.e("TalterelCustomizeDemo", "TalterelCustomizeDemoViewList onAdcXMLRequestTimeout", e);
		// The dialog is shown through the handler rather than directly, and only if the activity
		// is not finishing. Timeout, error and unreachable-network callbacks all show the same
		// network message.
		handler.post(new Runnable() {
			public void run() {
				alert.setMessage(getResources().getText(R.string.talterel_list_view_error_dialog_msg_network));
				if (!TalterelCustomizeDemoViewListActivity.this.isFinishing()) {
					alert.show();
				}
			}
		});
	}
	public void onAdcXMLRequestError(Exception e) {
		Log.e("TalterelCustomizeDemo", "TalterelCustomizeDemoViewList onAdcXMLRequestError", e);
		handler.post(new Runnable() {
			public void run() {
				alert.setMessage(getResources().getText(R.string.talterel_list_view_error_dialog_msg_network));
				if (!TalterelCustomizeDemoViewListActivity.this.isFinishing()) {
					alert.show();
				}
			}
		});
	}

	//ネットワークエラー時
	public void onAdcRequestNotReachableStatusError(){
		Log.d("TalterelCustomizeDemo", "##### onAdcRequestNotReachableStatusError");
		handler.post(new Runnable() {
			public void run() {
				alert.setMessage(getResources().getText(R.string.talterel_list_view_error_dialog_msg_network));
				if (!TalterelCustomizeDemoViewListActivity.this.isFinishing()) {
					alert.show();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The list's drawables are released by the shared utility after the default teardown.
		Utils.unbindDrawables(getListView());
	}

	@Override
	public void onBackPressed() {
		((ApplicationEx) getApplication()).showPasscode = false;
		super.onBackPressed();
	}

}
