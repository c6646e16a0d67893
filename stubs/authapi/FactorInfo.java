package authapi;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Stand-in for the sign-in service's second-factor info (firebase-auth MultiFactorInfo). */
public abstract class FactorInfo extends AbstractSafeParcelable {}
