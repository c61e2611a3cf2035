/*
 * Connects a PassCodeFragment to its inflated layout. The constructor looks up four indicator
 * images and a message image and stores them in the fragment's fields. It then attaches debounced
 * click listeners to ten digit keys and to the cancel and delete buttons, each forwarding to a
 * fragment method. All ten digit keys call the same onPassCodeKeys, so the fragment has to tell
 * keys apart from the view it receives. unbind must follow construction exactly once; a second
 * call throws.
 */
package com.web.halo.memo.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.web.halo.memo.R;

public class PassCodeFragment_ViewBinding implements Unbinder {
	/**
	 * Fragment receiving views and clicks; unbind sets it to null, and that null is how a repeated
	 * unbind is detected.
	 */
	private PassCodeFragment target;

	/**
	 * Kept only so unbind can detach this view's listener; the other key and button fields below
	 * serve the same purpose.
	 */
	private View passcodeKey0View;

	private View passcodeKey1View;

	private View passcodeKey2View;

	private View passcodeKey3View;

	private View passcodeKey4View;

	private View passcodeKey5View;

	private View passcodeKey6View;

	private View passcodeKey7View;

	private View passcodeKey8View;

	private View passcodeKey9View;

	private View cancelButtonView;

	private View deleteButtonView;

	/**
	 * source must be the root whose subtree contains every id looked up here; any missing id makes
	 * construction fail before later views are bound.
	 */
	public PassCodeFragment_ViewBinding(final PassCodeFragment target, View source) {
		this.target = target;

		View view;
		// The quoted string only appears in the error raised when the id is absent or the view has
		// a different type.
		target.passIcon1 = Utils.findRequiredViewAsType(source, R.id.pass_icon_1, "field 'passIcon1'", ImageView.class);
		target.passIcon2 = Utils.findRequiredViewAsType(source, R.id.pass_icon_2, "field 'passIcon2'", ImageView.class);
		target.passIcon3 = Utils.findRequiredViewAsType(source, R.id.pass_icon_3, "field 'passIcon3'", ImageView.class);
		target.passIcon4 = Utils.findRequiredViewAsType(source, R.id.pass_icon_4, "field 'passIcon4'", ImageView.class);
		target.passCodeMsg = Utils.findRequiredViewAsType(source, R.id.pass_code_msg, "field 'passCodeMsg'", ImageView.class);
		// One local variable is reused for each clickable view, and each is copied to its own
		// field before the next lookup overwrites it.
		view = Utils.findRequiredView(source, R.id.passcode_key_0, "method 'onPassCodeKeys'");
		passcodeKey0View = view;
		// The debouncing listener collapses rapid repeated taps, so a quick double tap on a key
		// reaches onPassCodeKeys once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// castParam converts the clicked View to ImageView because onPassCodeKeys takes an
				// ImageView, so each key in the layout must be an ImageView or the click fails.
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_1, "method 'onPassCodeKeys'");
		passcodeKey1View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_2, "method 'onPassCodeKeys'");
		passcodeKey2View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_3, "method 'onPassCodeKeys'");
		passcodeKey3View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_4, "method 'onPassCodeKeys'");
		passcodeKey4View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_5, "method 'onPassCodeKeys'");
		passcodeKey5View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_6, "method 'onPassCodeKeys'");
		passcodeKey6View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_7, "method 'onPassCodeKeys'");
		passcodeKey7View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_8, "method 'onPassCodeKeys'");
		passcodeKey8View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_9, "method 'onPassCodeKeys'");
		passcodeKey9View = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onClickCancel'");
		cancelButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// Cancel and delete pass the clicked View straight through with no cast, unlike
				// the digit keys.
				target.onClickCancel(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.delete_button, "method 'onDelete'");
		deleteButtonView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onDelete(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// Copying to a local first lets the field be nulled before the clearing below, while the
		// fragment is still reachable for resetting its fields.
		PassCodeFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		// Nulling the fragment's fields stops it from keeping views of a layout that is being torn
		// down.
		target.passIcon1 = null;
		target.passIcon2 = null;
		target.passIcon3 = null;
		target.passIcon4 = null;
		target.passCodeMsg = null;
		// Removing the listener breaks the link from the view to the anonymous listener, which
		// captures target.
		passcodeKey0View.setOnClickListener(null);
		this.passcodeKey0View = null;

		passcodeKey1View.setOnClickListener(null);
		this.passcodeKey1View = null;

		passcodeKey2View.setOnClickListener(null);
		this.passcodeKey2View = null;

		passcodeKey3View.setOnClickListener(null);
		this.passcodeKey3View = null;

		passcodeKey4View.setOnClickListener(null);
		this.passcodeKey4View = null;

		passcodeKey5View.setOnClickListener(null);
		this.passcodeKey5View = null;

		passcodeKey6View.setOnClickListener(null);
		this.passcodeKey6View = null;

		passcodeKey7View.setOnClickListener(null);
		this.passcodeKey7View = null;

		passcodeKey8View.setOnClickListener(null);
		this.passcodeKey8View = null;

		passcodeKey9View.setOnClickListener(null);
		this.passcodeKey9View = null;

		cancelButtonView.setOnClickListener(null);
		this.cancelButtonView = null;

		deleteButtonView.setOnClickListener(null);
		this.deleteButtonView = null;
	}
}
