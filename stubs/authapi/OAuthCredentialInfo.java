/*
 * Unlike the library's credential, which parcels its provider and tokens, this writes an empty
 * object and skips every field it reads.
 */
package authapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/** Stand-in for the sign-in service's OAuth credential (firebase-auth OAuthCredential). */
public class OAuthCredentialInfo extends AbstractSafeParcelable {
  public static final Parcelable.Creator<OAuthCredentialInfo> CREATOR =
      new Parcelable.Creator<OAuthCredentialInfo>() {
        @Override
        public OAuthCredentialInfo createFromParcel(Parcel parcel) {
          int end = SafeParcelReader.validateObjectHeader(parcel);
          while (parcel.dataPosition() < end) {
            SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
          }
          SafeParcelReader.ensureAtEnd(parcel, end);
          return new OAuthCredentialInfo();
        }

        @Override
        public OAuthCredentialInfo[] newArray(int size) {
          return new OAuthCredentialInfo[size];
        }
      };

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
  }
}
