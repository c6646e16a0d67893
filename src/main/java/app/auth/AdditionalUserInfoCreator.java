/*
 * Rebuilds an AdditionalUserInfo from a SafeParcelable parcel. It reads the object header to learn
 * where the object ends, then reads field headers until that point, taking fields 1 and 2 as
 * strings and field 3 as a boolean. Fields absent from the parcel keep null, null and false.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/** Parcelable creator for {@link AdditionalUserInfo}: ids 1 to 3, unknown ids skipped. */
public final class AdditionalUserInfoCreator implements Parcelable.Creator<AdditionalUserInfo> {
  @Override
  public final AdditionalUserInfo createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    String providerId = null;
    String rawUserInfo = null;
    boolean newUser = false;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(readHeader)) {
        case 1:
          providerId = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 2:
          rawUserInfo = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 3:
          newUser = SafeParcelReader.readBoolean(parcel, readHeader);
          break;
        default:
          // Skipping by the size in the field's header lets a parcel that carries more fields
          // still parse.
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    // Throws if the reads did not stop exactly at the end the header gave.
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new AdditionalUserInfo(providerId, rawUserInfo, newUser);
  }

  @Override
  public final AdditionalUserInfo[] newArray(int size) {
    return new AdditionalUserInfo[size];
  }
}
