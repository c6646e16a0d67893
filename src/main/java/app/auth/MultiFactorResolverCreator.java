/*
 * Decodes a MultiFactorResolver by walking field headers up to the end position from
 * validateObjectHeader, dispatching on ids 1 to 5 and skipping any other id. Every local starts
 * null, so a field missing from the parcel reaches the constructor as null. A missing session or
 * app name makes the constructor throw, and so does a missing list when its loop runs.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import authapi.OAuthCredentialInfo;
import authapi.PhoneFactorInfo;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.ArrayList;

/** Parcelable creator for {@link MultiFactorResolver}. */
public final class MultiFactorResolverCreator implements Parcelable.Creator {
  @Override
  public final Object createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    ArrayList list = null;
    MultiFactorSession multiFactorSession = null;
    String appName = null;
    OAuthCredentialInfo credential = null;
    UserRecord user = null;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(readHeader)) {
        case 1:
          // Built with PhoneFactorInfo.CREATOR, so every element passes the constructor's
          // PhoneFactorInfo filter.
          list = SafeParcelReader.createTypedList(parcel, readHeader, PhoneFactorInfo.CREATOR);
          break;
        case 2:
          multiFactorSession =
              SafeParcelReader.createParcelable(parcel, readHeader, MultiFactorSession.CREATOR);
          break;
        case 3:
          appName = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 4:
          credential =
              SafeParcelReader.createParcelable(
                  parcel, readHeader, OAuthCredentialInfo.CREATOR);
          break;
        case 5:
          user =
              SafeParcelReader.createParcelable(parcel, readHeader, UserRecord.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    // Throws unless the read position lands exactly on the object's end, rejecting truncated or
    // over-long data.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new MultiFactorResolver(list, multiFactorSession, appName, credential, user);
  }

  @Override
  public final Object[] newArray(int size) {
    return new MultiFactorResolver[size];
  }
}
