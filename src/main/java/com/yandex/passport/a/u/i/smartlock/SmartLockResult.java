/*
 * Immutable Smart Lock credential made of login, uid, avatar URL and an auto-login flag; any of
 * the strings may be null. It travels through a Parcel, and through a Bundle under the key
 * smartlock_result, which IdentifierFragment uses to keep a result in its arguments. writeToParcel
 * and SmartLockResultCreator must keep the same field order.
 */
package com.yandex.passport.a.u.i.smartlock;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SmartLockResult implements Parcelable {
  
  public static final Companion Companion = new Companion(null);
  
  public static final Parcelable.Creator CREATOR;
  
  public final String avatarUrl;
  
  public final boolean autoLogin;
  
  public final String login;
  
  public final String uid;
  
  static {
    SmartLockResultCreator smartLockResultCreator = new SmartLockResultCreator();
    CREATOR = smartLockResultCreator;
  }
  
  /**
   * Arguments come in the order login, uid, avatarUrl, autoLogin, the same order as the parcel.
   */
  public SmartLockResult(String paramString1, String paramString2, String paramString3, boolean paramBoolean) {
    this.login = paramString1;
    this.uid = paramString2;
    this.avatarUrl = paramString3;
    this.autoLogin = paramBoolean;
  }
  
  public final String getLogin() {
    return this.login;
  }
  
  public final String getUid() {
    return this.uid;
  }
  
  public final boolean isAutoLogin() {
    return this.autoLogin;
  }
  
  public final String getAvatarUrl() {
    return this.avatarUrl;
  }
  
  /**
   * Wraps this object under smartlock_result, the key that fromBundle reads.
   */
  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putParcelable("smartlock_result", this);
    return bundle;
  }
  
  @Override
  public int describeContents() {
    return 0;
  }
  
  @Override
  public void writeToParcel(Parcel paramParcel, int paramInt) {
    paramParcel.writeString(this.login);
    paramParcel.writeString(this.uid);
    paramParcel.writeString(this.avatarUrl);
    // The boolean is stored as an int; createFromParcel treats any non-zero value as true.
    paramParcel.writeInt(this.autoLogin ? 1 : 0);
  }
  
  public static final class Companion {
    public Companion(DefaultConstructorMarker param1DefaultConstructorMarker) {}
    
    public final SmartLockResult fromBundle(Bundle param1Bundle) {
      // Returns null when the bundle has no entry under the key, as for a fragment that never
      // received a result.
      return (SmartLockResult)param1Bundle.getParcelable("smartlock_result");
    }
    
    public final SmartLockResult createEmpty() {
      // All strings null and auto-login off.
      SmartLockResult smartLockResult = new SmartLockResult(null, null, null, false);
      return smartLockResult;
    }
  }
  
  public static final class SmartLockResultCreator implements Creator {
    @Override
    public final Object createFromParcel(Parcel param1Parcel) {
      // Java evaluates arguments left to right, so the three strings are read in the order they
      // were written.
      SmartLockResult smartLockResult = new SmartLockResult(param1Parcel.readString(), param1Parcel.readString(), param1Parcel.readString(), param1Parcel.readInt() != 0);
      return smartLockResult;
    }
    
    @Override
    public final Object[] newArray(int param1Int) {
      return new SmartLockResult[param1Int];
    }
  }
}
