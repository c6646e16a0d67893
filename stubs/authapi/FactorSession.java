package authapi;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

/** Stand-in for the sign-in service's second-factor session (firebase-auth MultiFactorSession). */
public abstract class FactorSession extends AbstractSafeParcelable {}
