/*
 * Timeout fallback for the Smart Lock request, run on the fragment's main-thread handler. It swaps
 * the progress view back to the form and makes the login input focusable and enabled again. It
 * then opens the keyboard when the fragment's needsSmartLock check passes. Unlike
 * onSmartLockResult, it fills in no login.
 */
package com.yandex.passport.a.u.i.smartlock;

import android.widget.EditText;
import android.widget.TextView;

import com.yandex.passport.support.misc.ViewUtils;

public class ShowSmartLockRunnable implements Runnable {
  
  /**
   * The fragment removes this runnable in onSmartLockResult and onDestroyView, so it does not run
   * against dead views.
   */
  public final IdentifierFragment fragment;
  
  public ShowSmartLockRunnable(IdentifierFragment paramIdentifierFragment) {
    this.fragment = paramIdentifierFragment;
  }
  
  @Override
  public void run() {
    IdentifierFragment.getProgressView(this.fragment).setVisibility(8);
    IdentifierFragment.getScrollView(this.fragment).setVisibility(0);
    IdentifierFragment.getLoginInput(this.fragment).setFocusable(true);
    IdentifierFragment.getLoginInput(this.fragment).setFocusableInTouchMode(true);
    IdentifierFragment.getLoginInput(this.fragment).setEnabled(true);
    if (IdentifierFragment.needsSmartLock(this.fragment)) {
      IdentifierFragment identifierFragment = this.fragment;
      EditText editText = IdentifierFragment.getLoginInput(identifierFragment);
      TextView textView = IdentifierFragment.getMessageView(this.fragment);
      ViewUtils.showKeyboard(editText, textView);
    } 
  }
}
