/*
 * Wires the login screen's widgets into a LoginActivity instance and routes their events back to
 * it. bind looks up each view by id in the given source, casts it to the type of the matching
 * field and stores it on the target. For the checkbox, the login button, the two text links and
 * the three social-login rows, it also attaches a listener that calls the matching handler method
 * on the target. unbind clears the ten fields again, so it belongs after bind and once the views
 * are no longer used.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error if the id is absent from the layout; the quoted
    // text names the field and method in that error, so a layout change that drops an id fails
    // here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.edit_accountname, "field 'edit_accountname'");
    target.edit_accountname = finder.castView(view, R.id.edit_accountname, "field 'edit_accountname'");
    // The one lookup result is used twice: it is cast into cb_eye, and then gets a checked-change
    // listener that forwards both arguments unchanged to onCheckedChanged.
    view = finder.findRequiredView(source, R.id.cb_eye, "field 'cb_eye' and method 'onCheckedChanged'");
    target.cb_eye = finder.castView(view, R.id.cb_eye, "field 'cb_eye'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_password, "field 'edit_password'");
    target.edit_password = finder.castView(view, R.id.edit_password, "field 'edit_password'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'clickBtnLogin'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    // DebouncingOnClickListener runs doClick for a click but ignores further clicks that arrive
    // before its debounce resets, so a quick double tap starts only one login.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickBtnLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_forgpwd, "field 'tv_forgpwd' and method 'clickforgpwd'");
    target.tv_forgpwd = finder.castView(view, R.id.tv_forgpwd, "field 'tv_forgpwd'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickforgpwd();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'clickRegister'");
    target.tv_register = finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickRegister();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
    // The three social entries are LinearLayout rows, not images; castView uses the field's
    // declared type, so the layout must have a LinearLayout under each of these ids.
    view = finder.findRequiredView(source, R.id.imgWechat, "field 'imgWechat' and method 'clickImgWechat'");
    target.imgWechat = finder.castView(view, R.id.imgWechat, "field 'imgWechat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickImgWechat();
        }
      });
    view = finder.findRequiredView(source, R.id.imgQQ, "field 'imgQQ' and method 'clickImgQQ'");
    target.imgQQ = finder.castView(view, R.id.imgQQ, "field 'imgQQ'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickImgQQ();
        }
      });
    view = finder.findRequiredView(source, R.id.imgWeibo, "field 'imgWeibo' and method 'clickImgWeibo'");
    target.imgWeibo = finder.castView(view, R.id.imgWeibo, "field 'imgWeibo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickImgWeibo();
        }
      });
  }

  /**
   * Only the fields are nulled; the listeners set in bind stay attached to the views, so the views
   * must not outlive the target they call into.
   */
  @Override public void unbind(T target) {
    target.edit_accountname = null;
    target.cb_eye = null;
    target.edit_password = null;
    target.btn_login = null;
    target.tv_forgpwd = null;
    target.tv_register = null;
    target.tv_tip = null;
    target.imgWechat = null;
    target.imgQQ = null;
    target.imgWeibo = null;
  }
}
