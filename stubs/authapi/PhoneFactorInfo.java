/*
 * Unlike the library's phone factor, which parcels its uid and phone number, this writes an empty
 * object and drops the fields it reads.
 */
package authapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for the sign-in service's phone second factor (firebase-auth PhoneMultiFactorInfo). */
public class PhoneFactorInfo extends FactorInfo {
  public static final Parcelable.Creator<PhoneFactorInfo> CREATOR =
      new Parcelable.Creator<PhoneFactorInfo>() {
        @Override
        public PhoneFactorInfo createFromParcel(Parcel parcel) {
          int end = SafeParcelReader.validateObjectHeader(parcel);
          while (parcel.dataPosition() < end) {
            SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
          }
          SafeParcelReader.ensureAtEnd(parcel, end);
          return new PhoneFactorInfo();
        }

        @Override
        public PhoneFactorInfo[] newArray(int size) {
          return new PhoneFactorInfo[size];
        }
      };

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
  }
}
