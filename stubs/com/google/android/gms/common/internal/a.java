// Stand-in for Play services' client base class under its shrunk name (com.google.android.gms.common.internal.a):
// the code only names it as the type of the client a builder returns.
package com.google.android.gms.common.internal;

public abstract class a {
}
