/*
 * Copies a WeightResultFragment's inputData into an Android Bundle on save and reads it back on
 * restore, under a key prefixed with this class name.
 */
package com.web.halo.memo.fragment;

import android.os.Bundle;

import com.web.halo.memo.libs.Utils;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class WeightResultFragment$$Icepick<T extends com.web.halo.memo.fragment.WeightResultFragment> extends Injector.Object<T> {
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
  private static final Injector.Helper H = new Injector.Helper("com.web.halo.memo.fragment.WeightResultFragment$$Icepick.", BUNDLERS);

  @Override public void restore(T target, Bundle state) {
    // A null Bundle leaves inputData untouched.
    if (state == null) {
      return;
    }
    // The cast assumes the key holds the WeightResultInputData written by save below.
    target.inputData = (Utils.WeightResultInputData) H.getSerializable(state, "inputData");
    super.restore(target, state);
  }

  @Override public void save(T target, Bundle state) {
    // Parent state is saved before, and restored after, this class's own field.
    super.save(target, state);
    H.putSerializable(state, "inputData", target.inputData);
  }
}
