/*
 * Creator passed to the base fragment factory. Each call returns a new SocialRegStartFragment, and
 * the one shared instance serves all factory calls.
 */
package com.yandex.passport.impl.ui.domik.routing.start;

import java.util.concurrent.Callable;

public final class SocialRegStartFragmentCreator<V> implements Callable<SocialRegStartFragment> {
  public static final SocialRegStartFragmentCreator INSTANCE = new SocialRegStartFragmentCreator();

  @Override
  public final SocialRegStartFragment call() {
    return new SocialRegStartFragment();
  }
}
