package com.yandex.passport.ui.domik.identifier.viewmodel;

import com.yandex.passport.a.u.i.smartlock.IdentifierFragment;

import java.util.concurrent.Callable;

/**
 * Stateless Callable that yields a new identifier screen on every call, so callers never share one
 * screen.
 */
public final class ResultFactory<V> implements Callable<IdentifierFragment> {
  
  public static final ResultFactory INSTANCE;
  
  static {
    ResultFactory resultFactory = new ResultFactory();
    INSTANCE = resultFactory;
  }
  
  @Override
  public final IdentifierFragment call() {
    IdentifierFragment resultHolder = new IdentifierFragment();
    return resultHolder;
  }
}
