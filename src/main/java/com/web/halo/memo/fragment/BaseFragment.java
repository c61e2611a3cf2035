/*
 * Hosts a shared ad banner for fragments and defines the weighted pool of native-ad designs. setAd
 * builds an ADG view into the layout's ad_layout container and stores it in mAdg. onResume and
 * onPause then start and pause that same instance, and its failure listener may restart it.
 * NativeAd pairs each design id with its background, call-to-action text, badge drawable and text
 * colour, and random() picks one by a fixed weight. onDestroyView logs native heap figures.
 */
package com.web.halo.memo.fragment;

import android.os.Bundle;
import android.os.Debug;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.socdm.d.adgeneration.ADG;
import com.socdm.d.adgeneration.ADGConsts;
import com.socdm.d.adgeneration.ADGListener;
import com.web.halo.memo.R;

public class BaseFragment extends Fragment {

	/**
	 * Log tag fixed to the base class, so subclasses log under this name too.
	 */
	private final String TAG = BaseFragment.class.getSimpleName();
	/**
	 * Shared by setAd, onResume, onPause and the failure listener; stays null until setAd passes
	 * its checks.
	 */
	ADG mAdg = null;

	public BaseFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Returns the fragment's current view after detaching it from any old parent, so it can be
	 * attached again; when no view exists yet the result is null.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = getView();
		if (view != null) {
			ViewGroup parent = (ViewGroup) view.getParent();
			if (parent != null) {
				parent.removeView(view);
			}
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Bytes are divided by 1024 with integer division, so 2,049,000 bytes logs as 2000kb.
		String heapInfo = "heap : "
			+ "Free=" + Long.toString(Debug.getNativeHeapFreeSize() / 1024) + "kb, "
			+ "Allocated=" + Long.toString(Debug.getNativeHeapAllocatedSize() / 1024) + "kb, "
			+ "Size=" + Long.toString(Debug.getNativeHeapSize() / 1024) + "kb";
		Log.v(getClass().getSimpleName(), heapInfo);
		Log.d(TAG, "onDestroyView");
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onResume() {
		super.onResume();

		// The null check lets fragments that never call setAd resume normally.
		if(mAdg != null) {
			mAdg.start();
		}

	}

	@Override
	public void onPause() {
		super.onPause();

		if(mAdg != null) {
			mAdg.pause();
		}
	}

	/**
	 * アドジェネ
	 */
    public void setAd(View view , String locationId){
    	// Does nothing for a null view, a null or empty locationId, a detached fragment or a
    	// missing activity.
    	if(view == null) return;
        if ((locationId != null) && (locationId.length() != 0)) {
            FragmentActivity activity = getActivity();
            if (!this.isDetached() && (activity != null)) {

				NativeAd.random();

				// Each successful call replaces mAdg, so later resume, pause and retry calls act
				// on the newest ad view.
				mAdg = new ADG(activity);
				mAdg.setLocationId(locationId);
				mAdg.setAdFrameSize(ADG.AdFrameSize.SP);
				mAdg.setAdListener(new ADGListener() {
					@Override
					public void onReceiveAd() {

					}

					@Override
					public void onFailedToReceiveAd(ADGConsts.ADGErrorCode errorCode) {
						Log.d(TAG, "Failed to receive an ad. => " + errorCode);
						// Retrying is the default; only the three codes below stop it.
						boolean retryFlag = true;
						switch (errorCode) {
							case NO_AD:
							case EXCEED_LIMIT:
							case NEED_CONNECTION:
								retryFlag = false;
								break;
							default:
								break;
						}

						// Reads mAdg at failure time, so a retry goes to whichever ad view setAd
						// stored last.
						if (retryFlag && mAdg != null) {
							Log.d(TAG, "retry.");
							mAdg.start();
						}
					}
				});
				mAdg.start();
				// The layout must contain an ad_layout view; any earlier children are removed
				// before the new ad view is added.
				LinearLayoutCompat layout = view.findViewById(R.id.ad_layout);
				layout.removeAllViews();
				layout.addView(mAdg);
            }
        }
    }

	/**
	 * Each constant holds a design id, a background drawable (0 for DesignNon), call-to-action
	 * text, a badge drawable and a hex text colour.
	 */
	public enum NativeAd {
		DesignNon("mog_design1_0",0," ←おすすめ！",R.drawable.shape_corners_pink,"#FFFFFF"),
		DesignA("mog_design1_1",R.drawable.bg_a," ←おすすめ！",R.drawable.shape_corners_pink,"#FFFFFF"),
		DesignB("mog_design1_2",R.drawable.bg_b," ←おすすめ！",R.drawable.shape_corners_pink,"#FFFFFF"),
		DesignC("mog_design1_3",R.drawable.bg_c," ←おすすめ！",R.drawable.shape_corners_pink,"#FFFFFF"),
		DesignD("mog_design1_4",R.drawable.bg_d," ←おすすめ！",R.drawable.shape_corners_white,"#F27789"),
		DesignE("mog_design1_5",R.drawable.bg_e," ←おすすめ！",R.drawable.shape_corners_white,"#F27789"),
		DesignF("mog_design1_6",R.drawable.bg_f," ←おすすめ！",R.drawable.shape_corners_white,"#F27789"),
		DesignG("mog_design1_7",R.drawable.bg_g," ←おすすめ！",R.drawable.shape_corners_white,"#F27789"),
		DesignH("mog_design1_8",R.drawable.bg_h," ←おすすめ！",R.drawable.shape_corners_white,"#F27789"),
		DesignI("mog_design1_9",R.drawable.bg_i," ←おすすめ！",R.drawable.shape_corners_white,"#F27789"),
		DesignJ("mog_design1_10",R.drawable.bg_j," ←おすすめ！",R.drawable.shape_corners_pink,"#FFFFFF"),
		DesignK("mog_design1_11",R.drawable.bg_k," ←おすすめ！",R.drawable.shape_corners_white,"#F27789");


		private final String nativeAdId;
		private final int backGroundImage;
		private final String ctaText;
		private final int ctaBackColor;
		private final String ctaTextColor;

		NativeAd(String nativeAdId, int backGroundImage, String ctaText, int ctaBackColor, String ctaTextColor) {
			this.nativeAdId = nativeAdId;
			this.backGroundImage = backGroundImage;
			this.ctaText = ctaText;
			this.ctaBackColor = ctaBackColor;
			this.ctaTextColor = ctaTextColor;
		}

		public final String getNativeAdId() {
			return nativeAdId;
		}

		public final int getBackGroundImage() {
			return backGroundImage;
		}

		public final String getCtaText() {
			return ctaText;
		}

		public final int getCtaBackColor() {
			return ctaBackColor;
		}

		public final String getCtaTextColor() {
			return ctaTextColor;
		}

		/**
		 * Picks a design with fixed weights over 1000 slots: DesignNon gets 87 slots and each
		 * other design gets 83, since 87 + 11 × 83 = 1000.
		 */
		public static NativeAd random(){

			// Truncating Math.random() × 1000 gives an integer from 0 to 999.
			int randomNum = (int) (Math.random()*1000);

			// Ranges are closed at the top, so 86 maps to DesignNon and 87 to DesignA; for
			// example, 400 falls in 336–418 and returns DesignD.
			if(0<=randomNum && randomNum<=86){
				return DesignNon;
			}else if(86<randomNum&&randomNum<=169){
				return DesignA;
			}else if(169<randomNum&&randomNum<=252){
				return DesignB;
			}else if(252<randomNum&&randomNum<=335){
				return DesignC;
			}else if(335<randomNum&&randomNum<=418){
				return DesignD;
			}else if(418<randomNum&&randomNum<=501){
				return DesignE;
			}else if(501<randomNum&&randomNum<=584){
				return DesignF;
			}else if(584<randomNum&&randomNum<=667){
				return DesignG;
			}else if(667<randomNum&&randomNum<=750){
				return DesignH;
			}else if(750<randomNum&&randomNum<=833){
				return DesignI;
			}else if(833<randomNum&&randomNum<=916){
				return DesignJ;
			}else if(916<randomNum&&randomNum<=999){
				return DesignK;
			}else{
				return DesignNon;
			}

		}

	}

}
