/*
 * Reads a MultiFactorSession from a SafeParcelable parcel. It reads the header for the end
 * position, then reads field headers in whatever order they come until that end. Fields 1 and 2
 * are strings, and field 3 is a list of PhoneFactorInfo built by its CREATOR. Any field that is
 * absent stays null.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import authapi.PhoneFactorInfo;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.util.List;

/** Parcelable creator for {@link MultiFactorSession}: ids 1 to 3, unknown ids skipped. */
public final class MultiFactorSessionCreator implements Parcelable.Creator<MultiFactorSession> {
  @Override
  public final MultiFactorSession createFromParcel(Parcel parcel) {
    int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
    String token = null;
    String pendingCredential = null;
    // This list stays null, not empty, when the parcel has no field 3.
    List list = null;
    while (parcel.dataPosition() < validateObjectHeader) {
      int readHeader = SafeParcelReader.readHeader(parcel);
      switch (SafeParcelReader.getFieldId(readHeader)) {
        case 1:
          token = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 2:
          pendingCredential = SafeParcelReader.createString(parcel, readHeader);
          break;
        case 3:
          // A repeated id 3 replaces the list read before it rather than adding to it.
          list = SafeParcelReader.createTypedList(parcel, readHeader, PhoneFactorInfo.CREATOR);
          break;
        default:
          SafeParcelReader.skipUnknownField(parcel, readHeader);
          break;
      }
    }
    SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
    return new MultiFactorSession(token, pendingCredential, list);
  }

  @Override
  public final MultiFactorSession[] newArray(int size) {
    return new MultiFactorSession[size];
  }
}
