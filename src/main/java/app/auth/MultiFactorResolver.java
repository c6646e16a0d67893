/*
 * Carries what second-factor sign-in needs and writes it as safe-parcel fields 1 to 5: phone
 * factor entries, a session, an app name, an optional OAuth credential and a user.
 * MultiFactorResolverCreator reads those ids back and passes them to the annotated constructor.
 * The constructor keeps only the PhoneFactorInfo entries from the given list. It also requires a
 * session and a non-empty app name, and accepts null for the credential and the user.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import authapi.FactorInfo;
import authapi.FactorResolver;
import authapi.OAuthCredentialInfo;
import authapi.PhoneFactorInfo;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

/** Helper for second factor sign-in for a given {@link UserRecord}. */
@SafeParcelable.Class(creator = "DefaultMultiFactorResolverCreator")
public final class MultiFactorResolver extends FactorResolver {
  /**
   * Reads fields 1 to 5 and hands them to the annotated constructor.
   */
  public static final Parcelable.Creator<MultiFactorResolver> CREATOR = new MultiFactorResolverCreator();
  @SafeParcelable.Field(getter = "getPhoneMultiFactorInfoList", id = 1)
  public final List phoneMultiFactorInfoList = new ArrayList<>();
  @SafeParcelable.Field(getter = "getSession", id = 2)
  public final MultiFactorSession session;
  @SafeParcelable.Field(getter = "getFirebaseAppName", id = 3)
  public final String firebaseAppName;
  @SafeParcelable.Field(getter = "getDefaultOAuthCredential", id = 4)
  public final OAuthCredentialInfo defaultOAuthCredential;
  @SafeParcelable.Field(getter = "getReauthUser", id = 5)
  public final UserRecord reauthUser;

  @SafeParcelable.Constructor
  public MultiFactorResolver(@SafeParcelable.Param(id = 1) List list, @SafeParcelable.Param(id = 2) MultiFactorSession multiFactorSession, @SafeParcelable.Param(id = 3) String appName, @SafeParcelable.Param(id = 4) OAuthCredentialInfo credential, @SafeParcelable.Param(id = 5) UserRecord user) {
    // A null list throws, and an element that is not a FactorInfo throws ClassCastException during
    // iteration. Other FactorInfo subtypes are dropped, so a list holding one phone entry and one
    // other factor keeps only the phone entry.
    for (FactorInfo info : (List<FactorInfo>) list) {
      if (info instanceof PhoneFactorInfo) {
        this.phoneMultiFactorInfoList.add(info);
      }
    }
    this.session = Preconditions.checkNotNull(multiFactorSession);
    this.firebaseAppName = Preconditions.checkNotEmpty(appName);
    this.defaultOAuthCredential = credential;
    this.reauthUser = user;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
    // Only phone entries are written here, which matches the creator reading field 1 back with
    // PhoneFactorInfo.CREATOR.
    SafeParcelWriter.writeTypedList(parcel, 1, this.phoneMultiFactorInfoList, false);
    SafeParcelWriter.writeParcelable(parcel, 2, this.session, i, false);
    SafeParcelWriter.writeString(parcel, 3, this.firebaseAppName, false);
    SafeParcelWriter.writeParcelable(parcel, 4, this.defaultOAuthCredential, i, false);
    // With the last argument false, a null credential or user is left out of the parcel, and the
    // creator then leaves that argument null.
    SafeParcelWriter.writeParcelable(parcel, 5, this.reauthUser, i, false);
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }
}
