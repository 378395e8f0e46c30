/*
 * Binds the eight view fields of MyIncomeActivity and wires clicks on five of them to the
 * activity's click methods. bind looks up each view by id, casts it to the field type and stores
 * it. For iv_back, rl_income, rl_withdrawal, rl_withdrawalist and tip_magic it also sets a
 * listener that calls the matching method on the target. unbind nulls the eight fields, in the
 * same order as bind assigns them.
 */
package com.dorlatra.videowallpaper.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dorlatra.videowallpaper.R;

public class MyIncomeActivity$$ViewBinder<T extends MyIncomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view reports that both
    // bindings failed.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'clickBack'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    // DebouncingOnClickListener ignores a second click that arrives before it has re-enabled
    // clicks after the first one, so a quick double tap runs the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Calls the method straight on the target, so the click methods must stay visible to this
      // class and cannot be private.
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
    // The three text views are display-only and get no listener.
    view = finder.findRequiredView(source, R.id.tv_toallmagic, "field 'tv_toallmagic'");
    target.tv_toallmagic = finder.castView(view, R.id.tv_toallmagic, "field 'tv_toallmagic'");
    view = finder.findRequiredView(source, R.id.tv_currentmagic, "field 'tv_currentmagic'");
    target.tv_currentmagic = finder.castView(view, R.id.tv_currentmagic, "field 'tv_currentmagic'");
    view = finder.findRequiredView(source, R.id.tv_mmoney, "field 'tv_mmoney'");
    target.tv_mmoney = finder.castView(view, R.id.tv_mmoney, "field 'tv_mmoney'");
    view = finder.findRequiredView(source, R.id.rl_income, "field 'rl_income' and method 'clickIncome'");
    target.rl_income = finder.castView(view, R.id.rl_income, "field 'rl_income'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickIncome();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_withdrawal, "field 'rl_withdrawal' and method 'clickWithdrawal'");
    target.rl_withdrawal = finder.castView(view, R.id.rl_withdrawal, "field 'rl_withdrawal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickWithdrawal();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_withdrawalist, "field 'rl_withdrawalist' and method 'clickwWithdrawalList'");
    target.rl_withdrawalist = finder.castView(view, R.id.rl_withdrawalist, "field 'rl_withdrawalist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickwWithdrawalList();
      }
    });
    view = finder.findRequiredView(source, R.id.tip_magic, "field 'tip_magic' and method 'clickTipMagic'");
    target.tip_magic = finder.castView(view, R.id.tip_magic, "field 'tip_magic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTipMagic();
      }
    });
  }

  /**
   * Clears only the field references; the five listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tv_toallmagic = null;
    target.tv_currentmagic = null;
    target.tv_mmoney = null;
    target.rl_income = null;
    target.rl_withdrawal = null;
    target.rl_withdrawalist = null;
    target.tip_magic = null;
  }
}
