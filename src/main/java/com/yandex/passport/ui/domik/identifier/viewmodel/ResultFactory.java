package com.yandex.passport.ui.domik.identifier.viewmodel;

import java.util.concurrent.Callable;

/**
 * Stateless Callable that yields a new ResultHolder on every call, so callers never share one
 * holder.
 */
public final class ResultFactory<V> implements Callable<ResultHolder> {
  
  public static final ResultFactory INSTANCE;
  
  static {
    ResultFactory resultFactory = new ResultFactory();
    INSTANCE = resultFactory;
  }
  
  @Override
  public final ResultHolder call() {
    ResultHolder resultHolder = new ResultHolder();
    return resultHolder;
  }
}
