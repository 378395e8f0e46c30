/*
 * Wires the registration form to a RegisterActivity. Eight required views are looked up by id and
 * cast into the activity's fields. The password-eye checkbox forwards its checked changes to
 * onCheckedChanged, and the register button and go-to-login link forward debounced clicks to
 * clickBtnLogin and clickLogin. unbind sets the same eight fields back to null.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edit_accountname, "field 'edit_accountname'");
    target.edit_accountname = finder.castView(view, R.id.edit_accountname, "field 'edit_accountname'");
    view = finder.findRequiredView(source, R.id.cb_eye, "field 'cb_eye' and method 'onCheckedChanged'");
    target.cb_eye = finder.castView(view, R.id.cb_eye, "field 'cb_eye'");
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
          target.onCheckedChanged(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.edit_password, "field 'edit_password'");
    target.edit_password = finder.castView(view, R.id.edit_password, "field 'edit_password'");
    view = finder.findRequiredView(source, R.id.edit_nickname, "field 'edit_nickname'");
    target.edit_nickname = finder.castView(view, R.id.edit_nickname, "field 'edit_nickname'");
    view = finder.findRequiredView(source, R.id.edit_email, "field 'edit_email'");
    target.edit_email = finder.castView(view, R.id.edit_email, "field 'edit_email'");
    view = finder.findRequiredView(source, R.id.btn_reg, "field 'btn_reg' and method 'clickBtnLogin'");
    target.btn_reg = finder.castView(view, R.id.btn_reg, "field 'btn_reg'");
    // Debouncing drops rapid repeat taps, so a double tap on register does not send two
    // registration requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBtnLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_gologin, "field 'tv_gologin' and method 'clickLogin'");
    target.tv_gologin = finder.castView(view, R.id.tv_gologin, "field 'tv_gologin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLogin();
      }
    });
    // tv_tip has no handler; it only shows the message from the incoming CommonData.
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tv_tip'");
    target.tv_tip = finder.castView(view, R.id.tv_tip, "field 'tv_tip'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the activity's references to the bound views.
    target.edit_accountname = null;
    target.cb_eye = null;
    target.edit_password = null;
    target.edit_nickname = null;
    target.edit_email = null;
    target.btn_reg = null;
    target.tv_gologin = null;
    target.tv_tip = null;
  }
}
