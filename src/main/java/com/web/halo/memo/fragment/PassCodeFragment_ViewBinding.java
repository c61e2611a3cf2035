package com.web.halo.memo.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.web.halo.memo.R;

public class PassCodeFragment_ViewBinding implements Unbinder {
	private PassCodeFragment target;

	private View view2131231111;

	private View view2131231112;

	private View view2131231113;

	private View view2131231114;

	private View view2131231115;

	private View view2131231116;

	private View view2131231117;

	private View view2131231118;

	private View view2131231119;

	private View view2131231120;

	private View view2131230875;

	private View view2131230916;

	public PassCodeFragment_ViewBinding(final PassCodeFragment target, View source) {
		this.target = target;

		View view;
		target.passIcon1 = Utils.findRequiredViewAsType(source, R.id.pass_icon_1, "field 'passIcon1'", ImageView.class);
		target.passIcon2 = Utils.findRequiredViewAsType(source, R.id.pass_icon_2, "field 'passIcon2'", ImageView.class);
		target.passIcon3 = Utils.findRequiredViewAsType(source, R.id.pass_icon_3, "field 'passIcon3'", ImageView.class);
		target.passIcon4 = Utils.findRequiredViewAsType(source, R.id.pass_icon_4, "field 'passIcon4'", ImageView.class);
		target.passCodeMsg = Utils.findRequiredViewAsType(source, R.id.pass_code_msg, "field 'passCodeMsg'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.passcode_key_0, "method 'onPassCodeKeys'");
		view2131231111 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_1, "method 'onPassCodeKeys'");
		view2131231112 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_2, "method 'onPassCodeKeys'");
		view2131231113 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_3, "method 'onPassCodeKeys'");
		view2131231114 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_4, "method 'onPassCodeKeys'");
		view2131231115 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_5, "method 'onPassCodeKeys'");
		view2131231116 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_6, "method 'onPassCodeKeys'");
		view2131231117 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_7, "method 'onPassCodeKeys'");
		view2131231118 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_8, "method 'onPassCodeKeys'");
		view2131231119 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.passcode_key_9, "method 'onPassCodeKeys'");
		view2131231120 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPassCodeKeys(Utils.castParam(p0, "doClick", 0, "onPassCodeKeys", 0, ImageView.class));
			}
		});
		view = Utils.findRequiredView(source, R.id.cancel_button, "method 'onClickCancel'");
		view2131230875 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickCancel(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.delete_button, "method 'onDelete'");
		view2131230916 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onDelete(p0);
			}
		});
	}

	@Override
	public void unbind() {
		PassCodeFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.passIcon1 = null;
		target.passIcon2 = null;
		target.passIcon3 = null;
		target.passIcon4 = null;
		target.passCodeMsg = null;
		view2131231111.setOnClickListener(null);
		this.view2131231111 = null;

		view2131231112.setOnClickListener(null);
		this.view2131231112 = null;

		view2131231113.setOnClickListener(null);
		this.view2131231113 = null;

		view2131231114.setOnClickListener(null);
		this.view2131231114 = null;

		view2131231115.setOnClickListener(null);
		this.view2131231115 = null;

		view2131231116.setOnClickListener(null);
		this.view2131231116 = null;

		view2131231117.setOnClickListener(null);
		this.view2131231117 = null;

		view2131231118.setOnClickListener(null);
		this.view2131231118 = null;

		view2131231119.setOnClickListener(null);
		this.view2131231119 = null;

		view2131231120.setOnClickListener(null);
		this.view2131231120 = null;

		view2131230875.setOnClickListener(null);
		this.view2131230875 = null;

		view2131230916.setOnClickListener(null);
		this.view2131230916 = null;
	}
}
