/*
 * Connects a SecreteQuestionActivity to its layout views. The constructor looks up each required
 * view by id and stores it in the activity's fields. It also attaches listeners that pass text
 * changes on the answer field, and debounced clicks on the OK button and the link, to the
 * activity's handler methods. It keeps its own references to the views that carry listeners so
 * that unbind can detach them. unbind may run only once, since a second call throws.
 */
package com.web.halo.memo.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.web.halo.memo.R;

public class SecreteQuestionActivity_ViewBinding implements Unbinder {
  private SecreteQuestionActivity target;

  private View answerTextView;
  private TextWatcher answerTextWatcher;
  private View okButtonView;
  private View foregetLinkView;

  /**
   * Uses the window's decor view as the lookup root, so every id in the activity's layout can be
   * found.
   */
  public SecreteQuestionActivity_ViewBinding(SecreteQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SecreteQuestionActivity_ViewBinding(final SecreteQuestionActivity target, View source) {
    this.target = target;

    View view;
    target.questionListText = Utils.findRequiredViewAsType(source, R.id.question_list, "field 'questionListText'", TextView.class);
    // findRequiredView throws if the id is absent; the description string only feeds that error
    // message.
    view = Utils.findRequiredView(source, R.id.answer_text, "field 'answerText' and method 'onPressAnswerText'");
    target.answerText = Utils.castView(view, R.id.answer_text, "field 'answerText'", TextView.class);
    // The view and watcher are kept so unbind can remove this exact watcher instance, since a new
    // one would not match.
    answerTextView = view;
    answerTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Only onTextChanged forwards to the activity; the before and after callbacks do nothing.
        target.onPressAnswerText(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(answerTextWatcher);
    target.errorLabelText = Utils.findRequiredViewAsType(source, R.id.error_label, "field 'errorLabelText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok_button, "field 'okButtonImage' and method 'onPressOkButton'");
    target.okButtonImage = Utils.castView(view, R.id.ok_button, "field 'okButtonImage'", ImageView.class);
    okButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam checks that the clicked view is an ImageView before the handler receives it.
        target.onPressOkButton(Utils.castParam(p0, "doClick", 0, "onPressOkButton", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.foreget_link, "field 'foregetLinkText' and method 'onPressForegetLink'");
    target.foregetLinkText = Utils.castView(view, R.id.foreget_link, "field 'foregetLinkText'", TextView.class);
    foregetLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPressForegetLink(Utils.castParam(p0, "doClick", 0, "onPressForegetLink", 0, TextView.class));
      }
    });
  }

  @Override
  public void unbind() {
    SecreteQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.questionListText = null;
    target.answerText = null;
    target.errorLabelText = null;
    target.okButtonImage = null;
    target.foregetLinkText = null;

    ((TextView) answerTextView).removeTextChangedListener(answerTextWatcher);
    answerTextWatcher = null;
    answerTextView = null;
    // Removing the click listeners drops the anonymous classes' references to the activity.
    okButtonView.setOnClickListener(null);
    okButtonView = null;
    foregetLinkView.setOnClickListener(null);
    foregetLinkView = null;
  }
}
