/*
 * Wraps a required non-null user and copies the phone factor entries of its multi-factor data into
 * a fresh list on every call.
 */
package app.auth;

import authapi.FactorInfo;
import authapi.PhoneFactorInfo;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

/** Exposes the phone factor entries of a user's multi-factor data. */
public final class UserProviderHolder {

  public final UserRecord user;

  public UserProviderHolder(UserRecord firebaseUser) {
    Preconditions.checkNotNull(firebaseUser);
    this.user = firebaseUser;
  }

  public final List<FactorInfo> getProviderInfoList() {
    List<FactorInfo> providerInfoList = new ArrayList<>();
    MultiFactorData multiFactor = this.user.multiFactor;
    // A user without multi-factor data yields an empty list, never null.
    if (multiFactor != null) {
      // Each element is cast to PhoneFactorInfo while iterating, so any other element type throws
      // ClassCastException.
      for (PhoneFactorInfo info : (List<PhoneFactorInfo>) multiFactor.factorInfos) {
        providerInfoList.add(info);
      }
    }
    return providerInfoList;
  }
}
