/*
 * Holds a provider id, a raw user-info string, a map parsed from that string and a new-user flag,
 * and writes the first three as safe-parcel fields 1 to 3. The three-argument constructor requires
 * both strings to be non-empty and fills parsedUserInfo through UserInfoParser. The boolean-only
 * constructor leaves both strings null and never sets parsedUserInfo.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Map;

/** A container for additional information about a user. */
@SafeParcelable.Class(creator = "DefaultAdditionalUserInfoCreator")
public final class AdditionalUserInfo implements SafeParcelable {

  public static final Parcelable.Creator<AdditionalUserInfo> CREATOR = new AdditionalUserInfoCreator();

  @SafeParcelable.Field(getter = "getProviderId", id = 1)
  public final String providerId;

  @SafeParcelable.Field(getter = "getRawUserInfo", id = 2)
  public final String rawUserInfo;
  /**
   * Has no field id, so writeToParcel never writes it; it is filled only by the three-argument
   * constructor and stays null after the boolean-only one.
   */
  public Map parsedUserInfo;

  @SafeParcelable.Field(getter = "isNewUser", id = 3)
  public final boolean newUser;

  public AdditionalUserInfo(boolean newUser) {
    this.newUser = newUser;
    this.rawUserInfo = null;
    this.providerId = null;
  }

  @SafeParcelable.Constructor
  public AdditionalUserInfo(
      @SafeParcelable.Param(id = 1) String providerId,
      @SafeParcelable.Param(id = 2) String rawUserInfo,
      @SafeParcelable.Param(id = 3) boolean newUser) {
    // Preconditions throws for a null or empty string before any field is assigned, so no partly
    // built object escapes.
    Preconditions.checkNotEmpty(providerId);
    Preconditions.checkNotEmpty(rawUserInfo);
    this.providerId = providerId;
    this.rawUserInfo = rawUserInfo;
    this.parsedUserInfo = UserInfoParser.parse(rawUserInfo);
    this.newUser = newUser;
  }

  @Override
  public final void writeToParcel(Parcel parcel, int flags) {
    // beginObjectHeader reserves a size slot that finishObjectHeader fills in afterwards, so every
    // field write must sit between the two calls.
    int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
    SafeParcelWriter.writeString(parcel, 1, this.providerId, false);
    SafeParcelWriter.writeString(parcel, 2, this.rawUserInfo, false);
    SafeParcelWriter.writeBoolean(parcel, 3, this.newUser);
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }

  @Override
  public final int describeContents() {
    return 0;
  }
}
