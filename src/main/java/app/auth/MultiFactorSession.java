/*
 * Holds an id token, a pending credential string and a list of phone factor entries, and writes
 * them as safe-parcel fields 1 to 3; CREATOR supplies the reading side. The fields are public and
 * mutable, so a session made with the no-argument constructor can be filled in afterwards.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import authapi.FactorSession;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.List;

/** A class that represents session for second factor login for a given {@link UserRecord}. */
@SafeParcelable.Class(creator = "DefaultMultiFactorSessionCreator")
public final class MultiFactorSession extends FactorSession {
  public static final Parcelable.Creator<MultiFactorSession> CREATOR = new MultiFactorSessionCreator();
  @SafeParcelable.Field(getter = "getIdToken", id = 1)
  public String idToken;
  @SafeParcelable.Field(getter = "getPendingCredential", id = 2)
  public String pendingCredential;
  @SafeParcelable.Field(getter = "getPhoneMultiFactorInfoList", id = 3)
  public List phoneMultiFactorInfoList;

  /**
   * Leaves all three fields null.
   */
  public MultiFactorSession() {
  }

  @Override
  public final void writeToParcel(Parcel parcel, int i) {
    int beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel);
    // With the last argument false, a null string or list is omitted from the parcel rather than
    // written as an explicit null.
    SafeParcelWriter.writeString(parcel, 1, this.idToken, false);
    SafeParcelWriter.writeString(parcel, 2, this.pendingCredential, false);
    SafeParcelWriter.writeTypedList(parcel, 3, this.phoneMultiFactorInfoList, false);
    SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
  }

  @SafeParcelable.Constructor
  public MultiFactorSession(@SafeParcelable.Param(id = 1) String token, @SafeParcelable.Param(id = 2) String pendingCredential, @SafeParcelable.Param(id = 3) List list) {
    this.idToken = token;
    this.pendingCredential = pendingCredential;
    this.phoneMultiFactorInfoList = list;
  }
}
