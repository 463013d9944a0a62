/*
 * Holds a list of SSO applications, with equality and hashing based only on that list.
 */
package com.yandex.passport.sso.accounts;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SsoGroup {

  /**
   * Stored as passed, without copying, so later changes the caller makes to that list show through
   * this group.
   */
  public final List<SsoApplication> applications;

  public SsoGroup(List<SsoApplication> applications) {
    this.applications = applications;
  }

  public final List<SsoApplication> getApplications() {
    return this.applications;
  }

  /**
   * The applications, the newest version of the library first.
   */
  public final List<SsoApplication> getOrderedApplications() {
    // Sorts a copy, so the list held by this group keeps its original order.
    List<SsoApplication> ordered = new ArrayList<>(this.applications);
    Collections.sort(ordered, new ReverseOrderComparator<SsoApplication>());
    return ordered;
  }

  @Override
  public String toString() {
    return "SsoGroup(applications=" + this.applications + ")";
  }

  @Override
  public int hashCode() {
    List<SsoApplication> applications = this.applications;
    // A null list hashes to 0, which agrees with equals, since Intrinsics.areEqual treats two null
    // lists as equal.
    return applications != null ? applications.hashCode() : 0;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj instanceof SsoGroup) {
      SsoGroup ssoGroup = (SsoGroup) obj;
      if (Intrinsics.areEqual(this.applications, ssoGroup.applications)) {
        return true;
      }
    }
    return false;
  }
}
